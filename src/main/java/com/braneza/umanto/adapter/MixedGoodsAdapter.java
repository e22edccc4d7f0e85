/*
 * Binds MessageItem entries to message rows showing a title, a shortened date and description
 * text, reusing rows through a MixedGoodsViewHolder in the view tag. The item's type picks the
 * click behaviour: "1" opens a product detail through MixedGoodsClickListener and "0" opens a web
 * page through BannerClickListener. Both listeners read this adapter's list and context.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.MessageItem;

import java.util.List;

public class MixedGoodsAdapter extends BaseAdapter 
{
	Context context;
	/**
	 * Untyped; elements are cast to MessageItem when bound and clicked.
	 */
	List list;

    public MixedGoodsAdapter(List list,Context context)
	{
		this.list = list;
		this.context = context;
	}
    
    public int getCount()
    {
    	return list.size();
    }
    
    public Object getItem(int position) 
    {
        return list.get(position);
    }
    
 // 得到Item的id
    public long getItemId(int position) 
    {
        return position;
    }
    
    // 得到Item的View视图
    public View getView(int position, View convertView, ViewGroup parent) 
	{

        MixedGoodsViewHolder holder;
        if (convertView == null) {
        	holder = new MixedGoodsViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_management_cell_mixeditem, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.mixed_iv);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.descText = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        }
        else {
        	holder = (MixedGoodsViewHolder) convertView.getTag();
        }
        
        // Type "1" means a product message and type "0" a banner message; each bind attaches a new
        // listener for the current position.
        if(((MessageItem)list.get(position)).getType().equals("1"))
        {
            holder.thumbnail.setImageResource(R.drawable.other);
            convertView.setOnClickListener(new MixedGoodsClickListener(this, position));
        }
        else if(((MessageItem)list.get(position)).getType().equals("0"))
        {
            holder.thumbnail.setImageResource(R.drawable.other);
            convertView.setOnClickListener(new BannerClickListener(this,position));
        }
        holder.titleText.setText(((MessageItem)list.get(position)).getTitle());
        // Keeps the eight characters at indexes 2 through 9 of the create time; a string shorter
        // than 10 characters throws StringIndexOutOfBoundsException.
        String date = ((MessageItem)list.get(position)).getCreateTime().substring(2, 10);
        holder.dateText.setText(date);
        holder.descText.setText(((MessageItem)list.get(position)).getText());
        return convertView;
    }
}
