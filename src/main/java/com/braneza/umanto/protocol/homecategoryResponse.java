/*
 * Reads the home category response into a status object and a list of CATEGORYGOODS, one built
 * from each element of the data array.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "homecategoryResponse")
public class homecategoryResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	/**
	 * This list is not a column and is initialized only once, so each fromJson call appends to the
	 * categories already held.
	 */
	public ArrayList categories = new ArrayList();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// getJSONObject throws JSONException on a non-object element, which ends
					// parsing and leaves the earlier categories in the list.
					JSONObject cat = jsonArray.getJSONObject(i);
					CATEGORYGOODS category = new CATEGORYGOODS();
					category.fromJson(cat);
					categories.add(category);
				}
			}
		}
	}

}
