/*
 * Binds GOODS_LIST items to grid cells that show image, name, price, struck-through market price,
 * attributes and quantity. Views are found once per inflated cell and kept as a GoodsViewHolder
 * tag. Each bind rewrites every field, so a recycled cell carries nothing over from its earlier
 * item.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.GOODS_ATTR;
import com.braneza.umanto.protocol.GOODS_LIST;

import java.util.ArrayList;

public class GoodsGridAdapter extends BaseAdapter {
	private ArrayList goods;
	private Context context;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance() ;
	public GoodsGridAdapter(Context context,ArrayList goods) {
		this.context = context;
		this.goods = goods;
	}
	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		GOODS_LIST item = (GOODS_LIST)goods.get(position);
	    GoodsViewHolder holder;
		if(v==null){
			holder = new GoodsViewHolder(this);
			v = LayoutInflater.from(context).inflate(R.layout.goods_item, null);
	        holder.thumbnail = (ImageView) v.findViewById(R.id.goods_image);
	        holder.nameText = (TextView) v.findViewById(R.id.goods_title);
	        holder.priceText = (TextView) v.findViewById(R.id.goods_price);
	        holder.quantityText = (TextView) v.findViewById(R.id.goods_quality_text);
	        holder.attrsText = (TextView) v.findViewById(R.id.goods_attrs_text);
	        holder.originalPriceText = (TextView) v.findViewById(R.id.summary);
	        v.setTag(holder);
		}else{
	        holder = (GoodsViewHolder)v.getTag();
		}
        // Loads the small image variant, while the cart rows use the thumb variant.
        imageLoader.displayImage(((GOODS_LIST)goods.get(position)).img.small,holder.thumbnail, EcmobileApp.defaultImageOptions);
        holder.nameText.setText(((GOODS_LIST)goods.get(position)).goods_name);
        // Both prices are shown as given, prefixed with the yuan sign.
        holder.priceText.setText("¥"+((GOODS_LIST)goods.get(position)).goods_price);
        holder.originalPriceText.setText("¥"+((GOODS_LIST)goods.get(position)).market_price);
        holder.originalPriceText.getPaint().setAntiAlias(true);
        // ORs the strike-through flag into the existing paint flags, so repeating it on a recycled
        // cell changes nothing and other flags are kept.
        holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        
        // Guards formatAttributes, which needs at least one attribute.
        if(((GOODS_LIST)goods.get(position)).goods_attr.size()>0){
        	holder.attrsText.setText(this.formatAttributes(((GOODS_LIST)goods.get(position)).goods_attr));
        }else{
        	holder.attrsText.setText("");
        }
        holder.quantityText.setText("X" + ((GOODS_LIST)goods.get(position)).goods_number);
		return v;
	}
	/**
	 * Joins attributes as name:value pairs separated by semicolons: colour red and size L give
	 * "colour:red;size:L". The list must be non-empty, or deleteCharAt(-1) throws
	 * StringIndexOutOfBoundsException.
	 */
	private String formatAttributes(ArrayList attinfos){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < attinfos.size(); i++) {
            sb.append(((GOODS_ATTR)attinfos.get(i)).name)
              .append(":")
              .append(((GOODS_ATTR)attinfos.get(i)).value)
              .append(";");
        }
        // Drops the trailing semicolon left by the last pair.
        sb.deleteCharAt(sb.length()-1);
        return sb.toString();
	}
	
}
