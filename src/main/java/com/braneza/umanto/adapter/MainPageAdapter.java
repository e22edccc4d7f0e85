/*
 * Shows home page entries as full-width image cards with a title and subtitle, recycling rows
 * through a MainPageViewHolder kept in the tag. Each bind sizes the image to the screen width at a
 * 3:2 ratio and loads it from the entry's image path appended to a fixed base address. It also
 * attaches a MainPageClickListener that opens the entry's article.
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
import com.braneza.umanto.protocol.MAINPAGEDATA;
import com.braneza.umanto.util.Globals;

import java.util.List;

public class MainPageAdapter extends BaseAdapter {
    Context context;
    /**
     * The library's process-wide loader singleton, shared with the rest of the app.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private List items;

    public MainPageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int arg0) {
        return this.items.get(arg0);
    }

    public long getItemId(int arg0) {
        return (long) arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MAINPAGEDATA mainPageData = (MAINPAGEDATA) this.items.get(position);
        MainPageViewHolder mainPageViewHolder;
        if (convertView == null) {
            mainPageViewHolder = new MainPageViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_mainpage_content, null);
            mainPageViewHolder.imageView = (ImageView) convertView.findViewById(R.id.backImage);
            mainPageViewHolder.titleView = (TextView) convertView.findViewById(R.id.name);
            mainPageViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(mainPageViewHolder);
        } else {
            mainPageViewHolder = (MainPageViewHolder) convertView.getTag();
        }
        // Globals.screenWidth is used as a pixel width and must be set before rows are drawn.
        // Example: 1080 gives a height of 720, and integer division truncates, so 1000 gives 666.
        int displayWidth = Globals.screenWidth;
        int displayHeight = (displayWidth * 2) / 3;
        // New RelativeLayout params replace the image's params on every bind; this type only takes
        // effect when the image's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayWidth, displayHeight);
        mainPageViewHolder.imageView.setLayoutParams(layoutParams);
        mainPageViewHolder.titleView.setText(mainPageData.getName());
        mainPageViewHolder.subtitleView.setText(mainPageData.getDescription());
        this.imageLoader.displayImage("http://api.shopapp.example/" + mainPageData.getImageUrl(), mainPageViewHolder.imageView, EcmobileApp.defaultImageOptions);
        // A fresh listener on every bind makes a recycled row open its current entry rather than
        // the previous one.
        mainPageViewHolder.imageView.setOnClickListener(new MainPageClickListener(this, mainPageData));
        return convertView;
    }
}
