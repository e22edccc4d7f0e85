/*
 * Holds one activity ad row of the home data, parsed from JSON by fromJson and stored as an
 * ActiveAndroid table row.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * An activity ad of the home page; imageUrl is absolute.
 */
@Table(name = "ACTIVEADS")
public class ACTIVEADS extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "image_url")
	public String imageUrl;

	@Column(name = "type")
	public String type;

	@Column(name = "url")
	public String url;

	public void fromJson(JSONObject jsonObject) {
		// A null object leaves every field as it was, and a missing key becomes an empty string
		// through optString.
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.imageUrl = jsonObject.optString("image_url");
			this.type = jsonObject.optString("type");
			this.url = jsonObject.optString("url");
		}
	}
}
