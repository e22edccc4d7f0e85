/*
 * Reads the main page response into a status object and a list with one MAINPAGEDATA per element
 * of the data array.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "articleResponse")
public class mainpagerResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	/**
	 * Not a column and initialized only once, so each fromJson call appends to the items already
	 * held.
	 */
	public List data = new ArrayList();

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			JSONArray jsonArray = jsonObject.optJSONArray("data");
			// A missing data array leaves the list unchanged, and a non-object element makes
			// getJSONObject throw JSONException and ends the loop.
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject article = jsonArray.getJSONObject(i);
					MAINPAGEDATA mainPageData = new MAINPAGEDATA();
					mainPageData.fromJson(article);
					data.add(mainPageData);
				}
			}
		}
	}

}
