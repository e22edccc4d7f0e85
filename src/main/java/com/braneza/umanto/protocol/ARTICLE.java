/*
 * Holds a help article's id and title, parsed from JSON and stored as an ActiveAndroid row.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * A help article; id is numeric.
 */
@Table(name = "ARTICLE")
public class ARTICLE extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "title")
	public String title;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			// optString turns a numeric id into its string form and a missing one into an empty
			// string.
			this.id = jsonObject.optString("id");
			this.title = jsonObject.optString("title");
		}
	}
}
