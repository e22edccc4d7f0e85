/*
 * Shows the user's orders for one status, taken from the "flag" argument, and handles paying,
 * cancelling and receiving them. onViewCreated creates the order and cart managers, registers as
 * their listener and starts the first load. OnMessageResponse branches on the URL suffix. List
 * responses end the loading indicators, set load-more from the paging data and call
 * updateOrderList, which picks an adapter by status. Pay responses open a web payment page or
 * WeChat pay, and cancel or receipt responses reload the list. Payment results come back through
 * onActivityResult by request code, and an EventBus event, registered between onCreateView and
 * onDestroyView, opens the success page.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.AppKeys;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.BannerWebActivity;
import com.braneza.umanto.activity.OtherPayWebActivity;
import com.braneza.umanto.activity.PaySuccessedActivity;
import com.braneza.umanto.activity.PayWebActivity;
import com.braneza.umanto.activity.SaleScheduleActivity;
import com.braneza.umanto.activity.MainActivity;
import com.braneza.umanto.activity.OrderActivity;
import com.braneza.umanto.adapter.OrderListAdapter;
import com.braneza.umanto.adapter.OrderStatusListAdapter;
import com.braneza.umanto.adapter.ReviewOrderAdapter;
import com.braneza.umanto.api.CartManager;
import com.braneza.umanto.api.OrderService;
import com.braneza.umanto.crypto.PayHelper;
import com.braneza.umanto.protocol.ORDER_INFO;
import com.braneza.umanto.protocol.wxbeforepayResponse;
import com.braneza.umanto.wxpay.WxPayHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class OrderFragment extends Fragment implements View.OnClickListener, com.external.maxwin.view.XListViewListener, ResponseListener
{
	private XListView orderListView;
	/**
	 * orderListAdapter serves both "await_pay" (mode 1) and "shipped" (mode 3). Since it is built
	 * only once, the mode of the first status shown sticks.
	 */
	private OrderStatusListAdapter orderListAdapter;
	private OrderListAdapter allOrdersAdapter;
	/**
	 * Shared by "await_comment" (mode 1) and "await_returns" (mode 2), and likewise built once.
	 */
	private ReviewOrderAdapter reviewOrderAdapter;
	private View emptyView;
	OrderService orderManager;
	CartManager payManager;
	/**
	 * The order read by startPayment for payment and by onEvent for the amount shown.
	 */
	ORDER_INFO currentOrder;
	/**
	 * From the "flag" argument. updateOrderList acts on "await_pay", "shipped", "all",
	 * "await_comment" and "await_returns", and any other value only toggles the empty view.
	 */
	String statusFlag;
	private SwipeRefreshLayout refreshLayout;
	private LinearLayout bottomBar;
	private TextView afterSalesButton;
	private TextView saleScheduleButton;

	/**
	 * Created at the end of onViewCreated. updateOrderList passes the adapter whatever this holds
	 * at that moment.
	 */
	public Handler refreshHandler;

	private String defaultStatus = "00";

	final void startPayment(){
		PayHelper helper = new PayHelper(this.getActivity());
		helper.startPayment(currentOrder);
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus otherData)
	{
		this.getActivity().getResources();
		
		if (url.endsWith("/order/list"))
		{
			orderListView.stopRefresh();
			orderListView.stopLoadMore();
			orderListView.setRefreshTime();

			refreshLayout.setRefreshing(false);
			
			// more == 0 means the server has no further pages, so pull-to-load-more is turned off.
			if (orderManager.paginated.more == 0)
				orderListView.setPullLoadEnable(false);
			else
				orderListView.setPullLoadEnable(true);

			updateOrderList();
		}
		else if(url.endsWith("/order/pay")) {

			// A non-empty payUrl opens PayWebActivity for result 8. Otherwise a non-empty
			// payDescription is shown as HTML with no result expected. If both are empty, nothing
			// happens.
			String payHtml = orderManager.payDescription;
			String payUrl = orderManager.payUrl;
			// Request code 8 is handled in onActivityResult, which reloads the list on success.
			if(payUrl != null && !"".equals(payUrl))	{
				Intent intent = new Intent(this.getActivity(), PayWebActivity.class);
				intent.putExtra("pay_url", payUrl);
				this.startActivityForResult(intent, 8);
			}
			else if(payHtml != null && !"".equals(payHtml))	{
				Intent intent = new Intent(this.getActivity(), OtherPayWebActivity.class);
				intent.putExtra("html", payHtml);
				this.startActivity(intent);
			}
		}else if(url.endsWith("http://api.store.example/ecmobile/payment/wxpay/beforepay.php")) {
			wxbeforepayResponse response= new wxbeforepayResponse();
			response.fromJson(jo);
			// An empty prepay id means the server could not prepare the WeChat payment, so only a
			// toast is shown.
			if(!response.prepayId.equals("")){
				WxPayHelper helper = new WxPayHelper(this.getActivity());
				helper.pay(response.prepayId);
			}else{
				Toast.makeText(this.getActivity(),"网络异常,请重新支付", Toast.LENGTH_SHORT).show();
			}
		}

		else if(url.endsWith("/order/cancel")) {

			// Reloads with the current status so the changed order moves or leaves the list.
			orderManager.loadOrderList(statusFlag);
		}
		else if(url.endsWith("/order/affirmReceived")) {

			orderManager.loadOrderList(statusFlag);
		}
		else if(url.endsWith("/order/returnList")) {
			orderListView.stopRefresh();
			orderListView.stopLoadMore();
			orderListView.setRefreshTime();

			refreshLayout.setRefreshing(false);

			if (orderManager.paginated.more == 0)
				orderListView.setPullLoadEnable(false);
			else
				orderListView.setPullLoadEnable(true);

			updateOrderList();
		}
	}

	public void updateOrderList(){
		Resources resource = this.getActivity().getResources();
		String order_your_first = resource.getString(R.string.order_your_first);

		// With no orders, the empty view replaces the list.
		if (orderManager.orders.size() == 0)	{
			emptyView.setVisibility(View.VISIBLE);
			orderListView.setVisibility(View.GONE);
		} else	{
			emptyView.setVisibility(View.GONE);
			orderListView.setVisibility(View.VISIBLE);
		}
		
		if (statusFlag.equals("await_pay"))	{
			bottomBar.setVisibility(View.GONE);
			if (orderListAdapter == null)	{
				orderListAdapter = new OrderStatusListAdapter(this.getActivity(), orderManager.orders, 1);
				orderListView.setAdapter(orderListAdapter);
			}
			else	{
				// The adapter gets the manager's current list reference before notifying, so any
				// list the manager replaced is picked up.
				orderListAdapter.orders = orderManager.orders;
				orderListAdapter.notifyDataSetChanged();
			}
			
			orderListAdapter.handler = refreshHandler;
		}
		else if(statusFlag.equals("shipped"))	{
			bottomBar.setVisibility(View.GONE);
			if (orderListAdapter == null)	{
				orderListAdapter = new OrderStatusListAdapter(this.getActivity(), orderManager.orders, 3);
				orderListView.setAdapter(orderListAdapter);
			}
			else	{
				orderListAdapter.orders = orderManager.orders;
				orderListAdapter.notifyDataSetChanged();
			}
			orderListAdapter.handler = refreshHandler;
		}
		else if (statusFlag.equals("all"))	{
			bottomBar.setVisibility(View.GONE);
			if (allOrdersAdapter == null)	{
				allOrdersAdapter = new OrderListAdapter(this.getActivity(), orderManager.orders);
				orderListView.setAdapter(allOrdersAdapter);
			}
			else	{
				allOrdersAdapter.orders = orderManager.orders;
				allOrdersAdapter.notifyDataSetChanged();
			}
			allOrdersAdapter.handler = refreshHandler;
		}
		else if(statusFlag.equals("await_comment"))	{
			bottomBar.setVisibility(View.GONE);
			if (reviewOrderAdapter == null)	{
				reviewOrderAdapter = new ReviewOrderAdapter(this.getActivity(),orderManager.orders, 1);
				orderListView.setAdapter(reviewOrderAdapter);
			}
			else	{
				reviewOrderAdapter.list = orderManager.orders;
				reviewOrderAdapter.notifyDataSetChanged();
			}
			
			reviewOrderAdapter.handler = refreshHandler;
		}
		else if(statusFlag.equals("await_returns"))	{

			// Only the returns view shows the bottom bar with the after-sales buttons.
			bottomBar.setVisibility(View.VISIBLE);
			if (reviewOrderAdapter == null)	{
				reviewOrderAdapter = new ReviewOrderAdapter(this.getActivity(),orderManager.orders, 2);
				orderListView.setAdapter(reviewOrderAdapter);
			}
			else	{
				reviewOrderAdapter.list = orderManager.orders;
				reviewOrderAdapter.notifyDataSetChanged();
			}

			reviewOrderAdapter.handler = refreshHandler;
		}
	}
	
	@Override
	public void onRefresh(int id) {
		
	}

	@Override
	public void onLoadMore(int id) {
		// Fetches the next page for the current status; the response comes back through the
		// /order/list branch.
		orderManager.loadMoreOrders(statusFlag);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// After request 10, the dialog buttons open the home screen or the order list. "fail" in
		// any case, or exactly "cancel", shows the failure toast.
		if (requestCode == 10)	{
			if (intent != null)	{
				Bundle extras = intent.getExtras();
				String pay_result = extras.getString("pay_result");

				if (pay_result.equalsIgnoreCase("success"))	{
					Resources resource = getResources();
					String payTitle = resource.getString(R.string.pay_successed);
					String payMsg = resource.getString(R.string.pay_result_confirm_message);
			    	CommonDialog commonDialog = new CommonDialog(this.getActivity(), payTitle, payMsg);
			    	commonDialog.show();
			    	
			    	commonDialog.positiveButton.setOnClickListener(new View.OnClickListener()	{

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(OrderFragment.this.getActivity(), MainActivity.class);
							intent.putExtra("flag", "welcom_navigation");
							startActivity(intent);
						}
					});
			    	
			    	commonDialog.negativeButton.setOnClickListener(new View.OnClickListener()	{
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(OrderFragment.this.getActivity(),
									OrderActivity.class);
							intent.putExtra("flag", "all");
							startActivity(intent);
						}
			    		
			    	});
				}	else if (pay_result.equalsIgnoreCase("fail") || pay_result.equals("cancel"))	{
					ToastView toast = new ToastView(this.getActivity(), getResources()
							.getString(R.string.pay_fail));
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
		else	if (requestCode == 7)	{
			if (intent != null)	{
				Bundle extras = intent.getExtras();
				String pay_result = extras.getString("pay_result");

				if (pay_result.equalsIgnoreCase("success"))	{
					orderManager.loadOrderList(statusFlag);
					Resources resource = getResources();
					String payTitle = resource.getString(R.string.pay_successed);
					String payMsg = resource.getString(R.string.pay_result_confirm_message);
			    	CommonDialog commonDialog = new CommonDialog(this.getActivity(), payTitle, payMsg);
			    	commonDialog.show();
			    	
			    	commonDialog.positiveButton.setOnClickListener(new View.OnClickListener()	{
						@Override
						public void onClick(View v) {
							OrderFragment.this.getActivity().finish();
						}
					});
			    	
			    	commonDialog.negativeButton.setOnClickListener(new View.OnClickListener()	{
						@Override
						public void onClick(View v) {

						}
			    		
			    	});
				}	else if (pay_result.equalsIgnoreCase("fail"))	{
					ToastView toast = new ToastView(this.getActivity(), getResources()
							.getString(R.string.pay_fail));
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
		else	if (requestCode == 8)	{
			if (intent != null)	{
				Bundle extras = intent.getExtras();
				String pay_result = extras.getString("pay_result");

				if (pay_result.equalsIgnoreCase("success"))	{
					orderManager.loadOrderList(statusFlag);
					Resources resource = getResources();
					String payTitle = resource.getString(R.string.pay_successed);
					String payMsg = resource.getString(R.string.pay_result_confirm_message);
					CommonDialog commonDialog = new CommonDialog(this.getActivity(), payTitle, payMsg);
					commonDialog.show();

					commonDialog.positiveButton.setOnClickListener(new View.OnClickListener()	{

						@Override
						public void onClick(View v) {
							Intent intentHome = new Intent(getActivity(), MainActivity.class);
							intentHome.putExtra("flag", "default");
							startActivity(intentHome);
						}
					});

					commonDialog.negativeButton.setOnClickListener(new View.OnClickListener()	{
						@Override
						public void onClick(View v) {

						}

					});
				}	else if (pay_result.equalsIgnoreCase("fail"))	{
					ToastView toast = new ToastView(this.getActivity(), getResources()
							.getString(R.string.pay_fail));
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.an_order_sale_schedule:
				intent = new Intent(this.getActivity(), SaleScheduleActivity.class);
				startActivity(intent);
				break;
			case R.id.an_order_sale_return:
				intent = new Intent(this.getActivity(), BannerWebActivity.class);
				intent.putExtra("title","售后帮助");
				intent.putExtra("url","http://api.store.example/article.php?id=4");
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Paired with the unregister in onDestroyView, so each view lifetime registers exactly
		// once.
		EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.my_order_page, null);
	}

	// Event bus callback: opens the payment success page for the current order.
	public void onEvent(Object event){
		// Any event delivered to this subscriber is cast to Message, but the message itself is not
		// read.
		Message message= (Message) event;
		Intent intent = new Intent(this.getActivity(), PaySuccessedActivity.class);
		intent.putExtra("money",currentOrder.orderAmount);
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// Detaches from both managers so responses that arrive after the view is gone don't touch
		// released views.
		orderManager.removeListener(this);
		payManager.removeListener(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Analytics run only when an app key is present, and the page is named after the host
		// activity's "flag" extra.
		if (AppKeys.getAppKey(getActivity()) != null) {
			MobclickAgent.onPageEnd(getActivity().getIntent().getStringExtra("flag"));
			MobclickAgent.onPause(getActivity());
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (AppKeys.getAppKey(getActivity()) != null) {
			MobclickAgent.onPageStart(getActivity().getIntent().getStringExtra("flag")); // 统计页面
			MobclickAgent.onResume(getActivity(), AppKeys.getAppKey(getActivity()), "");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		Bundle extras = this.getArguments();
		// Without arguments statusFlag stays null.
		if (extras != null)	{
			statusFlag = extras.getString("flag");
		}
		
		emptyView = getView().findViewById(R.id.order_list_empty_view);
		orderListView = (XListView) getView().findViewById(R.id.list);
		orderListView.setPullLoadEnable(true);
        orderListView.setPullRefreshEnable(false);

        orderListView.setRefreshTime();
        // Id 1 comes back as the id argument of onRefresh and onLoadMore.
        orderListView.setXListViewListener(this, 1);
		
		bottomBar = (LinearLayout)getView().findViewById(R.id.an_order_page_bottom_bar);
		
		refreshLayout = (SwipeRefreshLayout)getView().findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.base_color_1, R.color.base_color_2, R.color.base_color_3, R.color.base_color_4);
		refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
		afterSalesButton = (TextView)getView().findViewById(R.id.an_order_sale_return);
		afterSalesButton.setOnClickListener(this);
		saleScheduleButton = (TextView)getView().findViewById(R.id.an_order_sale_schedule);
		saleScheduleButton.setOnClickListener(this);
		orderManager = new OrderService(this.getActivity());
		// Registered before the first load so its response is delivered here.
		orderManager.addResponseListener(this);

		payManager= new CartManager(getActivity());
		payManager.addResponseListener(this);

		// Returns use a separate endpoint; every other status loads through loadOrderList.
		if (statusFlag.equals("await_returns")) {
			orderManager.loadReturnList();
		} else {
			orderManager.loadOrderList(statusFlag);
		}
		// Assigned after the loads start, and the adapters pick it up whenever updateOrderList
		// next runs.
		refreshHandler = new OrderActionHandler(this);
		
	}
	
	
}
