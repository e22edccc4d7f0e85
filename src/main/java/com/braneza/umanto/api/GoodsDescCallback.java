/*
 * Stores the goods description of a "/goods/desc" reply on the owning GoodsDescModel, after the
 * owner's callback(...) has seen it.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.goodsdescResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the description HTML ("data") of any non-null reply into the owner.
 */
class GoodsDescCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final GoodsDescModel owner;

	GoodsDescCallback(GoodsDescModel owner)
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
        		goodsdescResponse response = new goodsdescResponse();
        		response.fromJson(jsonObject);
        		// No status is checked, so goodsDesc takes whatever response.data holds. A null
        		// reply keeps the old HTML and tells no listener.
        		owner.goodsDesc = response.data;
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
