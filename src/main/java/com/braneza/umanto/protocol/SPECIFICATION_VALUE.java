/*
 * Parses one choosable value of a specification from JSON into its id and its label.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * One choosable value of a specification; id is numeric.
 */
@Table(name = "SPECIFICATION_VALUE")
public class SPECIFICATION_VALUE extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "label")
	public String label;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			// Kept as a string, and an absent key gives "" rather than a number.
			this.id = jsonObject.optString("id");
			this.label = jsonObject.optString("label");
		}
	}
}
