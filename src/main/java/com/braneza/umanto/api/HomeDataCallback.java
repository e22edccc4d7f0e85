/*
 * Applies the home-page reply to a HomeDataManager. A successful reply is cached under "homeData",
 * and its HOME_DATA parts are copied into the owner's topImgs, categories and articles lists
 * before OnMessageResponse is called. JSON parse failures are swallowed silently.
 */
package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.HOME_DATA;
import com.braneza.umanto.protocol.homedataResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback extends BeeCallback {
    final HomeDataManager owner;

    public void callback(String url, Object object, com.external.a.b.AjaxStatus status) {
        callback(url, (JSONObject) object, status);
    }

    HomeDataCallback(HomeDataManager homeDataManager) { this.owner = homeDataManager; }

    @Override
    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        // Null replies are dropped without notifying the owner.
        if (jo == null) return;
        try {
            homedataResponse response = new homedataResponse();
            response.fromJson(jo);
            if (response.status.succeed == 1) {
                this.owner.saveCache(jo.toString(), "homeData");
                HOME_DATA homeData = response.data;
                if (homeData != null) {
                    ArrayList topImgs = homeData.topImgs;
                    // An empty or missing image list keeps the previous images instead of clearing
                    // them.
                    if ((topImgs != null) && (topImgs.size() > 0)) {
                        this.owner.topImgs.clear();
                        this.owner.topImgs.addAll(topImgs);
                    }
                    ArrayList categories = homeData.categories;
                    // Unlike images and articles, categories are cleared when the reply has none,
                    // so they always match the latest successful reply that carries data.
                    if ((categories != null) && (categories.size() > 0)) {
                        this.owner.categories.clear();
                        this.owner.categories.addAll(categories);
                    } else
                        this.owner.categories.clear();
                    ArrayList articles = homeData.articles;
                    // Articles, like images, keep their old contents when the reply carries none.
                    if ((articles != null) && (articles.size() > 0)) {
                        this.owner.articles.clear();
                        this.owner.articles.addAll(articles);
                    }
                    // Reached only when data is present; a successful reply without data is cached
                    // but never announced.
                    this.owner.OnMessageResponse(url, jo, status);
                }
            }
        } catch (JSONException e) {
        }
    }
}
