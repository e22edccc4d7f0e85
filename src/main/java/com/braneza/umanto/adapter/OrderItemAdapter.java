/*
 * Binds OrderGoods entries to order line rows that show an image, name, subtitle, price and
 * quantity. Rows are reused through an OrderItemViewHolder kept in the view tag. No click listener
 * is set, so the rows only display data.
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
import com.braneza.umanto.protocol.OrderGoods;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Untyped; each element is cast to OrderGoods on every access in getView.
	 */
	private List items;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	public OrderItemAdapter(Context context, List items)
	{
		this.context = context;
		this.items = items;
	}
	
    public int getCount()
    {
    	return items.size();
    }
    
    public Object getItem(int position) 
    {
        return items.get(position);
    }
    
 // 得到Item的id
    public long getItemId(int position) 
    {
        return position;
    }
    
    // 得到Item的View视图
    public View getView(int position, View convertView, ViewGroup parent) 
	{
    	OrderItemViewHolder holder;
    	if (convertView == null) {
    		holder = new OrderItemViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.a2_order_item, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_pic);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle);
            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.countText = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        }
        else {
        	holder = (OrderItemViewHolder) convertView.getTag();
        }
    	
        // The URL comes from the image object's getImageUrl rather than a field, and is loaded
        // with the shared defaultImageOptions.
        imageLoader.displayImage(((OrderGoods)items.get(position)).img.getImageUrl(), holder.thumbnail, EcmobileApp.defaultImageOptions);
        holder.nameText.setText(((OrderGoods)items.get(position)).name);
        holder.subtitleText.setText(((OrderGoods)items.get(position)).subtitle);
        // Prefixes the yuan sign and the letter X as literal text; for example price "12.50" and
        // number 3 show as "¥12.50" and "X3".
        holder.priceText.setText("¥" + ((OrderGoods)items.get(position)).price);
        holder.countText.setText("X" + ((OrderGoods)items.get(position)).number);
        
		return convertView;
	}
}
