/*
 * Parses one subject row from JSON into eight string fields, each read by optString under its own
 * key.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * A subject (article) row; imageUrl is host-relative, imageType is "0", "1" or "".
 */
@Table(name = "SUBJECTDATA")
public class SUBJECTDATA extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "name")
	public String name;

	@Column(name = "title")
	public String title;

	@Column(name = "summary")
	public String summary;

	@Column(name = "description")
	public String description;

	@Column(name = "image_url")
	public String imageUrl;

	/**
	 * optString gives "" when image_type is absent, which is where the "" case comes from.
	 */
	@Column(name = "image_type")
	public String imageType;

	@Column(name = "url")
	public String url;

	public void fromJson(JSONObject jsonObject) {
		// A null argument changes nothing, while a present object never leaves a field null, since
		// every absent key becomes "".
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.name = jsonObject.optString("name");
			this.title = jsonObject.optString("title");
			this.summary = jsonObject.optString("summary");
			this.description = jsonObject.optString("description");
			this.imageUrl = jsonObject.optString("image_url");
			this.imageType = jsonObject.optString("image_type");
			this.url = jsonObject.optString("url");
		}
	}
}
