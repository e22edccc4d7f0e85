/*
 * Appends a further page from the comment-article list, routed by the type the request was built
 * with: "0" adds to collectItems as usercollectlistResponse, "1" adds to likedItems as
 * likedSubjectResponse. The owner's callback(...) runs first, and any non-null reply then reaches
 * the listeners.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.likedSubjectResponse;
import com.braneza.umanto.protocol.usercollectlistResponse;

import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadMoreHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final CollectManager owner;
	/**
	 * Copied from the request, so the reply is parsed with the same schema the request asked for.
	 */
	final String type;

	CommentLoadMoreHandler(CollectManager manager, String type)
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
		if (jo == null)
			return;
		try
		{
			// A null type throws NullPointerException here, and that is not caught.
			if (type.equals("0"))
			{
				usercollectlistResponse collectResponse = new usercollectlistResponse();
				collectResponse.fromJson(jo);
				if (collectResponse.status.succeed == 1)
					owner.collectItems.addAll(collectResponse.data);
				// pageInfo is replaced even when succeed is not 1.
				owner.pageInfo = collectResponse.paginated;
			}
			else if (type.equals("1"))
			{
				likedSubjectResponse likedResponse = new likedSubjectResponse();
				likedResponse.fromJson(jo);
				if (likedResponse.status.succeed == 1)
					owner.likedItems.addAll(likedResponse.data);
				owner.pageInfo = likedResponse.paginated;
			}
			// Reached for every non-null reply, including failures and types other than "0" or
			// "1", which change no list.
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
