/*
 * Handles the reply to an AddressManager update request. The owner's callback(...) runs for every
 * reply, then the body is parsed as an addressupdateResponse and passed to OnMessageResponse only
 * when it is non-null and its status says succeed == 1.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.addressupdateResponse;

import org.json.JSONException;
import org.json.JSONObject;

class AddressUpdateHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final AddressManager owner;

	AddressUpdateHandler(AddressManager manager)
	{
		this.owner = manager;
	}

	@Override
	public void callback(String url, Object object, com.external.a.b.AjaxStatus status)
	{
		callback(url, (JSONObject)object, status);
	}

	@Override
	public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
	{
		// Every reply reaches the owner's callback(...) first, successful or not.
		owner.callback(url, jo, status);
		try
		{
			addressupdateResponse response = new addressupdateResponse();
			response.fromJson(jo);
			// Failed or empty replies stop here, so listeners see only updates the server
			// accepted.
			if ((jo != null) && (response.status.succeed == 1))
				owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			// A JSONException is only printed; the owner gets no OnMessageResponse for that reply.
			e.printStackTrace();
		}
	}
}
