/*
 * Relays the reply to a BonusManager bonus exchange. The owner's callback(...) always runs, and
 * any non-null body goes straight to the listeners, with no parsing and no success check.
 */
package com.braneza.umanto.api;

import org.json.JSONException;
import org.json.JSONObject;

class BonusAddHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final BonusManager owner;

	BonusAddHandler(BonusManager manager)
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
		owner.callback(url, jo, this.status);
		// Without a body the listeners are not told, so they must cope with failed exchanges
		// through the body's own status.
		if (jo == null)
			return;
		try
		{
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
