package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a reply that the owner keeps nothing of straight to its listeners; they read the JSON
 * themselves. A null reply reaches only the owner's callback(...).
 */
class ReplyCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final BaseModel owner;

	ReplyCallback(BaseModel owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
        	if(jsonObject != null)
        	{
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
