/*
 * Builds the owning CategoryModel's category list from a category reply. The owner's callback(...)
 * runs first for every reply. A non-null reply then has its status checked, and the list is
 * rebuilt from "data" only on success. The listeners are told afterwards whether or not it
 * succeeded.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.CATEGORY;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the owner's categories with the reply's "data" entries when the status succeeds.
 */
class CategoryCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final CategoryModel owner;

	CategoryCallback(CategoryModel owner)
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
        			// Because the list is cleared before the loop, a success with no "data" array
        			// leaves it empty, while a failed reply keeps the old categories.
        			owner.categories.clear();
        			JSONArray array = jsonObject.optJSONArray("data");
        			if(array != null)
        			{
        				for(int i = 0; i < array.length(); i++)
        				{
        					CATEGORY category = new CATEGORY();
        					category.fromJson(array.optJSONObject(i));
        					owner.categories.add(category);
        				}
        			}
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
