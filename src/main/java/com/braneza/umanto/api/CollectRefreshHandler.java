/*
 * Replaces CollectManager.collectItems with the first page of collects. The owner's callback(...)
 * runs first. Then a non-null reply with succeed == 1 clears the list, refills it from data,
 * stores its pagination in pageInfo and notifies listeners.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.usercollectlistResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CollectRefreshHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final CollectManager owner;

	CollectRefreshHandler(CollectManager manager)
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
			usercollectlistResponse response = new usercollectlistResponse();
			response.fromJson(jo);
			// A null body or a failed status returns before the list is touched, so the old items
			// stay and listeners are not told.
			if ((jo == null) || (response.status.succeed != 1))
				return;
			ArrayList list = response.data;
			// Cleared before the data check, so a successful reply with no data leaves the list
			// empty.
			owner.collectItems.clear();
			if ((list != null) && (list.size() > 0))
			{
				owner.collectItems.clear();
				owner.collectItems.addAll(list);
			}
			// Overwrites the pageInfo shared with the liked and comment handlers.
			owner.pageInfo = response.paginated;
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
