/*
 * Handles the reply to UserDataManager.requestUserInfo. The owner's base callback runs first. When
 * status succeed is 1, the reply's "data" is parsed into a USER that replaces userInfo. Its six
 * profile fields are then written through the owner's shared editor and committed before listeners
 * are told.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.STATUS;
import com.braneza.umanto.protocol.USER;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the owner's userInfo from a successful reply and stores what the points screen reads in the
 * "userInfo" preferences. Only a successful reply reaches the listeners.
 */
class UserInfoCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final UserDataManager owner;

	UserInfoCallback(UserDataManager owner)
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
        		// A failed or null reply leaves userInfo and the stored preferences exactly as
        		// they were.
        		if(resultStatus.succeed == 1)
        		{
        			USER user = new USER();
        			user.fromJson(jsonObject.optJSONObject("data"));
        			owner.userInfo = user;
        			owner.editor.putString("name", user.name);
        			owner.editor.putString("nickname", user.nickname);
        			owner.editor.putString("headimage", user.avatar);
        			owner.editor.putString("rank_name", user.rankName);
        			owner.editor.putString("pay_points", user.payPoints);
        			owner.editor.putString("rank_points", user.rankPoints);
        			// commit writes synchronously, so listeners notified on the next line can
        			// already read the new values from the "userInfo" preferences.
        			owner.editor.commit();
        			owner.OnMessageResponse(url, jsonObject, status);
        		}
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
