package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A goods specification (for example a colour) and its values. attrType "1" means a value must be
 * chosen, and the first one is taken by default.
 */
@Table(name = "SPECIFICATION")
public class SPECIFICATION extends Model {
	public static final String REQUIRED = "1";
	public static final String SINGLE_SELECT = "1";

	@Column(name = "attr_type")
	public String attrType;

	@Column(name = "name")
	public String name;

	public ArrayList<SPECIFICATION_VALUE> values = new ArrayList<SPECIFICATION_VALUE>();

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.attrType = jsonObject.optString("attr_type");
			this.name = jsonObject.optString("name");
			JSONArray jsonArray = jsonObject.optJSONArray("value");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					SPECIFICATION_VALUE value = new SPECIFICATION_VALUE();
					value.fromJson(jsonArray.optJSONObject(i));
					values.add(value);
				}
			}
		}
	}
}
