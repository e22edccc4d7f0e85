/*
 * Extends SubjectItem with an image path, filling the inherited id and title along with it from
 * one JSON object.
 */
package com.braneza.umanto.protocol;

import org.json.JSONObject;

/**
 * An article category of article/catList; imagePath is host-relative.
 */
public class ArticleCategory extends SubjectItem {
	private String imagePath;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			id = jsonObject.optString("id");
			title = jsonObject.optString("title");
			imagePath = jsonObject.optString("image_path");
		}
	}

	/**
	 * Returned as sent, so callers must prefix the host themselves.
	 */
	public String getImagePath() {
		return imagePath;
	}
}
