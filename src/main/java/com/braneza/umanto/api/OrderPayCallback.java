/*
 * Copies a pay reply's description, status and URL onto the owner OrderService for its listener to
 * read. The owner's callback sees every result. The reply is then parsed into an orderpayResponse,
 * and when it is non-null its data is copied and OnMessageResponse is called.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.orderpayResponse;

import org.json.JSONException;
import org.json.JSONObject;

class OrderPayCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	OrderPayCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
            
        	orderpayResponse response = new orderpayResponse();
        	response.fromJson(jsonObject);
        	
        	if(jsonObject != null)
        	{	
        		// The three fields start as empty strings and keep their previous values until a
        		// non-null reply arrives.
        		owner.payDescription = response.data.description;
        		owner.payStatus = response.data.status;
        		owner.payUrl = response.data.url;
        		owner.OnMessageResponse(url,jsonObject,status);
        	}
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
