/*
 * Holds one name/value attribute of goods, parsed from JSON and stored as an ActiveAndroid row.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * A name/value attribute of goods.
 */
@Table(name = "GOODS_ATTR")
public class GOODS_ATTR extends Model {
	@Column(name = "name")
	public String name;

	@Column(name = "value")
	public String value;

	public void fromJson(JSONObject jsonObject) {
		// A null object changes nothing, and a missing key becomes an empty string.
		if (jsonObject != null) {
			this.name = jsonObject.optString("name");
			this.value = jsonObject.optString("value");
		}
	}
}
