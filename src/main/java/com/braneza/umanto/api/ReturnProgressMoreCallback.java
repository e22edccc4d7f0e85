/*
 * Adds a page of return progress entries to the owning OrderService. The owner's callback(...)
 * runs for every reply. A non-null reply is parsed with no status check and then reaches the
 * listeners.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.ReturnProgressData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the entries of the reply's "data" array to the owner's return progress list.
 */
class ReturnProgressMoreCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final OrderService owner;
	
	ReturnProgressMoreCallback(OrderService owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        
        if(jsonObject != null){
        	try{
        		JSONArray dataArray = jsonObject.optJSONArray("data");
        		// Nothing is cleared, so each reply extends the list. A missing "data" array adds
        		// nothing, but the listeners are still told.
        		for(int i = 0; dataArray != null && i < dataArray.length(); i++){
        			ReturnProgressData returnProgressData = new ReturnProgressData();
        			returnProgressData.fromJson(dataArray.optJSONObject(i));
        			owner.returnProgressList.add(returnProgressData);
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        	} catch (JSONException e){
        		e.printStackTrace();
        	}
        }
    }
}
