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
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus data)
    {
        owner.callback(url, jsonObject, data);
        try {
        	if(jsonObject != null)
        	{
        		STATUS status = new STATUS();
        		status.fromJson(jsonObject.optJSONObject("status"));
        		if(status.succeed == 1)
        		{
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
        		owner.OnMessageResponse(url, jsonObject, data);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
