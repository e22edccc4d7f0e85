/*
 * Parses a help section from JSON: its name, then one ARTICLE per element of the "article" array,
 * each filled by ARTICLE.fromJson.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A help section: its name and its articles.
 */
@Table(name = "SHOPHELP")
public class SHOPHELP extends Model {
	@Column(name = "name")
	public String name;

	/**
	 * fromJson only appends to this list and never clears it.
	 */
	public ArrayList article = new ArrayList();

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.name = jsonObject.optString("name");
			JSONArray jsonArray = jsonObject.optJSONArray("article");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					ARTICLE article = new ARTICLE();
					// A non-object element reaches ARTICLE.fromJson as null, and an ARTICLE is
					// still added for it.
					article.fromJson(jsonArray.optJSONObject(i));
					this.article.add(article);
				}
			}
		}
	}
}
