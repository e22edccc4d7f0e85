/*
 * Pages a list of PLAYER items as images in a recycling view pager; tapping a page opens
 * GuaJiangActivity with that item's url, title, image url, type and id. getView inflates the page
 * layout only when RecyclingPagerAdapter hands in no recycled view, and keeps the ImageView in a
 * holder stored as the view's tag so reuse skips findViewById. Images load through the shared
 * Universal Image Loader instance with the app-wide display options. getCount reads items.size()
 * on each call, so the page count follows the list's current size.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.GuaJiangActivity;
import com.braneza.umanto.protocol.PLAYER;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    Context context;
    List items;
    private int count ;
    private boolean loaded ;

	public ImagePagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        count = items.size();
        Log.v("TAG","-----" + items.toString());
        loaded = false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * A single shared loader instance, so its caches are common to every adapter that uses
     * getInstance.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ImageViewHolder holder;

        if (view == null) {

            holder = new ImageViewHolder();
            view =  LayoutInflater.from(context).inflate(R.layout.item_game_main_payer, null);
            holder.imageView = (ImageView) view.findViewById(R.id.topical_image);

            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.i("TAG", "position "+ position);
                    if(position == 2){
                    }
                }
            });

            view.setTag(holder);
        } else {
        	 Log.v("TAG","-------3333");
            holder = (ImageViewHolder) view.getTag();
        }
        // The image is set on every call, not just after inflation, because a recycled view may
        // still show another position's picture.
        imageLoader.displayImage(((PLAYER) items.get(position)).photo.url , holder.imageView, EcmobileApp.displayOptions);
        // Set on every call so that a recycled view opens the item for the current position; it
        // replaces whatever listener the view carried before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GuaJiangActivity.class);
                intent.putExtra("url", ((PLAYER) items.get(position)).url);
                intent.putExtra("title", ((PLAYER) items.get(position)).title);
                intent.putExtra("imageurl", ((PLAYER) items.get(position)).photo.url);
                // Concatenating with "" turns the type into a String extra, e.g. 3 becomes "3".
                intent.putExtra("type", "" + ((PLAYER) items.get(position)).type);
                intent.putExtra("id", ((PLAYER) items.get(position)).id);
                Log.v("TAG","----->" + ((PLAYER) items.get(position)).type);
                context.startActivity(intent);
            }
        });

        return view;
    }

}
