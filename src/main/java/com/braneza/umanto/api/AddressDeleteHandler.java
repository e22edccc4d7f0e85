/*
 * Handles the reply to an AddressManager delete request. Each reply first goes to the owner's
 * callback(...), is then parsed as an addressdeleteResponse, and reaches the owner's listeners
 * only when the body is present and its status reports succeed == 1.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.addressdeleteResponse;

import org.json.JSONException;
import org.json.JSONObject;

class AddressDeleteHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final AddressManager owner;

	AddressDeleteHandler(AddressManager manager)
	{
		this.owner = manager;
	}

	@Override
	public void callback(String url, Object object, com.external.a.b.AjaxStatus status)
	{
		// Narrows the untyped reply to JSONObject; any other body type fails here with
		// ClassCastException before the owner sees it.
		callback(url, (JSONObject)object, status);
	}

	@Override
	public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
	{
		owner.callback(url, jo, status);
		try
		{
			addressdeleteResponse response = new addressdeleteResponse();
			response.fromJson(jo);
			// A null body or a status other than 1 ends the reply after the owner's callback(...),
			// so listeners hear only of deletes that succeeded.
			if ((jo != null) && (response.status.succeed == 1))
				owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			// A parse failure is printed and swallowed, and listeners are not notified.
			e.printStackTrace();
		}
	}
}
