/*
 * Turns a "/comments" reply into CommentModel.Comment rows on the owner, together with the page
 * info. The owner's callback(...) runs for every reply. The refresh flag is fixed per request and
 * decides whether the list is cleared first. Only a succeeded status touches comments or
 * paginated.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.PAGINATED;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the comments of a successful reply into the owner: a refresh replaces them, a next page
 * appends them.
 */
class CommentListCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final CommentModel owner;
	/**
	 * True for the first-page request from fetchComments and false for fetchMoreComments, whose
	 * page number comes from comments.size().
	 */
	final boolean refresh;

	CommentListCallback(CommentModel owner, boolean refresh)
	{
		this.owner = owner;
		this.refresh = refresh;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
        	if(jsonObject != null)
        	{
        		STATUS resultStatus = new STATUS();
        		resultStatus.fromJson(jsonObject.optJSONObject("status"));
        		if(resultStatus.succeed == 1)
        		{
        			if(refresh)
        				owner.comments.clear();
        			JSONArray array = jsonObject.optJSONArray("data");
        			if(array != null)
        			{
        				for(int i = 0; i < array.length(); i++)
        				{
        					CommentModel.Comment comment = new CommentModel.Comment();
        					comment.fromJson(array.optJSONObject(i));
        					owner.comments.add(comment);
        				}
        			}
        			// paginated is replaced only on success, so a failed reply keeps the earlier
        			// page info and still reaches the listeners.
        			PAGINATED paginated = new PAGINATED();
        			paginated.fromJson(jsonObject.optJSONObject("paginated"));
        			owner.paginated = paginated;
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
