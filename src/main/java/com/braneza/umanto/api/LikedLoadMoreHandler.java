/*
 * Appends the next page of liked subjects to CollectManager.likedItems. After the owner's
 * callback(...), a non-null reply is parsed as likedSubjectResponse. Its data is added on succeed
 * == 1, its pagination replaces pageInfo, and listeners are notified in every case.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.likedSubjectResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LikedLoadMoreHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final CollectManager owner;

	LikedLoadMoreHandler(CollectManager manager)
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
		// A null body leaves likedItems and pageInfo unchanged.
		if (jo == null)
			return;
		try
		{
			likedSubjectResponse response = new likedSubjectResponse();
			response.fromJson(jo);
			if (response.status.succeed == 1)
				owner.likedItems.addAll(response.data);
			// pageInfo is updated even when the page failed, and that value is also seen by the
			// collect handlers.
			owner.pageInfo = response.paginated;
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
