/*
 * Passes each reply to the owner's own callback first, then, for a non-null body, reads the status
 * and on success rebuilds brandList from "data" before notifying the owner's listeners through
 * OnMessageResponse. A failed status keeps the old list but still notifies; a null body notifies
 * nobody.
 */
package com.braneza.umanto.model;

import com.braneza.umanto.protocol.BRAND;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the owner's brands with the reply's "data" entries when the status succeeds.
 */
class BrandListCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final BrandListRequest owner;

	BrandListCallback(BrandListRequest owner)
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
        		if(resultStatus.succeed == 1)
        		{
        			// Cleared even when "data" is absent, so that case leaves an empty list.
        			owner.brandList.clear();
        			JSONArray array = jsonObject.optJSONArray("data");
        			if(array != null)
        			{
        				for(int i = 0; i < array.length(); i++)
        				{
        					BRAND brand = new BRAND();
        					brand.fromJson(array.optJSONObject(i));
        					owner.brandList.add(brand);
        				}
        			}
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            // A JSONException skips the notification and can leave the list partly rebuilt.
            e.printStackTrace();
        }
    }
}
