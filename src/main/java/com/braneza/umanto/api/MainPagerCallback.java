/*
 * Replaces the owner ArticleListManager's articles with a pager reply's data. After the owner's
 * callback and a null check, the reply is parsed into a mainpagerResponse. The list is cleared,
 * refilled only when succeed is 1, and OnMessageResponse follows in both cases.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.mainpagerResponse;

import org.json.JSONException;
import org.json.JSONObject;

class MainPagerCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final ArticleListManager owner;
	
	MainPagerCallback(ArticleListManager owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject rootObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, rootObject, status);
        if (rootObject == null) return;
        try {
        	mainpagerResponse response = new mainpagerResponse();
        	response.fromJson(rootObject);
        	
        	// Cleared before the status check, so a failed reply leaves articles empty.
        	owner.articles.clear();
        	
        	if(response.status.succeed == 1)
        	{
        		owner.articles.addAll(response.data);
        	}
        	owner.OnMessageResponse(url, rootObject, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
