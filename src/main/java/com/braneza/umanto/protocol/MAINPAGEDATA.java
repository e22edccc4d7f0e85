/*
 * Holds one home-page article row parsed from a JSON object; fromJson fills the four string fields
 * and the getters hand them back unchanged.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * An article row of the home page; imageUrl is host-relative.
 */
@Table(name = "MAINPAGEDATA")
public class MAINPAGEDATA extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "name")
	public String name;

	@Column(name = "description")
	public String description;

	@Column(name = "image_url")
	public String imageUrl;

	/**
	 * Every key is read with optString, so an absent key gives "" rather than null; a null
	 * argument changes nothing, and the fields then stay null if never parsed.
	 */
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.name = jsonObject.optString("name");
			this.description = jsonObject.optString("description");
			this.imageUrl = jsonObject.optString("image_url");
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
