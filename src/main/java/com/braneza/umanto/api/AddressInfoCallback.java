/*
 * Handles the /address/info reply for an AddressManager: after the base callback runs, it parses
 * the status and, on succeed == 1, stores the parsed ADDRESS as currentAddress before notifying
 * listeners.
 */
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
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
        	if(jsonObject != null)
        	{
        		STATUS resultStatus = new STATUS();
        		resultStatus.fromJson(jsonObject.optJSONObject("status"));
        		if(resultStatus.succeed == 1)
        		{
        			ADDRESS address = new ADDRESS();
        			address.fromJson(jsonObject.optJSONObject("data"));
        			owner.currentAddress = address;
        		}
        		// Listeners are told about failed statuses too, but on success only after
        		// currentAddress is set, so they can read it. A null reply notifies no one.
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
