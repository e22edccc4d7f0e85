/*
 * Carries out order operations for the current SESSION, each sending a JSON body as the "json"
 * parameter to a path under "/order". Every method fills a protocol request with
 * SESSION.getInstance() and either an order id or a pagination, serialises it with toJson, and
 * hands a callback class to query.ajax. That callback updates orders, paginated, the pay fields,
 * expressItems or returnProgressList and calls OnMessageResponse. The list loaders page by 10
 * orders, by 15 return-progress entries, or by one 100-entry page of returns.
 */
package com.braneza.umanto.api;

import android.content.Context;

import com.braneza.umanto.AppKeys;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.ExpressItem;
import com.braneza.umanto.protocol.PAGINATED;
import com.braneza.umanto.protocol.PAGINATION;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.protocol.orderaffirmReceivedRequest;
import com.braneza.umanto.protocol.ordercancleRequest;
import com.braneza.umanto.protocol.orderexpressRequest;
import com.braneza.umanto.protocol.orderlistRequest;
import com.braneza.umanto.protocol.orderpayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderService extends com.braneza.BeeFramework.c.BaseModel {
	
	/**
	 * Filled by the order-list callbacks: replaced on first-page loads and refreshes, appended to
	 * by loadMoreOrders, whose page number is derived from its size.
	 */
	public ArrayList orders = new ArrayList();
	/**
	 * Refers to the same list object as orders, so changes made through either name show in both
	 * until one field is reassigned.
	 */
	public ArrayList orderList = orders;
	
	/**
	 * Set by OrderPayCallback from a pay reply, and empty until the first non-null reply.
	 */
	public String payStatus = "";
	public String payDescription = "";
	public String payUrl = "";
	
	/**
	 * Set by OrderExpressCallback on a successful express reply, and null before that.
	 */
	public String expressNumber;
	
	/**
	 * Replaced by OrderExpressCallback only when a successful reply carries items.
	 */
	public ArrayList<ExpressItem> expressItems = new ArrayList<ExpressItem>();
	
	/**
	 * Updated on success by the order-list load, more and refresh callbacks.
	 */
	public PAGINATED paginated;
	
	/**
	 * Set to 1 by the first-page loaders and by loadMoreReturnProgress, while the page numbers
	 * sent are computed from list sizes.
	 */
	private int pageIndex = 1;
	
	/**
	 * Holds the ReturnProgressData entries from ReturnProgressCallback, and its size sets the page
	 * for loadMoreReturnProgress.
	 */
	public List returnProgressList = new ArrayList();
	
	public OrderService(Context context) {
		super(context);
	}

	/**
	 * Asks the server to cancel order id. OrderCancelCallback calls OnMessageResponse only on a
	 * successful non-null reply.
	 */
	public void cancelOrder(int id)
	{
		ordercancleRequest request = new ordercancleRequest();
		com.braneza.BeeFramework.c.BeeCallback callback = new OrderCancelCallback(this);
		
		SESSION session = SESSION.getInstance();
		
		request.session = session;
		request.orderId = id;
		
		Map<String, Object> params = new HashMap<String, Object>();
		// If toJson fails, the exception is dropped and the request goes out with no "json"
		// parameter, and the same holds in each method below.
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		// The AjaxCallback returned by url is set to parse a JSONObject and to carry params before
		// query.ajax sends the callback.
		com.external.a.b.AjaxCallback req = callback.url("/order/cancel");
		req.type(JSONObject.class); 
		req.params(params);
		query.ajax(callback);
		
	}
	
	/**
	 * Requests payment details for order id, which OrderPayCallback copies into payDescription,
	 * payStatus and payUrl.
	 */
	public void payOrder(int id) {
		orderpayRequest request = new orderpayRequest();
		com.braneza.BeeFramework.c.BeeCallback callback = new OrderPayCallback(this);
		
		SESSION session = SESSION.getInstance();
		
		request.session = session;
		request.orderId = id;
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		com.external.a.b.AjaxCallback req = callback.url("/order/pay");
		req.type(JSONObject.class); 
		req.params(params);
		// Pay passes a loading dialog through query.progress, while cancel and confirm go without one.
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.loading_message));
		query.progress(dialog.dialog).ajax(callback);
	}

	/**
	 * Tells the server the order was received, and confirmOrder is another name for this call.
	 */
	public void confirmReceived(int id)
	{
		orderaffirmReceivedRequest request = new orderaffirmReceivedRequest();
		com.braneza.BeeFramework.c.BeeCallback callback = new OrderAffirmReceivedCallback(this);
		request.session = SESSION.getInstance();
		request.orderId = id;
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		com.external.a.b.AjaxCallback req = callback.url("/order/affirmReceived");
		req.type(JSONObject.class); 
		req.params(params);
		query.ajax(callback);
		
	}
	
	public void confirmOrder(int id)
	{
		confirmReceived(id);
	}
	
	/**
	 * Starts the order list over at page 1 with 10 per page, filtered by type, and
	 * OrderListLoadCallback replaces orders. loadOrders and fetchOrders both call this same
	 * method.
	 */
	public void loadOrderList(String type)
	{
		pageIndex = 1;
		orderlistRequest request = new orderlistRequest();
		com.braneza.BeeFramework.c.BeeCallback loadOrderCallback = new OrderListLoadCallback(this);
		
		SESSION session = SESSION.getInstance();
		PAGINATION page = new PAGINATION();
		page.page = 1;
		page.count = 10;
		
		request.session = session;
		request.pagination = page;
		request.type = type;
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		
		com.external.a.b.AjaxCallback req = loadOrderCallback.url("/order/list");
		req.type(JSONObject.class); 
		req.params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.loading_message));
		query.ajax(loadOrderCallback);
		
	}
	
	public void loadOrders(String type)
	{
		loadOrderList(type);
	}
	
	public void fetchOrders(String type)
	{
		loadOrderList(type);
	}
	
	/**
	 * Requests the page after those already held, as page = orders.size() / 10 + 1. By integer
	 * division, 10 orders ask for page 2 and 25 orders for page 3, and OrderListMoreCallback
	 * appends the result.
	 */
	public void loadMoreOrders(String type)
	{
		orderlistRequest request = new orderlistRequest();
		com.braneza.BeeFramework.c.BeeCallback loadOrderCallback = new OrderListMoreCallback(this);
		
		SESSION session = SESSION.getInstance();
		PAGINATION page = new PAGINATION();
		page.page = orders.size() / 10 + 1;
		page.count = 10;
		
		request.session = session;
		request.pagination = page;
		request.type = type;
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		
		com.external.a.b.AjaxCallback req = loadOrderCallback.url("/order/list");
		req.type(JSONObject.class); 
		req.params(params);
		query.ajax(loadOrderCallback);
		
	}
	
	/**
	 * Fetches the first 15 return-progress entries from "/order/returnProgress", and
	 * ReturnProgressCallback clears and refills returnProgressList. No type is set on this
	 * request.
	 */
	public void loadReturnProgress(){
		pageIndex = 1;
		orderlistRequest request = new orderlistRequest();
		com.braneza.BeeFramework.c.BeeCallback loadOrderCallback = new ReturnProgressCallback(this);
		
		SESSION session = SESSION.getInstance();
		PAGINATION page = new PAGINATION();
		page.page = 1;
		page.count = 15;
		
		request.session = session;
		request.pagination = page;
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		
		com.external.a.b.AjaxCallback req = loadOrderCallback.url("/order/returnProgress");
		req.type(JSONObject.class); 
		req.params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.loading_message));
		query.ajax(loadOrderCallback);
	}
	
	/**
	 * Requests the next return-progress page as returnProgressList.size() / 15 + 1, so 15 entries
	 * ask for page 2. The reply goes to ReturnProgressMoreCallback.
	 */
	public void loadMoreReturnProgress(){
		pageIndex = 1;
		orderlistRequest request = new orderlistRequest();
		com.braneza.BeeFramework.c.BeeCallback loadOrderCallback = new ReturnProgressMoreCallback(this);
		
		SESSION session = SESSION.getInstance();
		PAGINATION page = new PAGINATION();
		page.page = returnProgressList.size() / 15 + 1;
		page.count = 15;
		
		request.session = session;
		request.pagination = page;
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		
		com.external.a.b.AjaxCallback req = loadOrderCallback.url("/order/returnProgress");
		req.type(JSONObject.class); 
		req.params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.loading_message));
		query.ajax(loadOrderCallback);
	}

	
	/**
	 * Loads returns from "/order/returnList" as one page of up to 100. OrderListRefreshCallback
	 * puts them into orders, replacing any order list held there.
	 */
	public void loadReturnList()
	{
		pageIndex = 1;
		orderlistRequest request = new orderlistRequest();
		com.braneza.BeeFramework.c.BeeCallback loadOrderCallback = new OrderListRefreshCallback(this);
		
		SESSION session = SESSION.getInstance();
		PAGINATION page = new PAGINATION();
		page.page = 1;
		page.count = 100;
		
		request.session = session;
		request.pagination = page;
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		
		com.external.a.b.AjaxCallback req = loadOrderCallback.url("/order/returnList");
		req.type(JSONObject.class); 
		req.params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.loading_message));
		query.ajax(loadOrderCallback);
		
	}
	
	
	
	/**
	 * Sends expressNo in the request's orderId field to "/order/express" behind a loading dialog.
	 * OrderExpressCallback stores the returned expressNumber and items.
	 */
	public void submitExpress(String expressNo)
	{
		orderexpressRequest request = new orderexpressRequest();
		com.braneza.BeeFramework.c.BeeCallback callback = new OrderExpressCallback(this);
		request.session = SESSION.getInstance();
		request.orderId = expressNo;
		// Express submission also carries AppKeys.getAppKey(context), which the other order requests do
		// not send.
		request.appKey = AppKeys.getAppKey(context);
		
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			JSONObject json = request.toJson();
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		com.external.a.b.AjaxCallback req = callback.url("/order/express");
		req.type(JSONObject.class); 
		req.params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.loading_message));
		query.progress(dialog.dialog).ajax(callback);
	}
}
