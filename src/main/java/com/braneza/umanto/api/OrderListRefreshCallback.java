/*
 * Replaces the owner OrderService's orders with a fresh list, as requested by loadReturnList.
 * After the owner's callback, the reply is parsed into an orderlistResponse. On succeed 1, orders
 * is cleared and refilled and paginated is updated, and OnMessageResponse follows for any non-null
 * reply.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.orderlistResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListRefreshCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	OrderListRefreshCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
            
        	orderlistResponse response = new orderlistResponse();
        	response.fromJson(jsonObject);
        	
        	if(jsonObject != null)
        	{
        		if(response.status.succeed == 1)
        		{
        			// Cleared only on success, so a failed refresh keeps the old orders.
        			owner.orders.clear();
                    
                    ArrayList list = response.data;
                    if(list != null && list.size() > 0)
                    {
                    	owner.orders.addAll(list);
                    }
                    
                    owner.paginated = response.paginated;
        		}
        		
        		owner.OnMessageResponse(url,jsonObject,status);
        	}
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
