/*
 * Holds one invoice option, a numeric id and its text, parsed from JSON and stored as an
 * ActiveAndroid row.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * An invoice type or content option.
 */
@Table(name = "INV_LIST")
public class INV_LIST extends Model {
	@Column(name = "id")
	public int id;

	@Column(name = "value")
	public String value;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			// optInt gives 0 when id is missing or not numeric.
			this.id = jsonObject.optInt("id");
			this.value = jsonObject.optString("value");
		}
	}
}
