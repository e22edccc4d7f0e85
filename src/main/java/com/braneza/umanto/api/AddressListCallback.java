/*
 * Turns the JSON reply to an address-list request into the owner AddressManager's address list.
 * The owner's callback sees every reply first. A non-null reply is parsed into an
 * addresslistResponse, and when its succeed flag is 1 the owner's addresses are replaced by the
 * returned data before OnMessageResponse passes the reply on.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.addresslistResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final AddressManager owner;
	
	AddressListCallback(AddressManager owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject rootObject, com.external.a.b.AjaxStatus status)
    {
        try {
        	
        	// Runs before the null check, so the owner also sees failed and empty replies.
        	owner.callback(url, rootObject, status);
        	
        	if(rootObject != null)
        	{
        		addresslistResponse response = new addresslistResponse();
        		response.fromJson(rootObject);
        		
            	if(response.status.succeed == 1)
            	{
            		// Cleared even when the reply carries no data, so a successful empty reply
            		// leaves an empty list.
            		owner.addresses.clear();
            		
            		ArrayList list = response.data;
                	if(list != null && list.size() > 0)
                	{
                		owner.addresses.addAll(list);
                	}
            	}
            	
            	// Reached for any non-null reply, whether it succeeded or not.
            	owner.OnMessageResponse(url,rootObject,status);
        	}
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
