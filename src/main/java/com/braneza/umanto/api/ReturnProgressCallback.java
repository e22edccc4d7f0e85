/*
 * Replaces the owner OrderService's returnProgressList with the entries of a return-progress
 * reply. The owner's callback sees every result. For a non-null reply the list is cleared, each
 * element of "data" becomes a ReturnProgressData, and OnMessageResponse follows.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.ReturnProgressData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReturnProgressCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	ReturnProgressCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        
        if(jsonObject != null){
        	try{
        		
        		// Cleared before parsing, with no status check, so a reply without a "data" array
        		// leaves the list empty.
        		owner.returnProgressList.clear();
        	
        		JSONArray dataArray = jsonObject.optJSONArray("data");
        		for(int i = 0; dataArray != null && i < dataArray.length(); i++){
        			JSONObject data_item = dataArray.optJSONObject(i);
        			ReturnProgressData returnProgressData = new ReturnProgressData();
        			// A JSONException here ends the loop, skips OnMessageResponse and keeps the
        			// entries added so far.
        			returnProgressData.fromJson(data_item);
        			owner.returnProgressList.add(returnProgressData);
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        		
        	} catch (JSONException e){
        		e.printStackTrace();
        	}
        }
    }
}
