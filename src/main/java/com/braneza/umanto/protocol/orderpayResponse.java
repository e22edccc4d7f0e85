package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

@Table(name = "orderpayResponse")
public class orderpayResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	@Column(name = "data")
	public PAY_DATA data;

	/**
	 * Where to pay: a url, or a pay page in status or description.
	 */
	public static class PAY_DATA {
		public String url;
		public String status;
		public String description;

		public void fromJson(JSONObject jsonObject) {
			if (jsonObject != null) {
				url = jsonObject.optString("url");
				status = jsonObject.optString("status");
				description = jsonObject.optString("description");
			}
		}
	}

	/**
	 * For a non-null argument, data is always a new PAY_DATA, even without a "data" key.
	 */
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			PAY_DATA payData = new PAY_DATA();
			payData.fromJson(jsonObject.optJSONObject("data"));
			this.data = payData;
		}
	}
}
