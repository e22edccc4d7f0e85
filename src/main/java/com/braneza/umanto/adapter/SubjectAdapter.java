package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.SUBJECTDATA;
import com.braneza.umanto.util.Globals;

import java.util.List;

/**
 * Article rows with a 3:2 image, a title and a summary. Clicking the image opens the article.
 */
public class SubjectAdapter extends BaseAdapter {

    Context context;
    public List subjects;

    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public SubjectAdapter(Context paramContext, List paramList)  {
        this.context = paramContext;
        this.subjects = paramList;
    }

    @Override
    public int getCount() {
        return this.subjects.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return this.subjects.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        SUBJECTDATA localSUBJECTDATA = (SUBJECTDATA)this.subjects.get(paramInt);
        SubjectViewHolder localViewHolder2;
        if (paramView == null) {
            localViewHolder2 = new SubjectViewHolder(this);
            LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
            paramView = localLayoutInflater.inflate(R.layout.article_item_view, null);
            localViewHolder2.image = ((ImageView)paramView.findViewById(R.id.subject_adapter_item_img));
            localViewHolder2.title = ((TextView)paramView.findViewById(R.id.text));
            localViewHolder2.summary = ((TextView)paramView.findViewById(R.id.subject_adapter_item_text1));
            paramView.setTag(localViewHolder2);
        } else {
            localViewHolder2 = (SubjectViewHolder)paramView.getTag();
        }

        // The height is 2/3 of the screen width. For example, 720 gives 480.
        int j = Globals.screenWidth;
        int i = j * 2 / 3;
        RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(j, i);
        localViewHolder2.image.setLayoutParams(localLayoutParams1);
        localViewHolder2.title.setText(localSUBJECTDATA.title);
        // An empty summary falls back to the description. summary must not be null.
        if (!localSUBJECTDATA.summary.equals("")){
            localViewHolder2.summary.setText(localSUBJECTDATA.summary);
        }else{
            localViewHolder2.summary.setText(((SUBJECTDATA) this.subjects.get(paramInt)).description);
        }

        // imageType "0" shows the bundled default image, and a load still running for the row's
        // earlier subject is cancelled. "1" or an empty string uses the URL. Other values skip
        // this branch.
        if (((SUBJECTDATA) this.subjects.get(paramInt)).imageType.equals("0")){
            imageLoader.cancelDisplayTask(localViewHolder2.image);
            localViewHolder2.image.setImageResource(R.drawable.default_subject);
        }else{
            boolean bool1 = ((SUBJECTDATA) this.subjects.get(paramInt)).imageType.equals("1");
            boolean bool2 = ((SUBJECTDATA) this.subjects.get(paramInt)).imageType.equals("");
            // A non-short-circuit OR, so both comparisons always run. imageType must not be null.
            if ((bool1 | bool2)){
              imageLoader.displayImage("http://api.store.example/" + ((SUBJECTDATA) this.subjects.get(paramInt)).imageUrl,localViewHolder2.image,EcmobileApp.defaultImageOptions);

            }
        }
        // The subject is captured per bind, so a recycled row opens the article it currently
        // shows.
        localViewHolder2.image.setOnClickListener(new ArticleClickListener(this, localSUBJECTDATA));
        return paramView;
    }
}
