/*
 * Lists the orders for one status filter and picks one of two row layouts. An order with exactly
 * one item uses a layout with an embedded list, and any other count uses a grid layout with a
 * footer. The status field (1, 2 or 3) decides which time is shown, which buttons appear and which
 * listener each button gets. Button listeners either open the shipping-status screen or pass the
 * order to the public handler as a message, so the owner must set handler before rows can be
 * clicked.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.GOODORDER;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderStatusListAdapter extends BaseAdapter {

	/**
	 * Package-visible so that OrderShippingStatusListener can start an activity with it.
	 */
	Context context;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	private LayoutInflater inflater;

	/**
	 * Each element must be a GOODORDER with a non-null goodsList, because both the view type and
	 * the binding cast it and read its goods.
	 */
	public List orders;

	public Handler handler;

	/**
	 * Set once for the adapter, so every row is bound under the same status rules.
	 */
	public int status;

	/**
	 * View type ids; ListView requires them to lie between 0 and getViewTypeCount() - 1.
	 */
	final int singleType = 0;
	final int multiType = 1;

	public OrderStatusListAdapter(Context context, List list, int status) {
		this.context = context;
		this.orders = list;
		this.status = status;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int index) {
		return orders.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types give ListView separate recycle pools, so a convertView handed back always has
		// the layout and tag holder that match its position's type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// One item gives singleType; any other count, including zero, gives multiType. For
		// example, an order with 3 goods uses the grid layout.
		return ((GOODORDER) orders.get(position)).goodsList.size() == 1 ? singleType
				: multiType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderListViewHolder listHolder = null;
		OrderGridViewHolder gridHolder = null;

		Resources resources = context.getResources();

		// A new row inflates the layout for its type and caches that layout's views in the
		// matching holder, which is stored as the tag.
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case singleType:
				listHolder = new OrderListViewHolder(this);
				// Inflating with a null parent means the root's layout_ attributes from XML are
				// not applied.
				convertView = inflater.inflate(R.layout.order_list_item3, null);
				listHolder.snView = (TextView) convertView
						.findViewById(R.id.order_num);
				listHolder.timeLabelView = (TextView) convertView
						.findViewById(R.id.order_time_label);
				listHolder.timeView = (TextView) convertView
						.findViewById(R.id.order_time);
				listHolder.infoLayout = (LinearLayout) convertView
						.findViewById(R.id.order_info);
				listHolder.statusView = (TextView) convertView
						.findViewById(R.id.order_status);
				listHolder.leftButton = (Button) convertView
						.findViewById(R.id.button_left);
				listHolder.rightButton = (Button) convertView
						.findViewById(R.id.button_right);
				listHolder.bottomButton = (Button) convertView
						.findViewById(R.id.button_bottom);
				listHolder.goodsList = (ListView) convertView
						.findViewById(R.id.goodslist);
				listHolder.totalView = (TextView) convertView
						.findViewById(R.id.total_label);
				listHolder.footerLayout = (RelativeLayout) convertView
						.findViewById(R.id.item_footer);
				convertView.setTag(listHolder);
				break;
			case multiType:
				gridHolder = new OrderGridViewHolder(this);
				convertView = inflater.inflate(R.layout.order_list_item2, null);
				gridHolder.snView = (TextView) convertView
						.findViewById(R.id.order_num);
				gridHolder.timeLabelView = (TextView) convertView
						.findViewById(R.id.order_time_label);
				gridHolder.timeView = (TextView) convertView
						.findViewById(R.id.order_time);
				gridHolder.infoLayout = (LinearLayout) convertView
						.findViewById(R.id.order_info);
				gridHolder.statusView = (TextView) convertView
						.findViewById(R.id.order_status);
				gridHolder.leftButton = (Button) convertView
						.findViewById(R.id.button_left);
				gridHolder.rightButton = (Button) convertView
						.findViewById(R.id.button_right);
				gridHolder.bottomButton = (Button) convertView
						.findViewById(R.id.button_bottom);
				gridHolder.goodsGrid = (GridView) convertView
						.findViewById(R.id.gridview);
				gridHolder.totalLabel = (TextView) convertView
						.findViewById(R.id.total_label);
				gridHolder.countView = (TextView) convertView
						.findViewById(R.id.total_count);
				gridHolder.remarkView = (TextView) convertView
						.findViewById(R.id.order_remark);
				gridHolder.footerLayout = (RelativeLayout) convertView
						.findViewById(R.id.item_footer);
				convertView.setTag(gridHolder);
				break;
			}
		} else {
			// This cast is only correct because recycling is split by view type, so the tag here
			// is always the holder of that same type.
			switch (getItemViewType(position)) {
			case singleType:
				listHolder = (OrderListViewHolder) convertView.getTag();
				break;
			case multiType:
				gridHolder = (OrderGridViewHolder) convertView.getTag();
				break;
			}
		}

		GOODORDER order = (GOODORDER) orders.get(position);
		// Only the grid layout's adapter uses goods.
		ArrayList goods = ((GOODORDER) orders.get(position)).goodsList;

		// Exactly one of listHolder and gridHolder is non-null here, matching the type chosen
		// above. Both branches bind the bottom button to OrderReminderListener whatever the
		// status.
		switch (getItemViewType(position)) {
		case singleType:

			// Single-item rows never show the footer that holds the count and remark.
			listHolder.footerLayout.setVisibility(View.GONE);

			// 订单状态部分
			listHolder.snView.setText(order.orderSn);

			// Status 1 shows the order time and offers confirm and cancel, status 2 shows the pay
			// time without them, and status 3 shows the pay time and offers receipt confirmation.
			// Any other status leaves the time, buttons and goods list as the recycled row last
			// had them.
			if (status == 1) {
				listHolder.timeLabelView.setText("下单时间：");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// Date reads order.addTime as milliseconds since the epoch, and the text is formatted in
				// the device's time zone.
				Date date = new Date(order.addTime);
				listHolder.timeView.setText(sdf.format(date));

				listHolder.rightButton
						.setBackgroundResource(R.drawable.button_blue_selector);
				listHolder.rightButton
						.setText(resources.getString(R.string.order_confirm));
				listHolder.leftButton
						.setText(resources.getString(R.string.order_cancel));

				listHolder.rightButton.setVisibility(View.VISIBLE);
				listHolder.bottomButton.setVisibility(View.VISIBLE);
				listHolder.leftButton.setVisibility(View.VISIBLE);

				listHolder.totalView.setText(R.string.total);

				// The nested list gets a new adapter on every bind, built from the whole order.
				listHolder.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,
						(GOODORDER) orders.get(position), 3));

				// 等待确认或确性
				listHolder.rightButton
						.setOnClickListener(new OrderConfirmListener(this,
								order));

				// 取消
				listHolder.leftButton
						.setOnClickListener(new OrderCancelListener(this,
								order));

			} else if (status == 2) {
				// Status 2 formats order.payTime the same way and hides the confirm and cancel
				// buttons.
				listHolder.timeLabelView.setText("付款时间：");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = new Date(order.payTime);
				listHolder.timeView.setText(sdf.format(date));

				listHolder.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,
						(GOODORDER) orders.get(position), 3));

				listHolder.rightButton.setVisibility(View.GONE);
				listHolder.leftButton.setVisibility(View.GONE);
			} else if (status == 3) {
				// Status 3 rows label and show order.payTime instead of order.addTime.
				listHolder.timeLabelView.setText("付款时间：");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = new Date(order.payTime);
				listHolder.timeView.setText(sdf.format(date));

				listHolder.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,
						(GOODORDER) orders.get(position), 3));

				// Here the right button confirms receipt by sending code 3, and the left button
				// opens the shipping-status screen.
				listHolder.rightButton.setVisibility(View.VISIBLE);
				listHolder.rightButton.setText(R.string.confirm_order_status);
				listHolder.rightButton
						.setBackgroundResource(R.drawable.button_blue_selector);
				listHolder.bottomButton.setVisibility(View.VISIBLE);

				listHolder.totalView.setText(R.string.ect);

				listHolder.rightButton
						.setOnClickListener(new OrderConfirmReceiptListener(this,
								order));

				listHolder.leftButton
						.setOnClickListener(new OrderShippingStatusListener(
								this, order));
			}

			// 底部部分
			listHolder.bottomButton
					.setOnClickListener(new OrderReminderListener(this, order));

			break;
		case multiType:

			// Only multi-item rows show the footer, which carries the item count and the remark.
			gridHolder.footerLayout.setVisibility(View.VISIBLE);

			// 订单状态部分
			gridHolder.snView.setText(order.orderSn);
			// Fills the format_number string with the number of goods; a three-item order gives 3.
			gridHolder.countView.setText(String.format(
					context.getString(R.string.format_number), order.goodsList.size()));
			// order.postscript must not be null, since equals is called on it. An empty value clears
			// remarkView.
			if (order.postscript.equals("")) {
				gridHolder.statusView.setText(order.statusText);
				gridHolder.remarkView.setText("");
			} else {
				gridHolder.statusView.setText(order.statusText);
				gridHolder.remarkView.setText(String.format(
						context.getString(R.string.format_ordermsg), order.postscript));
			}

			// The grid gets a new OrderGoodsAdapter over this order's goods on each bind.
			gridHolder.goodsGrid
					.setAdapter(new OrderGoodsAdapter(context, goods));

			// These are the same status rules as in the single-item branch, except that status 3
			// here sets the left button to GONE.
			if (status == 1) {
				gridHolder.timeLabelView.setText("下单时间：");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = new Date(order.addTime);
				gridHolder.timeView.setText(sdf.format(date));
				gridHolder.rightButton
						.setBackgroundResource(R.drawable.button_blue_selector);
				gridHolder.rightButton
						.setText(resources.getString(R.string.order_confirm));
				gridHolder.rightButton.setVisibility(View.VISIBLE);
				gridHolder.bottomButton.setVisibility(View.VISIBLE);
				gridHolder.leftButton.setVisibility(View.VISIBLE);
				gridHolder.leftButton
						.setText(resources.getString(R.string.order_cancel));

				gridHolder.totalLabel.setText(R.string.total);

				// 等待确认或确性
				gridHolder.rightButton
						.setOnClickListener(new OrderConfirmListener(this,
								order));

				gridHolder.leftButton.setOnClickListener(new OrderCancelListener(
						this, order));

			} else if (status == 2) {
				gridHolder.timeLabelView.setText("付款时间：");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = new Date(order.payTime);
				gridHolder.timeView.setText(sdf.format(date));

				gridHolder.rightButton.setVisibility(View.GONE);
				gridHolder.leftButton.setVisibility(View.GONE);
			} else if (status == 3) {
				gridHolder.timeLabelView.setText("付款时间：");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = new Date(order.payTime);
				gridHolder.timeView.setText(sdf.format(date));

				// The total label switches to the ect string for receipt-stage orders, as in the
				// single-item branch.
				gridHolder.totalLabel.setText(R.string.ect);
				gridHolder.rightButton
						.setBackgroundResource(R.drawable.button_blue_selector);
				gridHolder.rightButton.setVisibility(View.VISIBLE);
				gridHolder.leftButton.setVisibility(View.GONE);
				gridHolder.bottomButton.setVisibility(View.VISIBLE);

				gridHolder.rightButton.setOnClickListener(new OrderConfirmReceiptListener(
						this, order));

				gridHolder.leftButton.setOnClickListener(new OrderShippingStatusListener(
						this, order));
			}

			// 底部部分
			gridHolder.bottomButton
					.setOnClickListener(new OrderReminderListener(this, order));

			break;
		}

		return convertView;
	}

}
