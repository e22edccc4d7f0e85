package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.homedataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page (banners, category ads, articles), kept as "homeData" for the first paint, and one
 * article's HTML.
 */
public class HomeDataManager extends BaseModel {
	/**
	 * Banners (PLAYER); players is the same list.
	 */
	public ArrayList topImgs = new ArrayList();
	public ArrayList players = topImgs;

	/**
	 * Category ads (ACTIVEADS); categoryAds and activeAds are the same list.
	 */
	public ArrayList categories = new ArrayList();
	public ArrayList categoryAds = categories;
	public ArrayList activeAds = categories;

	public ArrayList articles = new ArrayList();

	/**
	 * HTML of the article loaded by loadArticle.
	 */
	public String article;

	public HomeDataManager(Context context) {
		super(context);
	}

	public void fetchHomeData() {
		// The home request carries no parameters.
		BeeCallback callback = new HomeDataCallback(this);
		AjaxCallback myCb = callback.url("/home/data");
		myCb.type(JSONObject.class);
		query.ajax(callback);
	}

	/**
	 * Fills the lists from the kept home reply and returns it, or returns null when none is kept.
	 */
	public String readCache() {
		String cache = readCache("homeData");
		if (cache != null) {
			try {
				homedataResponse response = new homedataResponse();
				response.fromJson(new JSONObject(cache));
				if (response.data != null) {
					topImgs.clear();
					topImgs.addAll(response.data.topImgs);
					categories.clear();
					categories.addAll(response.data.categories);
					articles.clear();
					articles.addAll(response.data.articles);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cache;
	}

	public void loadArticle(int id) {
		BeeCallback callback = new ArticleCallback(this);
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			json.put("article_id", id);
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxCallback myCb = callback.url("/article");
		myCb.type(JSONObject.class);
		myCb.params(params);
		query.ajax(callback);
	}
}
