/*
 * Shows one order, loaded by id, and lets the user pay for it or confirm that it was received.
 * onCreate reads the "order_id" extra, binds the views and asks OrderInfoService to load the
 * order. OrderInfoService, OrderService and CartManager all report to this activity through
 * OnMessageResponse. When the order-info reply arrives, orderDetail is set and fillData renders
 * it, choosing which controls show from orderStatus. The action button branches on the same
 * status: unpaid orders go to Alipay directly or to a WeChat pre-pay request that starts the
 * WeChat payment, and orders awaiting receipt send a confirm-received request.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.OrderItemAdapter;
import com.braneza.umanto.api.CartManager;
import com.braneza.umanto.api.OrderInfoService;
import com.braneza.umanto.api.OrderService;
import com.braneza.umanto.crypto.PayHelper;
import com.braneza.umanto.protocol.OrderDetail;
import com.braneza.umanto.protocol.OrderGoods;
import com.braneza.umanto.protocol.ORDER_INFO;
import com.braneza.umanto.protocol.wxbeforepayResponse;
import com.braneza.umanto.wxpay.WxPayHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class OrderDetailActivity extends Activity implements OnClickListener,
		ResponseListener {
	private LinearLayout bottomLayout;
	private ImageView backButton;
	private ImageView loginImage;
	private TextView titleText;
	private TextView orderNoText;
	private TextView orderTimeText;
	private TextView statusText;
	private TextView consigneeText;
	private TextView phoneText;
	private TextView addressText;
	private ListView goodsList;
	private TextView goodsCountText;
	private TextView remarkText;
	private TextView totalText;
	private TextView shippingFeeText;
	private Button actionButton;

	private LinearLayout expressLayout;
	private TextView expressCompanyText;
	private TextView expressNoText; // 快递单号
	private LinearLayout actionLayout;
	private TextView payTimeLabel;
	/**
	 * Taken from the launching intent's "order_id" extra and used only for the order-info request.
	 */
	private String orderId;
	/**
	 * Its orderInfo becomes orderDetail once the "/order/info" reply arrives.
	 */
	private OrderInfoService orderDetailRequest;
	/**
	 * Sends the confirm-received request for orders awaiting receipt.
	 */
	private OrderService orderListRequest;
	/**
	 * Null until the order-info reply arrives; fillData and the action button both read it.
	 */
	OrderDetail orderDetail;
	private TextView plusMoneyText;
	private TextView couponText;
	private TextView discountText;
	private TextView tipText;
	/**
	 * 封装微信支付相关业务
	 */
	private CartManager wxPayManager;

	/**
	 * Looks up the views of activity_order_detail and wires the back button, person icon and
	 * action button to onClick. It must run after setContentView and before fillData, which writes
	 * into these fields.
	 */
	private void initViews() {
		orderNoText = (TextView) findViewById(R.id.order_text);
		orderTimeText = (TextView) findViewById(R.id.time_text);
		consigneeText = (TextView) findViewById(R.id.consignee_text);
		phoneText = (TextView) findViewById(R.id.phone_text);
		addressText = (TextView) findViewById(R.id.address_text);

		goodsList = (ListView) findViewById(R.id.product_list);

		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setOnClickListener(this);

		goodsCountText = (TextView) findViewById(R.id.goods_count_text);
		remarkText = (TextView) findViewById(R.id.remark_text);

		actionLayout = (LinearLayout) findViewById(R.id.action_layout);
		expressCompanyText = (TextView) findViewById(R.id.express_company_text);
		expressNoText = (TextView) findViewById(R.id.express_no_text);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

		backButton = (ImageView) this.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);

		expressLayout = (LinearLayout) findViewById(R.id.express_layout);

		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("订单详情");

		statusText = (TextView) findViewById(R.id.status_text);
		totalText = (TextView) findViewById(R.id.total_text);
		loginImage = (ImageView) findViewById(R.id.right_view);
		// The right-hand title-bar view is given a person icon, and clicking it opens the login
		// page in onClick.
		loginImage.setImageResource(R.drawable.icon_person);
		loginImage.setOnClickListener(this);

		plusMoneyText = (TextView) findViewById(R.id.plusMoney);
		discountText = (TextView) findViewById(R.id.discount);
		couponText = (TextView) findViewById(R.id.coupon);

		payTimeLabel = (TextView) findViewById(R.id.pay_time_label);

		tipText = (TextView) findViewById(R.id.tip_text);
		
		shippingFeeText = (TextView)findViewById(R.id.shipping_fee_text);
	}

	/**
	 * Copies orderDetail into the views, then sets the status text, the action button label and
	 * which panels show, all from orderStatus. It is called only from the order-info reply, after
	 * orderDetail has been assigned.
	 */
	private void fillData() {
		orderNoText.setText(orderDetail.orderSn);
		consigneeText.setText(orderDetail.consignee);
		phoneText.setText(orderDetail.mobile);
		addressText.setText(orderDetail.addressDetail);
		// The count is the size of orderDetailRequest.orderInfo.goods, the same object just
		// assigned to orderDetail. For example, three goods fill the goods_count_product format
		// with 3.
		goodsCountText.setText(String.format(getString(R.string.goods_count_product),orderDetailRequest.orderInfo.goods.size()));
		remarkText.setText(orderDetail.moneyPaid);
		totalText.setText(String.format(getString(R.string.order_actually_paid),
				orderDetail.orderAmount));// 实付款

		goodsList.setAdapter(new OrderItemAdapter(this, orderDetail.goods));

		// Amounts are shown as received with a sign prefix; for example, a shippingFee of "10.00"
		// displays as "+¥10.00".
		plusMoneyText.setText("+¥" + orderDetail.shippingFee);
		discountText.setText("-" + orderDetail.formatedBonus);
		couponText.setText("-" + orderDetail.formatedIntegralMoney);
		
		// By default the label and time show the payment time; the awaiting-payment branch
		// replaces both with the order time.
		payTimeLabel.setText("付款时间:");
		orderTimeText.setText(orderDetail.payTime);

		// Status codes are compared as strings, so orderStatus must be non-null. A code other than
		// 1, 2, 3, 6 or 7 hides the action button, the action layout and the whole bottom bar.
		if (orderDetail.orderStatus.equals("1")) { // 待付款1
			expressLayout.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(getString(R.string.payment));
			actionLayout.setVisibility(View.GONE);
			statusText.setText("待付款");
			payTimeLabel.setText("下单时间：");
			tipText.setVisibility(View.VISIBLE);
			tipText.setText("请在规定时间内结算，过期订单将取消");
			orderTimeText.setText(orderDetail.orderTime);
		} else if (orderDetail.orderStatus.equals("2")) { // 待收货2
			expressLayout.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(getString(R.string.confirm_receive));
			actionLayout.setVisibility(View.VISIBLE);
			expressCompanyText.setText(orderDetail.shippingName);
			expressNoText.setText(orderDetail.deliverySn);
			statusText.setText("待收货");
		} else if (orderDetail.orderStatus.equals("7")) { // 待发货7
			expressLayout.setVisibility(View.VISIBLE);
			statusText.setText("待发货");
		} else if (orderDetail.orderStatus.equals("3")) { // 交易完成3
			statusText.setText("交易完成");
		} else if (orderDetail.orderStatus.equals("6")) { // 已取消6
			statusText.setText("已取消");
		} else {
			actionButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
		shippingFeeText.setText("-"+orderDetail.formatedDiscount);
		goodsList.setOnItemClickListener(new OrderDetailItemClickListener(this));
	}
	/**
	 * Builds an ORDER_INFO from orderDetail and hands it to PayHelper. The first goods entry
	 * supplies both the name and the description, so goods must be non-empty, and orderId must
	 * parse as an int.
	 */
	private void payByAlipay(){
		PayHelper payHelper=new PayHelper(this);	    	
    	ORDER_INFO order=new ORDER_INFO();
		order.goodsName=((OrderGoods) orderDetail.goods.get(0)).goodsName;
		order.orderId=Integer.parseInt(orderDetail.orderId);
		order.orderSn=orderDetail.orderSn;
		order.description = ((OrderGoods) orderDetail.goods.get(0)).goodsName;//填订单中第一个商品描述
		order.amount=orderDetail.orderAmount;
		payHelper.pay(order);
	}
	/**
	 * One callback serves all three services and is dispatched by URL suffix. The order-info test
	 * is a separate if, checked before the if/else chain below.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus res) {
		if (url.endsWith("/order/info")) {
			orderDetail = orderDetailRequest.orderInfo;
			fillData();
		}
		// A confirmed receipt hides the bottom bar that holds the action button and shows a
		// success toast.
		if (url.endsWith("/order/affirmReceived")) {
			bottomLayout.setVisibility(View.GONE);
			Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
		}else if(url.endsWith("http://api.store.example/ecmobile/payment/wxpay/beforepay.php")){
			// The WeChat pre-pay reply is parsed into wxbeforepayResponse. A non-empty payInfo
			// starts WxPayHelper with the order amount, and an empty one shows a network-error
			// toast; payInfo must be non-null for the equals check.
			wxbeforepayResponse response = new wxbeforepayResponse();
			response.fromJson(jo);
			if(!response.payInfo.equals("")){
				WxPayHelper payHelper = new WxPayHelper(this);
				payHelper.amount = orderDetail.orderAmount;
				payHelper.pay(response.payInfo);//提交微信支付
			}else{
				Toast.makeText(this, "网络异常,请重新支付", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Back finishes the activity, and the person icon opens LoginActivity with message_to set to
	 * 1. The action button acts on orderStatus, so the order info must have loaded first.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.right_view:
			Intent intent = new Intent(this, LoginActivity.class); //跳往登陆页面
			intent.putExtra("message_to", 1); //传递数据到跳转页面
			this.startActivity(intent);
			break;
		case R.id.action_button:
			// For awaiting payment, payCode "alipay" pays at once through payByAlipay, while
			// "wxpay" first asks CartManager for pre-pay data, which comes back through
			// OnMessageResponse. Any other pay code does nothing.
			if (orderDetail.orderStatus.equals("1")) { // 待付款
				if(orderDetail.payCode.compareTo("alipay")==0)
					payByAlipay();
				else if(orderDetail.payCode.compareTo("wxpay")==0){
					wxPayManager.beforePay(Integer.parseInt(orderDetail.orderId));
				}
			} else if (orderDetail.orderStatus.equals("2")) { // 待收货
				// An empty order id skips the request, so parseInt is never called on an empty
				// string.
				if (!TextUtils.isEmpty(orderDetail.orderId)){
					orderListRequest.confirmReceived(Integer.parseInt(orderDetail.orderId));
				}
			}
			break;
		}
	}

	/**
	 * Views are bound before the order-info request is sent, because its reply calls fillData,
	 * which writes into them. Each service registers this activity as its listener right after it
	 * is created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		orderId = getIntent().getStringExtra("order_id"); //页面传递过来的值

		initViews();

		orderDetailRequest = new OrderInfoService(this);
		orderDetailRequest.addResponseListener(this);
		orderDetailRequest.loadOrderInfo(orderId);

		orderListRequest = new OrderService(this);
		orderListRequest.addResponseListener(this);
		
		this.wxPayManager = new CartManager(this); //微信实例
		this.wxPayManager.addResponseListener(this);
		// Reports the app start to the Umeng push agent.
		PushAgent.getInstance(this).onAppStart();
	}

	/**
	 * Pause and resume are passed to MobclickAgent for Umeng analytics session tracking.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
