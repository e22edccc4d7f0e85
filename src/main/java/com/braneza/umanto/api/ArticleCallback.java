package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.articleResponse2;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleCallback extends BeeCallback {
    final HomeDataManager owner;

    public void callback(String paramString, Object paramObject, com.external.a.b.AjaxStatus paramHttpResponseData) {
        callback(paramString, (JSONObject) paramObject, paramHttpResponseData);
    }

    ArticleCallback(HomeDataManager homeDataManager) { this.owner = homeDataManager; }

    @Override
    public void callback(String paramString, JSONObject paramJSONObject, com.external.a.b.AjaxStatus paramHttpResponseData) {

        // Runs for every reply, before parsing and even when the JSON is null.
        this.owner.callback(paramString, paramJSONObject, paramHttpResponseData);

        try {
            articleResponse2 localarticleResponse = new articleResponse2();
            localarticleResponse.fromJson(paramJSONObject);
            // There is no status check, so any non-null reply replaces article, possibly with null
            // data, and notifies listeners.
            if (paramJSONObject != null) {
                this.owner.article = localarticleResponse.data;
                this.owner.OnMessageResponse(paramString, paramJSONObject, paramHttpResponseData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
