/*
 * Handles the reply to a confirm-received request from OrderService. The owner's callback sees
 * every result, and the reply is then parsed into an orderaffirmReceivedResponse.
 * OnMessageResponse is called only when the reply is non-null and its succeed flag is 1, so
 * failures reach only the owner's callback.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.orderaffirmReceivedResponse;

import org.json.JSONException;
import org.json.JSONObject;

class OrderAffirmReceivedCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	OrderAffirmReceivedCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
            
        	orderaffirmReceivedResponse response = new orderaffirmReceivedResponse();
        	// No OrderService field changes here, so the reply itself is the whole result.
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
