/*
 * Binds SIMPLEGOODS entries to product cells showing a thumbnail, name, description and a stock
 * badge, reusing cells through a SimpleGoodsViewHolder in the view tag. The badge appears only for
 * a stock status of "0". Unlike the order adapters, no click listener is attached here.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.SIMPLEGOODS;

import java.util.ArrayList;

public class SimpleGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Untyped; elements are cast to SIMPLEGOODS in getView, and the constructor reads its size, so
     * it must be non-null.
     */
    private ArrayList goodsList;
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    public SimpleGoodsAdapter(Context context, ArrayList goodsList)
	{
		this.context = context;
		this.goodsList = goodsList;
		// Logs the list size once at construction at verbose level under the tag "TAG".
		Log.v("TAG", "simplegoodsList.size() " + goodsList.size());
	}
    
    public int getCount()
    {
    	return goodsList.size();
    }
    
    public Object getItem(int position) 
    {
        return goodsList.get(position);
    }
    
 // 得到Item的id
    public long getItemId(int position) 
    {
        return position;
    }
    
    // 得到Item的View视图
    public View getView(int position, View convertView, ViewGroup parent) 
	{
    	SimpleGoodsViewHolder holder;
        if (convertView == null) {
        	holder = new SimpleGoodsViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.product_cell, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.product_name);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.productPhoto);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.product_description);
            holder.badgeText = (TextView) convertView.findViewById(R.id.product_stock);
            convertView.setTag(holder);
        }
        else {
        	holder = (SimpleGoodsViewHolder) convertView.getTag();
        }
        
        // Read after the holder is ready, since every field below fills the holder's widgets.
        SIMPLEGOODS item = (SIMPLEGOODS)goodsList.get(position);
        
        // Loads img.thumb, the thumbnail URL, with the shared pictureOptions.
        imageLoader.displayImage(item.img.thumb, holder.thumbnail, EcmobileApp.pictureOptions);
        holder.subtitleText.setText(item.description);
        holder.nameText.setText(item.name);
        // "1" hides the badge and "0" shows the out-of-stock text; both set visibility explicitly
        // because a recycled cell may carry the other state.
        if(item.stockStatus.equals("1"))
        {
        	
			holder.badgeText.setVisibility(View.GONE);
			
		} else if(item.stockStatus.equals("0"))
        {
			holder.badgeText.setVisibility(View.VISIBLE);
			holder.badgeText.setText(R.string.product_nonexistent);
        }
        return convertView;
    }
}
