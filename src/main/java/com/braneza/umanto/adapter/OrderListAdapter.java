/*
 * Binds a list of GOODORDER objects to order rows, picking one of two layouts per order: a single
 * layout with a nested goods list, or a multi layout with a goods grid and a goods count.
 * getItemViewType chooses the layout. getView then either inflates that layout or reuses the
 * holder in the recycled view's tag. It then fills in labels, times, status text and button
 * visibility from the order's status string. Button listeners are built fresh on every bind from
 * this adapter and the order at that position.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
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

public class OrderListAdapter extends BaseAdapter{

	/**
	 * Both type codes are used as switch case labels in getView. Java allows that only because
	 * they are final and set from constants, and they must stay within 0 to getViewTypeCount() -
	 * 1.
	 */
	final int viewTypeSingle = 0;
	final int viewTypeMulti = 1;
    /**
     * Rewritten from the current order at the top of each getView call, so its value holds only
     * for the row being bound.
     */
    private String orderStatus;
	/**
	 * Read live by getCount and getView, so changes to the list need notifyDataSetChanged to keep
	 * the rows in step.
	 */
	public List orders;
	Context context;
	/**
	 * Shared Universal Image Loader singleton, fetched once per adapter.
	 */
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	public Handler handler;
	private LayoutInflater inflater;

	public OrderListAdapter(Context context, List orders)
	{
		this.context = context;
		this.orders = orders;
		// Created once here so getView can inflate rows without looking up an inflater each time.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return this.orders.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return this.orders.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	
	
	@Override
	public int getItemViewType(int position){
		// The -1 never survives, because every branch below assigns one of the two type codes.
		int viewType = -1;
		ArrayList goods = ((GOODORDER)orders.get(position)).goodsList;
		GOODORDER goodorder = ((GOODORDER)orders.get(position));
		// goodsList must be non-null since its size is read first. One goods entry, or status "3"
		// with more entries, gives the single layout; otherwise the multi layout. For example, one
		// item with status "2" gives 0, three items with status "3" give 0, and three items with
		// status "2" give 1.
		if(goods.size()==1)
			viewType = viewTypeSingle;
		else
			if(goodorder.orderStatus.equals("3")){
				viewType = viewTypeSingle;
			}else if(goodorder.orderStatus.equals("3")){
				viewType = viewTypeSingle;
			}else{
				viewType = viewTypeMulti;
			}
		
		return viewType;
	}

	@Override
	public int getViewTypeCount(){
		// Must equal the number of distinct values getItemViewType returns. The list then keeps a
		// separate recycle pool per layout, so the tag cast in getView always meets the matching
		// holder class.
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		OrderMultiViewHolder holderGrid = null;
		OrderSingleViewHolder holderList = null;
		
		orderStatus = ((GOODORDER)orders.get(position)).orderStatus;
		Resources resources = context.getResources();

		// With no recycled view, the layout for this row's type is inflated and its child views
		// are cached in a new holder stored as the view's tag.
		if (convertView == null){
			switch (getItemViewType(position)){
			

			case viewTypeSingle:
				holderList = new OrderSingleViewHolder(this);
				convertView = this.inflater.inflate(R.layout.order_list_single, null);
				holderList.storeName = (TextView)convertView.findViewById(R.id.order_list_store_name);
				holderList.payTitle = (TextView)convertView.findViewById(R.id.order_list_pay_title);
				holderList.payTime = (TextView)convertView.findViewById(R.id.order_list_pay_time);
				holderList.priceLayout = (LinearLayout)convertView.findViewById(R.id.order_list_price_layout);
				holderList.totalPrice = (TextView)convertView.findViewById(R.id.order_list_total_price);
				holderList.leftButton = (Button)convertView.findViewById(R.id.order_list_left_button);
				holderList.rightButton = (Button)convertView.findViewById(R.id.order_list_right_button);
				holderList.bottomButton = (Button)convertView.findViewById(R.id.order_list_bottom_button);
				// The single layout shows goods in a nested ListView; the multi layout uses a
				// GridView and a count text instead.
				holderList.goodsList = (ListView)convertView.findViewById(R.id.order_list_good_layout);
				holderList.status = (TextView)convertView.findViewById(R.id.order_list_status);
				holderList.bonusText = (TextView)convertView.findViewById(R.id.order_list_style);
				holderList.bonusLayout = (RelativeLayout) convertView.findViewById(R.id.order_list_bonus_layout);
				convertView.setTag(holderList);
				break;
				
			case viewTypeMulti:
				holderGrid = new OrderMultiViewHolder(this);
				convertView = this.inflater.inflate(R.layout.order_list_multi, null);
				holderGrid.storeName = (TextView)convertView.findViewById(R.id.order_list_store_name);
				holderGrid.payTitle = (TextView)convertView.findViewById(R.id.order_list_pay_title);
				holderGrid.payTime = (TextView)convertView.findViewById(R.id.order_list_pay_time);
				holderGrid.priceLayout = (LinearLayout)convertView.findViewById(R.id.order_list_price_layout);
				holderGrid.totalPrice = (TextView)convertView.findViewById(R.id.order_list_total_price);
				holderGrid.leftButton = (Button)convertView.findViewById(R.id.order_list_left_button);
				holderGrid.rightButton = (Button)convertView.findViewById(R.id.order_list_right_button);
				holderGrid.bottomButton = (Button)convertView.findViewById(R.id.order_list_bottom_button);
				holderGrid.goodsGrid = (GridView)convertView.findViewById(R.id.order_list_goods_gridview);
				holderGrid.status = (TextView)convertView.findViewById(R.id.order_list_status);
				holderGrid.goodsCount = (TextView)convertView.findViewById(R.id.order_list_goods_count);
				holderGrid.bonusText = (TextView)convertView.findViewById(R.id.order_list_style);
				holderGrid.bonusLayout = (RelativeLayout)convertView.findViewById(R.id.order_list_bonus_layout);
				convertView.setTag(holderGrid);
				break;
				
			default:
				break;
			}
		}
		else{
			// A recycled view comes from the pool for the same type, so its tag holds the holder
			// class that matches that type.
			switch (getItemViewType(position)){
			
			case viewTypeMulti:
				holderGrid = (OrderMultiViewHolder) convertView.getTag();
				break;
				
			case viewTypeSingle:
				holderList = (OrderSingleViewHolder) convertView.getTag();
				break;

			default:
				break;
			}
		}

		// Only the holder for this row's type is non-null, and the switch below touches only that
		// one.
		GOODORDER order = (GOODORDER) this.orders.get(position);
		ArrayList goods = ((GOODORDER) this.orders.get(position)).goodsList;

		switch (getItemViewType(position)){

		case viewTypeSingle:
			// Each status branch sets its own title, time, status text and button visibility,
			// because a recycled row still carries the values of the order it last showed.
			holderList.storeName.setText(order.storeName);
			// Status "1": shows the order time. The right button gets order_list_cancel with
			// OrderCancelClickListener, and the left button gets OrderPayClickListener.
			if(orderStatus.equals("1")){
				holderList.payTitle.setText("下单时间：");
				// A new formatter per bind, using the device's default locale and time zone; each
				// branch below repeats the same pattern.
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.addTime);
				holderList.payTime.setText(sdfForDate.format(date1));
				holderList.bonusLayout.setVisibility(View.GONE);
				holderList.rightButton.setBackgroundResource(R.drawable.btn_bonus_history_bonus_background);
				holderList.rightButton.setText(resources.getString(R.string.order_list_cancel));
				holderList.bottomButton.setVisibility(View.VISIBLE);
				holderList.leftButton.setVisibility(View.VISIBLE);
				holderList.rightButton.setVisibility(View.VISIBLE);
				holderList.leftButton.setText(resources.getString(R.string.order_list_review));
				holderList.status.setText(R.string.order_list_style_pending_payment);
				// The trailing number given to OrderSingleGoodsAdapter is 3 here and for most statuses,
				// 2 for status 4 and 1 for status 3.
				holderList.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,(GOODORDER)orders.get(position),3));
				// Listeners are created on each bind so a recycled button acts on the order now
				// shown, not the one it was first bound to.
				holderList.rightButton.setOnClickListener(new OrderCancelClickListener(this, order));
				holderList.leftButton.setOnClickListener(new OrderPayClickListener(this,(GOODORDER)orders.get(position)));
			}else if(orderStatus.equals("2")){
				holderList.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Logs the raw payment time at verbose level under the tag "TAG".
				Log.v("TAG","order.pay_time"+order.payTime);
				Date date1 = new Date(order.payTime);
				holderList.payTime.setText(sdfForDate.format(date1));
				holderList.bonusLayout.setVisibility(View.GONE);
				holderList.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,(GOODORDER)orders.get(position),3));
				holderList.status.setText(R.string.order_list_style_pending_deliver);
				holderList.bottomButton.setVisibility(View.VISIBLE);
				holderList.leftButton.setVisibility(View.GONE);

				holderList.rightButton.setBackgroundResource(R.drawable.btn_bonus_history_bonus_background);
				holderList.rightButton.setText(resources.getString(R.string.order_list_notice));
				holderList.rightButton.setVisibility(View.VISIBLE);
				holderList.rightButton.setOnClickListener(new OrderConfirmReceiptClickListener(this,(GOODORDER)orders.get(position)));
				holderList.leftButton.setOnClickListener(new OrderShippingClickListener(this, (GOODORDER)orders.get(position)));
			}else if(orderStatus.equals("4")){
				holderList.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.payTime);
				holderList.payTime.setText(sdfForDate.format(date1));
				holderList.bonusLayout.setVisibility(View.GONE);
				holderList.rightButton.setVisibility(View.GONE);
				holderList.leftButton.setVisibility(View.VISIBLE);
				holderList.leftButton.setText(resources.getString(R.string.order_track));
				holderList.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,(GOODORDER)orders.get(position),2));
				holderList.status.setText(R.string.order_list_style_shipping);
				holderList.leftButton.setOnClickListener(new OrderShippingClickListener(this, (GOODORDER)orders.get(position)));
			}else if(orderStatus.equals("3")){
				holderList.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.payTime);
				holderList.payTime.setText(sdfForDate.format(date1));
				holderList.bonusLayout.setVisibility(View.VISIBLE);
				holderList.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,(GOODORDER)orders.get(position),order.orderInfo,1));
				holderList.status.setText(R.string.order_list_style_completed);
				holderList.rightButton.setVisibility(View.GONE);
				holderList.leftButton.setVisibility(View.GONE);
				holderList.bottomButton.setVisibility(View.VISIBLE);
				// bonus must be non-null; an empty string sets the price and clears bonusText.
				if(order.bonus.equals("")){
					
					holderList.totalPrice.setText(order.totalPrice);
					holderList.bonusText.setText("");
				}else{
					
					holderList.totalPrice .setText(order.totalPrice);
					// R.string.bonus acts as a format pattern with the bonus string as its
					// argument; a bonus of "10" is substituted into its placeholder.
					holderList.bonusText.setText(String.format(context.getString(R.string.bonus) , order.bonus));
				}
			}else if(orderStatus.equals("0")){
				holderList.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.addTime);
				holderList.payTime.setText(sdfForDate.format(date1));
				holderList.bonusLayout.setVisibility(View.GONE);
				holderList.status.setText(R.string.order_list_style_transaction_closed);
				holderList.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,(GOODORDER)orders.get(position),3));
				holderList.rightButton.setVisibility(View.GONE);
				holderList.leftButton.setVisibility(View.GONE);
				holderList.bottomButton.setVisibility(View.VISIBLE);
			}else if(orderStatus.equals("6")){
				holderList.payTitle.setText("下单时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.addTime);
				holderList.payTime.setText(sdfForDate.format(date1));
				holderList.bonusLayout.setVisibility(View.GONE);
				holderList.status.setText(R.string.order_list_style_cancelled);
				holderList.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,(GOODORDER)orders.get(position),3));
				holderList.rightButton.setVisibility(View.GONE);
				holderList.leftButton.setVisibility(View.GONE);
				holderList.bottomButton.setVisibility(View.VISIBLE);
			}else if(orderStatus.equals("5")){
				holderList.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.payTime);
				holderList.payTime.setText(sdfForDate.format(date1));
				holderList.bonusLayout.setVisibility(View.GONE);
				holderList.status.setText(R.string.order_list_style_refund_success);
				holderList.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,(GOODORDER)orders.get(position),3));
				holderList.rightButton.setVisibility(View.GONE);
				holderList.leftButton.setVisibility(View.GONE);
				holderList.bottomButton.setVisibility(View.VISIBLE);
			}else if(orderStatus.equals("7")){
				holderList.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.payTime);
				holderList.payTime.setText(sdfForDate.format(date1));
				holderList.bonusLayout.setVisibility(View.GONE);
				holderList.status.setText(R.string.order_list_style_transaction_closed);
				holderList.goodsList.setAdapter(new OrderSingleGoodsAdapter(context,(GOODORDER)orders.get(position),3));
				holderList.rightButton.setVisibility(View.GONE);
				holderList.leftButton.setVisibility(View.GONE);
				holderList.bottomButton.setVisibility(View.VISIBLE);
			}

			// In the single layout, the bottom button is wired to OrderReceiveClickListener for
			// every status once the branches have run.
			holderList.bottomButton.setOnClickListener(new OrderReceiveClickListener(this,(GOODORDER)orders.get(position)));

			break;

		case viewTypeMulti:
			// The multi layout shows the bonus row for every status, whereas the single layout
			// shows it only for status "3".
			holderGrid.bonusLayout.setVisibility(View.VISIBLE);
			holderGrid.storeName.setText(order.storeName);
			// The count comes from the goods list size through a format string; three goods put 3
			// into R.string.order_list_goods_count.
			holderGrid.goodsCount.setText(String.format(context.getString(R.string.order_list_goods_count), order.goodsList.size()));
			// As in the single layout, bonus must be non-null. An empty string leaves bonusText
			// blank while the total price is still set.
			if(order.bonus.equals("")){

				holderGrid.totalPrice .setText(order.totalPrice);
				holderGrid.bonusText.setText("");
			}else{

				holderGrid.totalPrice .setText(order.totalPrice);
				holderGrid.bonusText.setText(String.format(context.getString(R.string.bonus) , order.bonus));
			}

			// A new OrderGoodsAdapter is set on every bind so a recycled grid shows this order's
			// goods.
			holderGrid.goodsGrid.setAdapter(new OrderGoodsAdapter(context,goods));

			// The grid layout sets labels for statuses 1, 2, 4, 6, 5, 7 and 0; statuses 1 and 6
			// show the order time, 0 shows addTime under the payment label.
			if(orderStatus.equals("1")){
				// Status "1": shows the order time plus the cancel and pay buttons, as in the
				// single layout's pending-payment row.
				holderGrid.payTitle.setText("下单时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.addTime);
				holderGrid.payTime.setText(sdfForDate.format(date1));
				holderGrid.rightButton.setBackgroundResource(R.drawable.btn_bonus_history_bonus_background);
				holderGrid.status.setText(R.string.order_list_style_pending_payment);
				holderGrid.bottomButton.setVisibility(View.VISIBLE);
				holderGrid.rightButton.setVisibility(View.VISIBLE);
				holderGrid.leftButton.setVisibility(View.VISIBLE);
				holderGrid.rightButton.setText(resources.getString(R.string.order_list_cancel));
				holderGrid.leftButton.setText(resources.getString(R.string.order_list_review));
				holderGrid.rightButton.setOnClickListener(new OrderCancelClickListener(this,(GOODORDER)orders.get(position)));
				holderGrid.leftButton.setOnClickListener(new OrderPayClickListener(this, (GOODORDER)orders.get(position)));
			}else if(orderStatus.equals("2")){
				// Status "2": shows the payment time and a right-hand notice button; the left
				// button is hidden.
				holderGrid.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.payTime);
				holderGrid.payTime.setText(sdfForDate.format(date1));
				holderGrid.status.setText(R.string.order_list_style_pending_deliver);
				holderGrid.bottomButton.setVisibility(View.VISIBLE);
				holderGrid.rightButton.setVisibility(View.VISIBLE);
				holderGrid.leftButton.setVisibility(View.GONE);
				holderGrid.rightButton.setBackgroundResource(R.drawable.btn_bonus_history_bonus_background);
				holderGrid.rightButton.setText(resources.getString(R.string.order_list_notice));
				holderGrid.rightButton.setOnClickListener(new OrderConfirmReceiptClickListener(this, (GOODORDER)orders.get(position)));
				holderGrid.leftButton.setOnClickListener(new OrderShippingClickListener(this, (GOODORDER)orders.get(position)));
			}else if(orderStatus.equals("4")){
				// Status "4": hides the right button and relabels the left one for tracking.
				holderGrid.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.payTime);
				holderGrid.payTime.setText(sdfForDate.format(date1));
				holderGrid.status.setText(R.string.order_list_style_shipping);
				holderGrid.rightButton.setVisibility(View.GONE);
				holderGrid.bottomButton.setVisibility(View.VISIBLE);
				holderGrid.leftButton.setVisibility(View.VISIBLE);
				holderGrid.leftButton.setText(resources.getString(R.string.order_track));
				holderGrid.leftButton.setOnClickListener(new OrderShippingClickListener(this, (GOODORDER)orders.get(position)));
			}else if(orderStatus.equals("6")){
				holderGrid.payTitle.setText("下单时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.addTime);
				holderGrid.payTime.setText(sdfForDate.format(date1));
				holderGrid.status.setText(R.string.order_list_style_cancelled);
				holderGrid.rightButton.setVisibility(View.GONE);
				holderGrid.bottomButton.setVisibility(View.VISIBLE);
				holderGrid.leftButton.setVisibility(View.GONE);
			}else if(orderStatus.equals("5")){
				holderGrid.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.payTime);
				holderGrid.payTime.setText(sdfForDate.format(date1));
				holderGrid.status.setText(R.string.order_list_style_refund_success);
				holderGrid.rightButton.setVisibility(View.GONE);
				holderGrid.bottomButton.setVisibility(View.VISIBLE);
				holderGrid.leftButton.setVisibility(View.GONE);
			}else if(orderStatus.equals("7")){
				holderGrid.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.payTime);
				holderGrid.payTime.setText(sdfForDate.format(date1));
				holderGrid.status.setText(R.string.order_list_style_transaction_closed);
				holderGrid.rightButton.setVisibility(View.GONE);
				holderGrid.bottomButton.setVisibility(View.VISIBLE);
				holderGrid.leftButton.setVisibility(View.GONE);
			}else if(orderStatus.equals("0")){
				holderGrid.payTitle.setText("付款时间：");
				SimpleDateFormat sdfForDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(order.addTime);
				holderGrid.payTime.setText(sdfForDate.format(date1));
				holderGrid.status.setText(R.string.order_list_style_transaction_closed);
				holderGrid.rightButton.setVisibility(View.GONE);
				holderGrid.bottomButton.setVisibility(View.VISIBLE);
				holderGrid.leftButton.setVisibility(View.GONE);
			}
			// In the multi layout, the bottom button gets DeleteOrderListener for every status.
			holderGrid.bottomButton.setOnClickListener(new DeleteOrderListener(this,(GOODORDER)orders.get(position)));

			break;

		default:
			break;
		}

		// For both type codes, convertView has been either recycled or inflated above, so a filled
		// row is returned.
		return convertView;
	}

}
