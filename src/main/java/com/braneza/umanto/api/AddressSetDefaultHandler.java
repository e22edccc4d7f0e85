package com.braneza.umanto.api;

import com.braneza.umanto.protocol.addresssetDefaultResponse;

import org.json.JSONException;
import org.json.JSONObject;

class AddressSetDefaultHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final AddressManager owner;

	AddressSetDefaultHandler(AddressManager manager)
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
		// The owner sees every reply, including failed or null ones, before the success check
		// below decides whether listeners get OnMessageResponse.
		owner.callback(url, jo, status);
		try
		{
			addresssetDefaultResponse response = new addresssetDefaultResponse();
			response.fromJson(jo);
			// Listeners are notified only when the body is non-null and its status reports succeed
			// == 1; other replies stop after the owner's callback(...) call.
			if ((jo != null) && (response.status.succeed == 1))
				owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
