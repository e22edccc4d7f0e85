/*
 * Replaces CollectManager.likedItems, and so subjects, with the first page of liked subjects. The
 * owner's callback(...) runs first. A non-null reply then clears the list, refills it only on
 * succeed == 1, stores its pagination and notifies the listeners.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.likedSubjectResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LikedRefreshHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final CollectManager owner;

	LikedRefreshHandler(CollectManager manager)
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
		if (jo == null)
			return;
		try
		{
			likedSubjectResponse response = new likedSubjectResponse();
			response.fromJson(jo);
			// Cleared whether or not the reply succeeded, so a failure leaves the list empty; a
			// null body returned earlier and kept the old items.
			owner.likedItems.clear();
			if (response.status.succeed == 1)
				owner.likedItems.addAll(response.data);
			owner.pageInfo = response.paginated;
			// Listeners are told about failures as well as successes.
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
