/*
 * Records the outcome of the "/publish_comment" request that CommentModel.publishComment sends.
 * The owner's callback(...) sees every reply. A non-null reply overwrites all five result fields
 * and then reaches the listeners, whatever its status.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.STATUS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the publish reply into the owner: status is "1" when the request succeeded, the other
 * fields come from "data".
 */
class PublishCommentCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final CommentModel owner;

	PublishCommentCallback(CommentModel owner)
	{
		this.owner = owner;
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
        		// The string concatenation turns the int flag into text, so a succeed of 1 gives
        		// "1".
        		owner.status = "" + resultStatus.succeed;
        		JSONObject dataObject = jsonObject.optJSONObject("data");
        		if(dataObject == null)
        			dataObject = new JSONObject();
        		owner.checkStatus = dataObject.optString("check_status");
        		owner.result = dataObject.optString("result");
        		owner.resultCode = dataObject.optString("result_code");
        		owner.commentType = dataObject.optString("comment_type");
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
