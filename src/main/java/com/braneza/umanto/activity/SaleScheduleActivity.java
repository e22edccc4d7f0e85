/*
 * Shows the after-sales return progress as a paged list. onCreate creates OrderService and
 * requests the first page, then binds the back button, the title and an XListView with
 * pull-to-refresh off and load-more on. Load-more asks the service for the next page. Each
 * "/order/returnProgress" reply stops the list and swipe indicators, then builds or refreshes an
 * AfterSalesAdapter over the service's returnProgressList. It also turns load-more on or off from
 * the reply's paginated.more flag. Swipe refresh is handled by SaleScheduleRefreshListener.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.AfterSalesAdapter;
import com.braneza.umanto.api.OrderService;
import com.braneza.umanto.protocol.PAGINATED;

import org.json.JSONObject;

public class SaleScheduleActivity extends Activity implements OnClickListener,com.external.maxwin.view.XListViewListener,ResponseListener{
	
	private SwipeRefreshLayout refreshLayout;
	private View emptyView;
	private XListView listView;
	private AfterSalesAdapter progressAdapter;   
	
	private ImageView backButton;
	private TextView titleText;
	private ImageView messageButton;
	OrderService orderListRequest;
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus status) {
		if (url.endsWith("/order/returnProgress")) {
			// The XListView header and footer states are stopped and the refresh time is stamped,
			// so the list can be pulled again after each page.
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime();
			refreshLayout.setRefreshing(false);//刷新
			
			if (progressAdapter == null) {
				progressAdapter = new AfterSalesAdapter(this,orderListRequest.returnProgressList);   //退货进度
				listView.setAdapter(progressAdapter);
			} else {
				progressAdapter.notifyDataSetChanged(); //数据源改变，UI自动更新
			}
			
			// A paginated.more of 0 disables load-more, and any other value keeps it on. For
			// example, more = 1 after the first page lets onLoadMore fetch the next one.
			PAGINATED paginated = new PAGINATED();
			paginated.fromJson(jo.optJSONObject("paginated"));
			if (paginated.more == 0) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}

		}
		
	}
	
	/**
	 * Empty because pull-to-refresh is disabled on the XListView; swipe refresh goes through the
	 * SwipeRefreshLayout listener instead.
	 */
	@Override
	public void onRefresh(int id) {
	}

	/**
	 * The reply comes back through OnMessageResponse, where notifyDataSetChanged shows the updated
	 * list.
	 */
	@Override
	public void onLoadMore(int id) {
		// 加载更多
		orderListRequest.loadMoreReturnProgress();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_schedule);
		
		orderListRequest = new OrderService(this);
		orderListRequest.addResponseListener(this);
		orderListRequest.loadReturnProgress();
		
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("进度查询");
		
		messageButton = (ImageView) findViewById(R.id.right_view);
		messageButton.setOnClickListener(this);
		
		emptyView = findViewById(R.id.list_empty);
		
		listView = (XListView) findViewById(R.id.order_list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setRefreshTime();
		// The id 1 is passed back to onRefresh and onLoadMore, and neither of them reads it.
		listView.setXListViewListener(this, 1);
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.color_blue,
				R.color.color_orange, R.color.color_green,
				R.color.color_red);
		refreshLayout.setOnRefreshListener(new SaleScheduleRefreshListener(this));
		
	}

}
