/*
 * Parses an order's tracking reply: the express number, then each element of the "content" array
 * becomes an ExpressItem that is appended to items.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The express number of an order and the steps of its parcel (ExpressItem).
 */
@Table(name = "ORDER_EXPRESS_DATA")
public class ORDER_EXPRESS_DATA extends Model {
	@Column(name = "express_number")
	public String expressNumber;

	/**
	 * fromJson never clears this list, so parsing twice into one instance leaves both sets of
	 * steps in it.
	 */
	public ArrayList items = new ArrayList();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			this.expressNumber = jsonObject.optString("express_number");
			JSONArray jsonArray = jsonObject.optJSONArray("content");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// getJSONObject throws JSONException when an element is not an object, which
					// ends the loop with the earlier steps already added.
					JSONObject step = jsonArray.getJSONObject(i);
					ExpressItem item = new ExpressItem();
					item.content = step.optString("content");
					item.time = step.optString("time");
					items.add(item);
				}
			}
		}
	}
}
