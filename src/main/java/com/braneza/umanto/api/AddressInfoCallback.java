package com.braneza.umanto.api;

import com.braneza.umanto.protocol.ADDRESS;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the owner's currentAddress from a successful address reply.
 */
class AddressInfoCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final AddressManager owner;

	AddressInfoCallback(AddressManager owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus data)
    {
        owner.callback(url, jsonObject, data);
        try {
        	if(jsonObject != null)
        	{
        		STATUS status = new STATUS();
        		status.fromJson(jsonObject.optJSONObject("status"));
        		if(status.succeed == 1)
        		{
        			ADDRESS address = new ADDRESS();
        			address.fromJson(jsonObject.optJSONObject("data"));
        			owner.currentAddress = address;
        		}
        		owner.OnMessageResponse(url, jsonObject, data);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
