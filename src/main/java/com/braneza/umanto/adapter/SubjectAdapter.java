/*
 * Binds SUBJECTDATA items to rows with an image, a title and a summary line. getView inflates
 * article_item_view only for a new row and caches its views in a SubjectViewHolder tag. Every bind
 * then sizes the image from the screen width, fills the text and picks the image source by
 * imageType. It also attaches an ArticleClickListener that opens that subject's detail screen.
 */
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

public class SubjectAdapter extends BaseAdapter {

    Context context;
    public List subjects;

    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public SubjectAdapter(Context context, List subjects)  {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return this.subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return this.subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SUBJECTDATA subject = (SUBJECTDATA)this.subjects.get(position);
        SubjectViewHolder holder;
        if (convertView == null) {
            holder = new SubjectViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.article_item_view, null);
            holder.image = ((ImageView)convertView.findViewById(R.id.subject_adapter_item_img));
            holder.title = ((TextView)convertView.findViewById(R.id.text));
            holder.summary = ((TextView)convertView.findViewById(R.id.subject_adapter_item_text1));
            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder)convertView.getTag();
        }

        int width = Globals.screenWidth;
        // Height is two thirds of the screen width with integer division: a width of 1080 gives
        // 720, and 1000 gives 666.
        int height = width * 2 / 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        holder.image.setLayoutParams(layoutParams);
        holder.title.setText(subject.title);
        // An empty summary falls back to the description; summary must not be null, since equals
        // is called on it.
        if (!subject.summary.equals("")){
            holder.summary.setText(subject.summary);
        }else{
            holder.summary.setText(subject.description);
        }

        // imageType "0" shows the bundled default image, and a load still running for the row's
        // earlier subject is cancelled. "1" or an empty string uses the URL. Other values skip
        // this branch.
        if (subject.imageType.equals("0")){
            imageLoader.cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.default_subject);
        }else{
            boolean urlImage = subject.imageType.equals("1");
            boolean noImageType = subject.imageType.equals("");
            // With any other imageType nothing is set, so a recycled row keeps the image it showed
            // for its earlier subject.
            if ((urlImage | noImageType)){
              imageLoader.displayImage("http://api.store.example/" + subject.imageUrl,holder.image,EcmobileApp.defaultImageOptions);

            }
        }
        // The listener is replaced on each bind, so a recycled row opens the subject it now shows
        // rather than the earlier one.
        holder.image.setOnClickListener(new ArticleClickListener(this, subject));
        return convertView;
    }
}
