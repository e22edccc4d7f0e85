/*
 * Handles the article reply for a HomeDataManager. It first hands the reply to the owner's own
 * callback, then parses it as an articleResponse; only a non-null reply stores its data in the
 * owner's article field and calls OnMessageResponse.
 */
package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.articleResponse;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleCallback extends BeeCallback {
    final HomeDataManager owner;

    /**
     * Untyped entry point: casts the result to JSONObject and routes it to the typed overload
     * below.
     */
    public void callback(String url, Object object, com.external.a.b.AjaxStatus status) {
        callback(url, (JSONObject) object, status);
    }

    ArticleCallback(HomeDataManager homeDataManager) { this.owner = homeDataManager; }

    @Override
    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {

        this.owner.callback(url, jo, status);

        try {
            articleResponse response = new articleResponse();
            response.fromJson(jo);
            if (jo != null) {
                this.owner.article = response.data;
                this.owner.OnMessageResponse(url, jo, status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
