/*
 * Reads the reply to UserInfoManager.updateInfo into the manager's updateStatus and nickname, then
 * notifies its listeners; no status check is made first.
 */
package com.braneza.umanto.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies update_status and nickname from the reply's "data" into the owner.
 */
class UpdateInfoCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final UserInfoManager owner;

	UpdateInfoCallback(UserInfoManager owner)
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
        		JSONObject dataObject = jsonObject.optJSONObject("data");
        		// A missing "data" object becomes an empty one, so optString sets both fields to
        		// empty strings instead of leaving values from an earlier reply.
        		if(dataObject == null)
        			dataObject = new JSONObject();
        		owner.updateStatus = dataObject.optString("update_status");
        		owner.nickname = dataObject.optString("nickname");
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
