/*
 * Binds a list of SIMPLEGOODS to product_list_item rows, reusing recycled rows through a
 * ProductListViewHolder kept in the row's tag. Each bind loads the thumbnail with the shared
 * ImageLoader, sets name and description, and attaches a new ProductListItemClickListener holding
 * the position. That listener reads this adapter's context and list only when the row is tapped.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.SIMPLEGOODS;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Search result rows: thumbnail, name and description; a tap opens the goods' detail screen.
 */
public class ProductListAdapter extends BaseAdapter {
    Context context;
    /**
     * Public, and read by the click listener only when a row is tapped, so the stored position is
     * looked up in whatever the list holds at that moment.
     */
    public List list;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ProductListAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ProductListViewHolder holder;
        // The row's three views are inflated and cached only when there is no row to reuse; a
        // reused row brings its holder back through the tag.
        if (convertView == null) {
            holder = new ProductListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.product_list_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.product_list_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.product_list_name);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.product_list_description);
            convertView.setTag(holder);
        } else {
            holder = (ProductListViewHolder) convertView.getTag();
        }
        SIMPLEGOODS goods = (SIMPLEGOODS) list.get(position);
        imageLoader.displayImage(goods.img.thumb, holder.image, EcmobileApp.pictureOptions);
        holder.nameText.setText(goods.name);
        holder.descriptionText.setText(goods.description);
        // Replaced on every bind, because a recycled row may now show a different position than
        // the one its old listener held.
        convertView.setOnClickListener(new ProductListItemClickListener(this, position));
        return convertView;
    }
}
