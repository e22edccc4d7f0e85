/*
 * Parses a group's "goods_list" array from JSON into GOODS objects, which getGoodsList then
 * returns.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group of the single goods lists.
 */
@Table(name = "SINGLEDATA")
public class SINGLEDATA extends Model {
	/**
	 * fromJson only appends to this list, so a second parse adds to the first one.
	 */
	private List goodsList = new ArrayList();

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("goods_list");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					GOODS goods = new GOODS();
					goods.fromJson(jsonArray.optJSONObject(i));
					goodsList.add(goods);
				}
			}
		}
	}

	/**
	 * Returns the live list, not a copy, so changes the caller makes show up here.
	 */
	public List getGoodsList() {
		return goodsList;
	}
}
