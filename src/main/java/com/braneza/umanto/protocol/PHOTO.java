/*
 * Reads and writes the three URLs of one picture as JSON under url, thumb and small; getUrl
 * returns the full-size one.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One picture in three sizes, as absolute URLs.
 */
@Table(name = "PHOTO")
public class PHOTO extends Model implements Serializable {
	@Column(name = "url")
	public String url;

	@Column(name = "thumb")
	public String thumb;

	@Column(name = "small")
	public String small;

	public String getUrl() {
		return url;
	}

	public void fromJson(JSONObject jsonObject) {
		// A null argument leaves all three fields null, while a present object with a missing key
		// gives "" for that key.
		if (jsonObject != null) {
			this.url = jsonObject.optString("url");
			this.thumb = jsonObject.optString("thumb");
			this.small = jsonObject.optString("small");
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		// A null field drops its key, since put with null removes the mapping.
		obj.put("url", this.url);
		obj.put("thumb", this.thumb);
		obj.put("small", this.small);
		return obj;
	}
}
