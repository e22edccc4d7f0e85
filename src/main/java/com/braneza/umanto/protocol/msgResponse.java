/*
 * Reads a message list response into a status object and a list of MessageItem, one per element of
 * the data array.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class msgResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	/**
	 * Null until fromJson runs with a non-null object; each such run replaces it with a new list.
	 */
	public List data;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;
			JSONArray jsonarray = jsonObject.optJSONArray("data");
			data = new ArrayList();
			// The null check in the condition gives an empty list when data is missing, and a
			// non-object element still adds a MessageItem with null fields.
			for (int i = 0; jsonarray != null && i < jsonarray.length(); i++) {
				MessageItem message = new MessageItem();
				message.fromJson(jsonarray.optJSONObject(i));
				data.add(message);
			}
		}
	}
}
