/*
 * Builds the home page content from JSON into three in-memory lists of rows, each read from its
 * own array key. A missing array leaves its list empty. Unlike most rows here, fromJson can throw.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page: banners (PLAYER), activity ads (ACTIVEADS) and articles (MAINPAGEDATA).
 */
@Table(name = "HOME_DATA")
public class HOME_DATA extends Model {
	public ArrayList topImgs = new ArrayList();

	/**
	 * Despite the name, this list holds ACTIVEADS rows, not categories.
	 */
	public ArrayList categories = new ArrayList();

	public ArrayList articles = new ArrayList();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("top_imgs");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					PLAYER player = new PLAYER();
					// getJSONObject throws JSONException for a non-object element, which stops the
					// parse and leaves the lists partly filled.
					player.fromJson(jsonArray.getJSONObject(i));
					topImgs.add(player);
				}
			}
			jsonArray = jsonObject.optJSONArray("categories");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					ACTIVEADS ads = new ACTIVEADS();
					ads.fromJson(jsonArray.getJSONObject(i));
					categories.add(ads);
				}
			}
			jsonArray = jsonObject.optJSONArray("articles");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					MAINPAGEDATA article = new MAINPAGEDATA();
					// Lists are appended to, never cleared, so a second parse into the same object
					// duplicates them.
					article.fromJson(jsonArray.getJSONObject(i));
					articles.add(article);
				}
			}
		}
	}
}
