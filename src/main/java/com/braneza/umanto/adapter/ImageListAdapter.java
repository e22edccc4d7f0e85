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
import com.braneza.umanto.protocol.ArticleCategory;
import com.braneza.umanto.util.Globals;

import java.util.List;

/**
 * Full-width image rows with a title. Each list element must be an ArticleCategory.
 */
public class ImageListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public ImageListAdapter(Context paramContext, List paramList){
        this.context = paramContext;
        this.items = paramList;
    }
    @Override
    public int getCount(){
        return this.items.size();
    }

    @Override
    public Object getItem(int paramInt){
        return this.items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt){
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup){
        ImageListViewHolder localViewHolder2;
        // The row is inflated and its children looked up only when no recycled view exists.
        if (paramView == null){
            localViewHolder2 = new ImageListViewHolder(this);
            LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
            paramView = localLayoutInflater.inflate(
                    R.layout.image_list_item_push_view, null);
            localViewHolder2.image = ((ImageView)
                    paramView.findViewById(R.id.image_list_item_img));
            localViewHolder2.title = ((TextView)
                    paramView.findViewById(R.id.image_list_item_text));
            paramView.setTag(localViewHolder2);
        }else{
            localViewHolder2 = (ImageListViewHolder)paramView.getTag();
        }

            localViewHolder2.title.setText(((ArticleCategory)this.items.get(paramInt)).getTitle());


            // The height is 5/12 of the screen width, multiplied first so integer division loses
            // less. For example, 720 gives 300.
            int j = Globals.screenWidth;
            int i = j * 5 / 12;
            // New params are set on each bind because recycled rows keep the previous ones.
            RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(j, i);
            localViewHolder2.image.setLayoutParams(localLayoutParams1);

            // The image path is appended to a fixed host prefix, so it must not begin with the
            // host itself.
            imageLoader.displayImage("http://api.store.example/" +((ArticleCategory)this.items.get(paramInt)).getImagePath(),
          localViewHolder2.image,
          EcmobileApp.avatarOptions);
        return paramView;
    }
}
