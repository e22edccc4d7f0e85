/*
 * Parses a list reply for SingleListModel. The owner's base callback runs first. Then, when status
 * succeed is 1, the owner's list is rebuilt from the reply's "data" array, with one SINGLEDATA per
 * entry. Listeners are told through OnMessageResponse for any non-null reply, whatever its status.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.SINGLEDATA;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the owner's groups with the reply's "data" entries when the status succeeds.
 */
class SingleListCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final SingleListModel owner;

	SingleListCallback(SingleListModel owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        // The owner's base callback runs before any parsing, even when the reply is null.
        owner.callback(url, jsonObject, status);
        try {
        	if(jsonObject != null)
        	{
        		STATUS resultStatus = new STATUS();
        		resultStatus.fromJson(jsonObject.optJSONObject("status"));
        		if(resultStatus.succeed == 1)
        		{
        			// The list is cleared only on success, so a failed reply keeps the previous
        			// groups. A success with no "data" array leaves the list empty.
        			owner.singleDataList.clear();
        			JSONArray array = jsonObject.optJSONArray("data");
        			if(array != null)
        			{
        				for(int i = 0; i < array.length(); i++)
        				{
        					SINGLEDATA single = new SINGLEDATA();
        					single.fromJson(array.optJSONObject(i));
        					owner.singleDataList.add(single);
        				}
        			}
        		}
        		// This runs whether or not the status succeeded, so listeners must check succeed
        		// themselves.
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
