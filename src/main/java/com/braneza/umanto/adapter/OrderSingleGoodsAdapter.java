/*
 * Lists the goods lines of one order inside an order row. Each line shows its name and image. A
 * tap on any line opens OrderDetailActivity with the order's orderId.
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
import com.braneza.umanto.activity.OrderDetailActivity;
import com.braneza.umanto.protocol.GOODORDER;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.braneza.umanto.protocol.ORDER_INFO;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The goods lines of one order inside an order row; the order info and the row mode given by
 * the callers don't change them. Tapping a line opens the order's details.
 */
public class OrderSingleGoodsAdapter extends BaseAdapter {
	Context context;
	GOODORDER order;

	public OrderSingleGoodsAdapter(Context context, GOODORDER order, int mode) {
		// Delegates with a null order info.
		this(context, order, null, mode);
	}

	public OrderSingleGoodsAdapter(Context context, GOODORDER order, ORDER_INFO orderInfo, int mode) {
		this.context = context;
		this.order = order;
	}

	@Override
	public int getCount() {
		// The order's goodsList must not be null; its size is the line count.
		return order.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return order.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ORDER_GOODS_LIST item = (ORDER_GOODS_LIST) order.goodsList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.a12_order_list_cell_gooditem, null);
		}
		((TextView) convertView.findViewById(R.id.good_name)).setText(item.name);
		// Each line's img must be non-null, since its url is read directly.
		ImageLoader.getInstance().displayImage(item.img.url, (ImageView) convertView.findViewById(R.id.goodimg), EcmobileApp.defaultImageOptions);
		// A new listener is attached on every bind, so a recycled view never keeps an old one. It
		// uses the adapter's order, so all lines open the same order.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailActivity.class);
				intent.putExtra("order_id", order.orderId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
