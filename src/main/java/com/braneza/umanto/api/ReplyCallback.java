package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.b_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a reply that the owner keeps nothing of straight to its listeners; they read the JSON
 * themselves. A null reply reaches only the owner's a(...).
 */
class ReplyCallback extends com.braneza.BeeFramework.c.d<JSONObject> {

	final b_2 owner;

	ReplyCallback(b_2 owner)
	{
		this.owner = owner;
	}
    @Override
    public void a(String url, JSONObject jsonObject, com.external.a.b.d data)
    {
        owner.a(url, jsonObject, data);
        try {
        	if(jsonObject != null)
        	{
        		owner.OnMessageResponse(url, jsonObject, data);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
