package com.braneza.umanto.api;

import com.braneza.umanto.protocol.ordercancleResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notifies the owner only when cancellation succeeds. A failed or null reply produces no
 * OnMessageResponse at all.
 */
class OrderCancelCallback extends com.braneza.BeeFramework.c.d<JSONObject> {

	final OrderService owner;
	
	OrderCancelCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void a(String url, JSONObject jsonObject, com.external.a.b.d data)
    {
        owner.a(url, jsonObject, data);
        try {
            
        	ordercancleResponse response = new ordercancleResponse();
        	response.fromJson(jsonObject);
        	
        	if(jsonObject != null)
        	{
        		if(response.status.succeed == 1)
        		{
        			owner.OnMessageResponse(url, jsonObject, data);
        		}
        	}
        	
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
}
