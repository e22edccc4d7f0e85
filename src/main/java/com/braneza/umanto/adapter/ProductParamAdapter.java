/*
 * Shows the GOODS_ATTR entries of a list as name and value rows of b4_product_param_cell, reusing
 * a recycled row when one is passed in.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.GOODS_ATTR;

import java.util.List;

/**
 * Rows of the goods' properties: name and value.
 */
public class ProductParamAdapter extends BaseAdapter {
	private Context context;
	private List properties;

	public ProductParamAdapter(Context context, List properties) {
		this.context = context;
		this.properties = properties;
	}

	@Override
	public int getCount() {
		return properties.size();
	}

	@Override
	public Object getItem(int position) {
		return properties.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// No holder is kept, so both text views are looked up again on every bind. A reused row
		// keeps its views and simply has the new property's name and value written over the old
		// ones.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.b4_product_param_cell, null);
		}
		GOODS_ATTR property = (GOODS_ATTR) properties.get(position);
		((TextView) view.findViewById(R.id.param_name)).setText(property.name);
		((TextView) view.findViewById(R.id.param_value)).setText(property.value);
		return view;
	}
}
