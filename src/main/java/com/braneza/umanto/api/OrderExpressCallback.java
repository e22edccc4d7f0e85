/*
 * Stores the result of an express submission on the owner OrderService. After the owner's
 * callback, the reply is parsed into an orderexpressResponse. On succeed 1 the express number is
 * copied, and expressItems is replaced when the data carries items. OnMessageResponse follows for
 * any non-null reply.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.ORDER_EXPRESS_DATA;
import com.braneza.umanto.protocol.orderexpressResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OrderExpressCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	OrderExpressCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
            
        	orderexpressResponse response = new orderexpressResponse();
        	response.fromJson(jsonObject);
        	
        	if(jsonObject != null)
        	{
        		if(response.status.succeed == 1)
        		{
        			ORDER_EXPRESS_DATA orderExpressData = response.data;
        			// Set before the items check, so the number updates even when items is empty.
        			owner.expressNumber = orderExpressData.expressNumber;
        			
        			ArrayList list = orderExpressData.items;
            		// An empty or missing items list leaves the previous expressItems in place,
            		// unlike the order-list callbacks, which clear first.
            		if(list != null && list.size() > 0)
            		{
            			owner.expressItems.clear();
            			owner.expressItems.addAll(list);
            		}
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        	
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
}
