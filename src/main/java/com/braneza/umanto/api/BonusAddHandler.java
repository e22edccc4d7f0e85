package com.braneza.umanto.api;

import org.json.JSONException;
import org.json.JSONObject;

class BonusAddHandler extends com.braneza.BeeFramework.c.d
{
	final BonusManager owner;

	BonusAddHandler(BonusManager manager)
	{
		this.owner = manager;
	}

	@Override
	public void a(String url, Object object, com.external.a.b.d status)
	{
		a(url, (JSONObject)object, status);
	}

	@Override
	public void a(String url, JSONObject jo, com.external.a.b.d status)
	{
		owner.a(url, jo, this.c);
		if (jo == null)
			return;
		try
		{
			// Every reply is forwarded regardless of status, and no bonus list is reloaded here.
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
