package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * Reply of the WeChat pre-pay page: pay_info and prepay_id at the top level, "" when absent.
 */
@Table(name = "wxbeforepayResponse")
public class wxbeforepayResponse extends Model {
	@Column(name = "pay_info")
	public String payInfo;

	@Column(name = "prepay_id")
	public String prepayId;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.payInfo = jsonObject.optString("pay_info");
			this.prepayId = jsonObject.optString("prepay_id");
		}
	}
}
