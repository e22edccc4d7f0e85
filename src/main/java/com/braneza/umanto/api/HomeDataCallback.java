package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.HOME_DATA;
import com.braneza.umanto.protocol.homedataResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the home-page reply to HomeDataManager. Listeners are notified only when the reply
 * succeeded and carries a data object.
 */
class HomeDataCallback extends BeeCallback {
    final HomeDataManager owner;

    public void callback(String paramString, Object paramObject, com.external.a.b.AjaxStatus paramHttpResponseData) {
        callback(paramString, (JSONObject) paramObject, paramHttpResponseData);
    }

    HomeDataCallback(HomeDataManager homeDataManager) { this.owner = homeDataManager; }

    @Override
    public void callback(String paramString, JSONObject paramJSONObject, com.external.a.b.AjaxStatus paramHttpResponseData) {
        if (paramJSONObject == null) return;
        try {
            homedataResponse localhomedataResponse = new homedataResponse();
            localhomedataResponse.fromJson(paramJSONObject);
            // A failed status or a parse error leaves all three lists untouched.
            if (localhomedataResponse.status.succeed == 1) {
                this.owner.saveCache(paramJSONObject.toString(), "homeData");
                HOME_DATA localhome_data = localhomedataResponse.data;
                if (localhome_data != null) {
                    ArrayList topimgs = localhome_data.topImgs;
                    if ((topimgs != null) && (topimgs.size() > 0)) {
                        this.owner.topImgs.clear();
                        this.owner.topImgs.addAll(topimgs);
                    }
                    ArrayList category = localhome_data.categories;
                    // Unlike topImgs and articles, an empty or missing category list clears the
                    // old categories instead of keeping them.
                    if ((category != null) && (category.size() > 0)) {
                        this.owner.categories.clear();
                        this.owner.categories.addAll(category);
                    } else
                        this.owner.categories.clear();
                    ArrayList articles = localhome_data.articles;
                    if ((articles != null) && (articles.size() > 0)) {
                        this.owner.articles.clear();
                        this.owner.articles.addAll(articles);
                    }
                    this.owner.OnMessageResponse(paramString, paramJSONObject, paramHttpResponseData);
                }
            }
        } catch (JSONException e) {
        }
    }
}
