/*
 * Fills the owning ProductDataManager's hot keywords from a "/searchKeywords" reply. The owner's
 * callback(...) runs for every reply. A non-null reply reaches the listeners whether or not it
 * succeeded, but only a succeeded one clears and refills the list.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refills the owner's keywords in place with the first keywordCount words of a successful reply.
 */
class SearchKeywordsCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final ProductDataManager owner;

	SearchKeywordsCallback(ProductDataManager owner)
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
        			owner.keywords.clear();
        			JSONArray array = jsonObject.optJSONArray("data");
        			if(array != null)
        			{
        				// The loop stops at the smaller of the two limits: with 8 words and a
        				// keywordCount of 5 it keeps 5, and with a keywordCount of 0 the list
        				// stays empty.
        				for(int i = 0; i < array.length() && i < ProductDataManager.keywordCount; i++)
        				{
        					owner.keywords.add(array.optString(i));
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
