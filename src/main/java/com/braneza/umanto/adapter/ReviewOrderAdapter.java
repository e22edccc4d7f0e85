/*
 * Lists GOODORDER entries as review_order_item rows, each showing the order number and one
 * review_goods_item row per ORDER_GOODS_LIST line, rebuilt on every bind. The mode given at
 * construction decides each line's button label and the screen its tap opens. Mode 1 opens the
 * comment screen with the line and the order id; any other value opens the after-sales screen with
 * the line and index 0.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.AfterSalesActivity;
import com.braneza.umanto.activity.OrderCommentActivity;
import com.braneza.umanto.protocol.GOODORDER;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Orders whose goods can be commented on (mode 1) or returned (mode 2): each goods line of an
 * order gets a button that opens the comment screen or the after-sales screen for that line.
 */
public class ReviewOrderAdapter extends BaseAdapter {
	Context context;
	public List list;
	public Handler handler;
	/**
	 * 1 selects commenting; any other value takes the return branch both for the label and for the
	 * click.
	 */
	int mode;

	public ReviewOrderAdapter(Context context, List list, int mode) {
		this.context = context;
		this.list = list;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GOODORDER order = (GOODORDER) list.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.review_order_item, null);
		}
		((TextView) convertView.findViewById(R.id.order_num)).setText(order.orderSn);
		LinearLayout goodsLayout = (LinearLayout) convertView.findViewById(R.id.goods_layout);
		// A recycled row still holds the goods rows of the order it showed before, so they are
		// removed before this order's lines are added; without this, lines would pile up on each
		// rebind.
		goodsLayout.removeAllViews();
		for (Object goods : order.goodsList) {
			// final so that the click handler created below captures this line and its order; each
			// button gets its own listener bound to its own line.
			final ORDER_GOODS_LIST item = (ORDER_GOODS_LIST) goods;
			View row = inflater.inflate(R.layout.review_goods_item, null);
			((TextView) row.findViewById(R.id.good_name)).setText(item.name);
			ImageLoader.getInstance().displayImage(item.img.url, (ImageView) row.findViewById(R.id.goodimg), EcmobileApp.defaultImageOptions);
			Button action = (Button) row.findViewById(R.id.action_button);
			action.setText(mode == 1 ? R.string.order_comment : R.string.order_return);
			action.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent;
					if (mode == 1) {
						intent = new Intent(context, OrderCommentActivity.class);
						intent.putExtra("order_goods", item);
						intent.putExtra("order_id", order.orderId);
					} else {
						intent = new Intent(context, AfterSalesActivity.class);
						intent.putExtra("goods_data", item);
						intent.putExtra("index", 0);
					}
					context.startActivity(intent);
				}
			});
			goodsLayout.addView(row);
		}
		return convertView;
	}
}
