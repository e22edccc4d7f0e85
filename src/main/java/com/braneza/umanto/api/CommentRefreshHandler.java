/*
 * Replaces one list from the comment-article endpoint, chosen by type: "0" refills collectItems,
 * "1" refills likedItems. Each branch clears its list before parsing, adds data only when succeed
 * == 1, and copies the pagination into pageInfo. Any non-null reply is then passed to the
 * listeners.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.likedSubjectResponse;
import com.braneza.umanto.protocol.usercollectlistResponse;

import org.json.JSONException;
import org.json.JSONObject;

class CommentRefreshHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final CollectManager owner;
	final String type;

	CommentRefreshHandler(CollectManager manager, String type)
	{
		owner = manager;
		this.type = type;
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
		// A null body leaves both lists as they were.
		if (jo == null)
			return;
		try
		{
			if (type.equals("0"))
			{
				usercollectlistResponse collectResponse = new usercollectlistResponse();
				// Cleared before parsing, so a failed reply, or a parse exception that skips the
				// listeners, leaves collectItems empty.
				owner.collectItems.clear();
				collectResponse.fromJson(jo);
				if (collectResponse.status.succeed == 1)
					owner.collectItems.addAll(collectResponse.data);
				owner.pageInfo = collectResponse.paginated;
			}
			else if (type.equals("1"))
			{
				likedSubjectResponse likedResponse = new likedSubjectResponse();
				// As with collects, likedItems ends up empty when the reply fails.
				owner.likedItems.clear();
				likedResponse.fromJson(jo);
				if (likedResponse.status.succeed == 1)
					owner.likedItems.addAll(likedResponse.data);
				owner.pageInfo = likedResponse.paginated;
			}
			// Listeners are told even on failure and must check the status themselves.
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
