package com.braneza.umanto.protocol;

import org.json.JSONObject;

/**
 * A bonus of the user: its name, how many, the order amount it needs and when it can be used.
 */
public class BonusItem {
	private String name;
	private String count;
	private String minAmount;
	private String startTime;
	private String endTime;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			name = jsonObject.optString("name");
			count = jsonObject.optString("count");
			minAmount = jsonObject.optString("min_amount");
			startTime = jsonObject.optString("start_time");
			endTime = jsonObject.optString("end_time");
		}
	}

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
