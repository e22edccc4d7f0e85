/*
 * Fills the owner ArticleListManager's category list from a category reply. The owner's callback
 * gets every result, and a null reply stops there. Otherwise the "status" object is read into a
 * STATUS. On succeed 1 the categories are cleared and rebuilt with one ArticleCategory per element
 * of the "data" array, and OnMessageResponse is then called whatever the status.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.ArticleCategory;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleCategoryCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final ArticleListManager owner;
	
	ArticleCategoryCallback(ArticleListManager owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject rootObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, rootObject, status);
        // Null replies never reach OnMessageResponse.
        if (rootObject == null) return;
        try {
        	JSONObject statusObj = rootObject.optJSONObject("status");
        	STATUS resultStatus = new STATUS();
            resultStatus.fromJson(statusObj);
            
            if (resultStatus.succeed == 1) {
            	
            	owner.categories.clear();
            	
            	JSONArray array = rootObject.optJSONArray("data");
                // A missing "data" array is treated as empty, which leaves the list cleared. For a
                // three-element array the loop runs with i at 0, 1 and 2.
                for(int i = 0 ; array != null && i < array.length() ; i++){
                    // optJSONObject yields null for an element that is not an object, and that
                    // null goes on to fromJson.
                    JSONObject item = array.optJSONObject(i);
                    ArticleCategory category = new ArticleCategory();
                    category.fromJson(item);
                    owner.categories.add(category);
                }
                
            	
            }

        	owner.OnMessageResponse(url, rootObject, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
