/*
 * Reads and writes one home banner as JSON, and parses and writes its nested PHOTO through that
 * class's own fromJson and toJson.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A home banner. url and action stay null when the key is absent; the banner's JSON rides on
 * its view tag, so toJson and fromJson round-trip.
 */
@Table(name = "PLAYER")
public class PLAYER extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "title")
	public String title;

	@Column(name = "url")
	public String url;

	@Column(name = "action")
	public String action;

	@Column(name = "action_id")
	public String actionId;

	@Column(name = "type")
	public String type;

	@Column(name = "photo")
	public PHOTO photo;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.title = jsonObject.optString("title");
			// has() is checked so that an absent url or action becomes null instead of the "" that
			// optString would give; toJson then omits the null key, because put with null removes
			// it, and parsing that output again yields null again.
			this.url = jsonObject.has("url") ? jsonObject.getString("url") : null;
			this.action = jsonObject.has("action") ? jsonObject.getString("action") : null;
			this.actionId = jsonObject.optString("action_id");
			this.type = jsonObject.optString("type");
			// A PHOTO is always created, so photo is never null after fromJson, and toJson always
			// writes a "photo" object, which is empty when the source had none.
			PHOTO photo = new PHOTO();
			photo.fromJson(jsonObject.optJSONObject("photo"));
			this.photo = photo;
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("id", this.id);
		obj.put("title", this.title);
		obj.put("url", this.url);
		obj.put("action", this.action);
		obj.put("action_id", this.actionId);
		obj.put("type", this.type);
		if (this.photo != null) {
			obj.put("photo", this.photo.toJson());
		}
		return obj;
	}
}
