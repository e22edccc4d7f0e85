/*
 * Builds rows for a carousel of active ads from a raw list of ACTIVEADS objects, reusing inflated
 * rows through an AdViewHolder kept in each row's tag. getCount reports the list size. getView
 * binds one ad by loading its image URL into the row's image view through the shared image loader,
 * using the app's default image options.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.ACTIVEADS;

import java.util.ArrayList;

public class AdCarouselAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The image loader is the library's process-wide singleton, so loads started here share its
     * cache and queue with the rest of the app.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private ArrayList items;

    public AdCarouselAdapter(Context context, ArrayList items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * A new row is inflated and its five child views are looked up once; a recycled row gets its
     * holder back from the tag, so findViewById runs only on first creation. For each position
     * only the image is set.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        AdViewHolder adViewHolder;
        if (convertView == null) {
            adViewHolder = new AdViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_advertising_home, null);
            adViewHolder.imageView = (ImageView) convertView.findViewById(R.id.grllery_image);
            adViewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            adViewHolder.titleView = (TextView) convertView.findViewById(R.id.largeTitle);
            adViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.smallTitle);
            adViewHolder.extraView = (TextView) convertView.findViewById(R.id.bigTitle);
            convertView.setTag(adViewHolder);
        } else {
            adViewHolder = (AdViewHolder) convertView.getTag();
        }
        // The position must be inside the list, and each element is cast to ACTIVEADS, so any
        // other element type throws ClassCastException.
        this.imageLoader.displayImage(((ACTIVEADS) this.items.get(position)).imageUrl, adViewHolder.imageView, EcmobileApp.defaultImageOptions);
        return convertView;
    }
}
