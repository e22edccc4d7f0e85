/*
 * Appends a further page of orders requested by loadMoreOrders. After the owner's callback, the
 * reply is parsed into an orderlistResponse. On succeed 1 each returned order is added after the
 * existing ones and paginated is updated.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.orderlistResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListMoreCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	OrderListMoreCallback(OrderService owner)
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
        			ArrayList list = response.data;
                	if(list != null && list.size() > 0)
                	{
                		// Appending keeps earlier pages. Adding a page of 10 to 10 held orders
                		// gives 20, so the next loadMoreOrders asks for page 3.
                		for(int i = 0 ; i < list.size() ; i++)
                		{
                			owner.orders.add(list.get(i));
                		}
                	}
                	
                	owner.paginated = response.paginated;
        		}
        	}
        	// Outside the null check, so OnMessageResponse also runs for a null reply, unlike the
        	// load and refresh callbacks.
        	owner.OnMessageResponse(url,jsonObject,status);
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
