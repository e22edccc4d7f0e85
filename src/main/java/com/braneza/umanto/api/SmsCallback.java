/*
 * Replaces the owner SmsService's messages with a reply's data. The owner's callback sees every
 * result. A non-null reply is parsed into a msgResponse, messages is cleared and refilled only
 * when succeed is 1, and OnMessageResponse follows either way.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.msgResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final SmsService owner;
	
	SmsCallback(SmsService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject rootObject, com.external.a.b.AjaxStatus status)
    {
        try {
        	
        	owner.callback(url, rootObject, status);
        	
        	if(rootObject != null)
        	{
        		msgResponse response = new msgResponse();
        		response.fromJson(rootObject);
        		
            	if(response.status.succeed == 1)
            	{
            		// A failed reply leaves the previous messages in place, while a successful one
            		// with no data leaves the list empty.
            		owner.messages.clear();
            		
            		List list = response.data;
                	if(list != null && list.size() > 0)
                	{
                		owner.messages.addAll(list);
                	}
            	}
            	
            	owner.OnMessageResponse(url,rootObject,status);
        	}
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
