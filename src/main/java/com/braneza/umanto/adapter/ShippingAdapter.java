/*
 * Lists shipping methods, with each row showing the method's name and description. Row views are
 * found once per inflated row and kept as a ShippingViewHolder tag. Both texts are set on every
 * bind, so a recycled row shows only its current method.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.SHIPPING;

import java.util.List;

public class ShippingAdapter extends BaseAdapter {

	private Context context;
	private List shippings;

	public ShippingAdapter(Context context, List shippings)
	{
		this.context = context;
		this.shippings = shippings;
		// The inflater is created once from the context and reused for each new row.
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return shippings.size();
	}

	public Object getItem(int i) {
		return shippings.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	private LayoutInflater inflater;

	public View getView(int position, View view, ViewGroup viewGroup) {

		ShippingViewHolder holder;

	    if (view == null) {
	        holder = new ShippingViewHolder(this);
	        view = inflater.inflate(R.layout.shipping_item, null);
	        holder.titleText = (TextView)view.findViewById(R.id.name);
	        holder.descText = (TextView) view.findViewById(R.id.desc);
	        view.setTag(holder);
	    } else {
	        holder = (ShippingViewHolder)view.getTag();
	    }

		// Entries are cast to SHIPPING, so the list must hold only SHIPPING objects.
		holder.titleText.setText(((SHIPPING) shippings.get(position)).shipping_name);
		holder.descText.setText(((SHIPPING) shippings.get(position)).shipping_desc);
		return view;
	}
}
