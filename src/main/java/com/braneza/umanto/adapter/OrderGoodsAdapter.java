/*
 * Binds ORDER_GOODS_LIST entries to compact order cells with an image and a name, reusing cells
 * through an OrderGoodsViewHolder in the view tag. Each bind attaches an OrderGoodsClickListener
 * for its position, which opens B2_ProductDetailActivity for that item's goods id.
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
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;

import java.util.ArrayList;

public class OrderGoodsAdapter extends BaseAdapter 
{
	Context context;
	/**
	 * Untyped; each element is cast to ORDER_GOODS_LIST in getView and in the click listener.
	 */
	ArrayList goodsList;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    public OrderGoodsAdapter(Context context, ArrayList goodsList)
	{
		this.context = context;
		this.goodsList = goodsList;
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
        // The item is cast before the view is prepared, so a wrong element type fails before any
        // inflation.
        ORDER_GOODS_LIST item = (ORDER_GOODS_LIST)goodsList.get(position);

        OrderGoodsViewHolder holder;
        if (convertView == null) {
        	holder = new OrderGoodsViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.a12_order_list_cell_gooditem, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.goodimg);
            holder.nameText = (TextView) convertView.findViewById(R.id.good_name);
            convertView.setTag(holder);
        }
        else {
        	holder = (OrderGoodsViewHolder) convertView.getTag();
        }
        
        // Uses the app's defaultImageOptions, so display settings come from the shared EcmobileApp
        // configuration.
        imageLoader.displayImage(item.img.url, holder.thumbnail, EcmobileApp.defaultImageOptions);
        holder.nameText.setText(item.name);
        // The whole cell is clickable, and a new listener is set per bind so a recycled cell opens
        // the item it currently shows.
        convertView.setOnClickListener(new OrderGoodsClickListener(this, position));
        return convertView;
    }
}
