/*
 * Binds ArticleCategory items to rows that each hold an image and a title. getView inflates
 * image_list_item_push_view only for a new row and stores an ImageListViewHolder as its tag. Every
 * bind then sets the title, sizes the image from the screen width, and starts an asynchronous
 * image load from a fixed base URL plus the category's image path.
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

    public ImageListAdapter(Context context, List items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount(){
        return this.items.size();
    }

    @Override
    public Object getItem(int position){
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ImageListViewHolder holder;
        if (convertView == null){
            holder = new ImageListViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.image_list_item_push_view, null);
            holder.image = ((ImageView)
                    convertView.findViewById(R.id.image_list_item_img));
            holder.title = ((TextView)
                    convertView.findViewById(R.id.image_list_item_text));
            convertView.setTag(holder);
        }else{
            holder = (ImageListViewHolder)convertView.getTag();
        }

            holder.title.setText(((ArticleCategory)this.items.get(position)).getTitle());


            // Height is five twelfths of the screen width with integer division: a width of 1080
            // gives 450, and 1000 gives 416 because 5000 / 12 rounds down.
            int width = Globals.screenWidth;
            int height = width * 5 / 12;
            // RelativeLayout.LayoutParams requires the image's parent in the row layout to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            holder.image.setLayoutParams(layoutParams);

            // The URL is the fixed base followed directly by getImagePath(), and avatarOptions
            // configures the load.
            imageLoader.displayImage("http://api.store.example/" +((ArticleCategory)this.items.get(position)).getImagePath(),
          holder.image,
          EcmobileApp.avatarOptions);
        return convertView;
    }
}
