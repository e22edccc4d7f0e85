/*
 * Parses an article reply into a STATUS and the article body as one string.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

@Table(name = "articleResponse2")
public class articleResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	@Column(name = "data")
	public String data;

	/**
	 * data is the article's HTML, "" when the key is absent.
	 */
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			// A STATUS is always created, and its succeed is 0 when "status" is missing.
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			this.data = jsonObject.optString("data");
		}
	}
}
