/*
 * Handles the first page of an order list requested by loadOrderList. After the owner's callback,
 * the reply is parsed into an orderlistResponse. On succeed 1, orders is cleared, refilled with
 * the returned data, and paginated is updated. OnMessageResponse follows for any non-null reply.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.orderlistResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListLoadCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	OrderListLoadCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject rootObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, rootObject, status);
        try {
            
        	orderlistResponse response = new orderlistResponse();
        	response.fromJson(rootObject);
        	
        	if(rootObject != null)
        	{
        		if(response.status.succeed == 1)
            	{
            		// Clearing replaces the list, so a reload after loadMoreOrders starts again
            		// from page one's entries.
            		owner.orders.clear();
                    
                    ArrayList list = response.data;
                    if(list != null && list.size() > 0)
                    {
                    	owner.orders.addAll(list);
                    }
                    
                    // Kept for paging, while loadMoreOrders itself computes the next page from the
                    // size of orders.
                    owner.paginated = response.paginated;
            	}
            	owner.OnMessageResponse(url,rootObject,status);
        	}
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
}
