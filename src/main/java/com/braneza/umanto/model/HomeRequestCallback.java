/*
 * Handles the home data reply for its HomeRequest. The raw reply goes first to the owner's
 * callback. It is then parsed as a homedataResponse, and on success the owner's banner and
 * category lists are refilled and a new promotion is built from data.promotion before listeners
 * are notified. A JSONException is printed and ends the update at the step that threw it.
 */
package com.braneza.umanto.model;

import com.braneza.umanto.protocol.homedataResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the owner's banners, category ads and promotion from a successful home reply; only such
 * a reply reaches the listeners.
 */
class HomeRequestCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final HomeRequest owner;

	HomeRequestCallback(HomeRequest owner)
	{
		this.owner = owner;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
        	homedataResponse response = new homedataResponse();
        	response.fromJson(jsonObject);
        	if(jsonObject != null && response.status.succeed == 1 && response.data != null)
        	{
        		// Clearing and refilling keeps the same list objects, so references to the owner's
        		// lists see the new rows.
        		owner.bannerList.clear();
        		owner.bannerList.addAll(response.data.topImgs);
        		owner.categoryList.clear();
        		owner.categoryList.addAll(response.data.categories);
        		HomeRequest.Promotion promotion = new HomeRequest.Promotion();
        		promotion.fromJson(jsonObject.optJSONObject("data").optJSONObject("promotion"));
        		owner.promotion = promotion;
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
