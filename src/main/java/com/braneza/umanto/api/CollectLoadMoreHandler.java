/*
 * Appends a further page of collect items to CollectManager.collectItems. After the owner's
 * callback(...), a non-null reply is parsed as usercollectlistResponse. On succeed == 1 its data
 * is added, pageInfo is replaced by its pagination, and listeners are told.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.usercollectlistResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CollectLoadMoreHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final CollectManager owner;

	CollectLoadMoreHandler(CollectManager manager)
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
		// A null body ends the reply after the owner's callback(...).
		if (jo == null)
			return;
		try
		{
			usercollectlistResponse response = new usercollectlistResponse();
			response.fromJson(jo);
			if (response.status.succeed == 1)
			{
				ArrayList list = response.data;
				// A null or empty data list leaves collectItems as it was, but pageInfo is still
				// updated below.
				if ((list != null) && (list.size() > 0))
					owner.collectItems.addAll(list);
				owner.pageInfo = response.paginated;
				// Only successful pages reach the listeners; failures end silently after the
				// owner's callback(...).
				owner.OnMessageResponse(url, jo, status);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
