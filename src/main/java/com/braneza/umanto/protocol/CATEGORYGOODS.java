/*
 * Holds one home category row's id and name, parsed from JSON and stored as an ActiveAndroid row.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * A home category row of homecategoryResponse.
 */
@Table(name = "CATEGORYGOODS")
public class CATEGORYGOODS extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "name")
	public String name;

	public void fromJson(JSONObject jsonObject) {
		// A null object leaves both fields unchanged, and absent keys become empty strings.
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.name = jsonObject.optString("name");
		}
	}
}
