/*
 * Adapts a list of BRAND objects to cells that show each brand's name, using the position as the
 * item id.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.BRAND;

import java.util.List;

/**
 * Grid cells of the brand list, one name each.
 */
public class BrandAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and untyped; getView casts each entry to BRAND.
	 */
	private List brands;

	public BrandAdapter(Context context, List brands) {
		this.context = context;
		this.brands = brands;
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled cell is reused as it is. A new one is inflated with no parent, and its name
		// text is overwritten on every call.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.brand_cell, null);
		}
		((TextView) view.findViewById(R.id.brand_name)).setText(((BRAND) brands.get(position)).name);
		return view;
	}
}
