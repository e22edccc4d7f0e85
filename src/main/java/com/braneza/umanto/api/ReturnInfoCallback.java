/*
 * Parses an "/order/returnInfo" reply into the owning ReturnController after the owner's
 * callback(...) has seen it.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.ReturnInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the owner's returnInfo with any non-null reply; the screens check no status.
 */
class ReturnInfoCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final ReturnController owner;

	ReturnInfoCallback(ReturnController owner)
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
        		// A new ReturnInfo is built from the whole reply object, not from a "data" entry,
        		// and it replaces the old one, so nothing from an earlier read carries over.
        		ReturnInfo returnInfo = new ReturnInfo();
        		returnInfo.fromJson(jsonObject);
        		owner.returnInfo = returnInfo;
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
