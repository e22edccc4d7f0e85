/*
 * Shows GOODS as temai_sale_cell rows with a name and an optional image. The adapter itself is the
 * click listener of every row, and each row's tag holds its goods so that the shared onClick knows
 * which one to open.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.GOODS;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of sale goods (GOODS); a tap on a row opens the goods' detail.
 */
public class SaleAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private List items;

	public SaleAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.temai_sale_cell, null);
		}
		GOODS goods = (GOODS) items.get(position);
		((TextView) view.findViewById(R.id.temai_sale_name)).setText(goods.getName());
		if (goods.getImage() != null) {
			ImageLoader.getInstance().displayImage(goods.getImage().getUrl(), (ImageView) view.findViewById(R.id.temai_sale_image), EcmobileApp.defaultImageOptions);
		}
		// The tag is set again on each bind, so a recycled row's click points at the goods it
		// shows now. One listener instance serves all rows.
		view.setTag(goods);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, B2_ProductDetailActivity.class);
		// The tapped view's tag is the only link from the row back to its goods.
		intent.putExtra("good_id", ((GOODS) v.getTag()).getGoodsId());
		context.startActivity(intent);
	}
}
