/*
 * Handles the reply to a CollectManager delete, whether sent by deleteCollection (by collect id)
 * or by removeCollect (by goods id). The owner's callback(...) runs first, then listeners are told
 * only when the body is present and parses with succeed == 1.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.usercollectdeleteResponse;

import org.json.JSONException;
import org.json.JSONObject;

class CollectDeleteHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final CollectManager owner;

	CollectDeleteHandler(CollectManager manager)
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
		owner.callback(url, jo, status);
		try
		{
			usercollectdeleteResponse response = new usercollectdeleteResponse();
			response.fromJson(jo);
			// Anything short of a successful, non-null reply stops after the owner's
			// callback(...).
			if ((jo != null) && (response.status.succeed == 1))
				owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			// A JSONException is only printed, and listeners get nothing.
			e.printStackTrace();
		}
	}
}
