/*
 * Appends main-page entries from a reply's "data" array to the owner ArticleListManager's articles
 * list. The owner's callback sees every result, and a null reply ends there. Otherwise the reply
 * is logged, each array element becomes a MAINPAGEDATA, and OnMessageResponse then passes the
 * reply on.
 */
package com.braneza.umanto.api;

import android.util.Log;

import com.braneza.umanto.protocol.MAINPAGEDATA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainPageDataCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final ArticleListManager owner;
	
	MainPageDataCallback(ArticleListManager owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject rootObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, rootObject, status);
        if (rootObject == null) return;
        try {
        	Log.v("TAG", "aaaa---------------->"+rootObject.toString());
      
            // Unlike the pager reply, there is no status check and no clear here, so entries are
            // appended to whatever the list already holds.
            JSONArray array = rootObject.optJSONArray("data");

            if(array != null) {
                for (int i = 0 ; i < array.length() ; i++) {
                    // getJSONObject throws JSONException for a non-object element. That skips
                    // OnMessageResponse and leaves the earlier elements already added.
                    JSONObject item = array.getJSONObject(i);
                    MAINPAGEDATA article = new MAINPAGEDATA();
                    article.fromJson(item);
                    owner.articles.add(article);

                }

            }
        	
        	owner.OnMessageResponse(url, rootObject, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
