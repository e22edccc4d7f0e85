/*
 * Reads the shipping information response into a status object and an ORDER_EXPRESS_DATA built
 * from the data key.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "orderexpressResponse")
public class orderexpressResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	@Column(name = "data")
	public ORDER_EXPRESS_DATA data;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			// ORDER_EXPRESS_DATA is always created and assigned, so data is set after any non-null
			// response, even if the data key is missing.
			ORDER_EXPRESS_DATA orderExpressData = new ORDER_EXPRESS_DATA();
			orderExpressData.fromJson(jsonObject.optJSONObject("data"));
			this.data = orderExpressData;
		}
	}

}
