/*
 * Parses the status block of a reply into a success flag, an error code and an error text.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * Status block of every reply. succeed is 1 on success.
 */
@Table(name = "STATUS")
public class STATUS extends Model {
	@Column(name = "succeed")
	public int succeed;

	@Column(name = "error_code")
	public int error_code;

	@Column(name = "error_desc")
	public String error_desc;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			// optInt gives 0 when succeed is absent, and 0 is not the success value 1.
			this.succeed = jsonObject.optInt("succeed");
			this.error_code = jsonObject.optInt("error_code");
			this.error_desc = jsonObject.optString("error_desc");
		}
	}
}
