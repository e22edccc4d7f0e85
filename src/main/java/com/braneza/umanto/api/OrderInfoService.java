/*
 * Requests the details of one order and keeps them in orderInfo. loadOrderInfo builds the JSON
 * body with buildOrderInfoParams and sends it as the "json" parameter to "/order/info" behind a
 * loading dialog. OrderInfoCallback then fills orderInfo from the reply's "data" object and calls
 * OnMessageResponse.
 */
package com.braneza.umanto.api;

import android.content.Context;
import android.text.TextUtils;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.OrderDetail;
import com.braneza.umanto.protocol.SESSION;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoService extends com.braneza.BeeFramework.c.BaseModel {

	/**
	 * Replaced by a new OrderDetail at the start of every loadOrderInfo call, so it holds the
	 * latest request's result.
	 */
	public OrderDetail orderInfo;
	
	public OrderInfoService(Context context)
	{
		super(context);
	}
	
	/**
	 * Keys are added only when present. A null session leaves out "session", and an empty or null
	 * orderId leaves out "order_id", so passing both as null gives {}.
	 */
	public JSONObject buildOrderInfoParams(SESSION session, String orderId) throws JSONException
	{
		JSONObject json = new JSONObject();
		
		if(session != null)
		{
			json.put("session", session.toJson());
		}
		
		if(!TextUtils.isEmpty(orderId))
		{
			json.put("order_id", orderId);
		}
		
		return json;
	}
	
	public void loadOrderInfo(String orderId)
	{
		
		// Created before the request so OrderInfoCallback has an object to fill.
		orderInfo = new OrderDetail();
		
		com.braneza.BeeFramework.c.BeeCallback loadOrderInfoCallback = new OrderInfoCallback(this);
		Map<String, Object> params = new HashMap<String, Object>();
		SESSION session = SESSION.getInstance();
		
		try {
			JSONObject json = buildOrderInfoParams(session,orderId);
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		com.external.a.b.AjaxCallback request = loadOrderInfoCallback.url("/order/info");
		request.type(JSONObject.class); 
		request.params(params);
		// The dialog carries the loading_message text. Unlike requests sent through query.ajax alone, this one
		// passes dialog.dialog ahead of the callback.
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.loading_message));
		query.progress(dialog.dialog).ajax(loadOrderInfoCallback);
	}

}
