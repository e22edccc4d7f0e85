/*
 * Handles the reply to an order-cancel request from OrderService. After the owner's callback, the
 * reply is parsed into an ordercancleResponse and passed to OnMessageResponse only when it is
 * non-null with succeed 1. No OrderService state changes, and a failed cancel is seen only through
 * the owner's callback.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.ordercancleResponse;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCancelCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	OrderCancelCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
            
        	ordercancleResponse response = new ordercancleResponse();
        	response.fromJson(jsonObject);
        	
        	if(jsonObject != null)
        	{
        		if(response.status.succeed == 1)
        		{
        			owner.OnMessageResponse(url, jsonObject, status);
        		}
        	}
        	
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
}
