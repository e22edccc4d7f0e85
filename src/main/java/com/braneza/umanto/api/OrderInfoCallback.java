/*
 * Fills the owner OrderInfoService's orderInfo from the reply's "data" object. The owner's
 * callback sees every result, and a null reply ends there. loadOrderInfo creates a fresh
 * OrderDetail before each request, so fromJson writes into that new object.
 */
package com.braneza.umanto.api;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderInfoService owner;
	
	OrderInfoCallback(OrderInfoService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject rootObject, com.external.a.b.AjaxStatus status)
    {
    	owner.callback(url, rootObject, status);
        if (rootObject == null) return;
        try {
            
        	owner.orderInfo.fromJson(rootObject.optJSONObject("data"));
        	
        	owner.OnMessageResponse(url, rootObject, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
