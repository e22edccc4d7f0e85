package com.braneza.umanto.api;

import com.braneza.umanto.protocol.goodsdescResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the description HTML ("data") of any non-null reply into the owner.
 */
class GoodsDescCallback extends com.braneza.BeeFramework.c.d<JSONObject> {

	final GoodsDescModel owner;

	GoodsDescCallback(GoodsDescModel owner)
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
        		goodsdescResponse response = new goodsdescResponse();
        		response.fromJson(jsonObject);
        		owner.goodsDesc = response.data;
        		owner.OnMessageResponse(url, jsonObject, data);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
