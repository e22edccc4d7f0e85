/*
 * Reads a page of orders: the status object, one GOODORDER per element of the data array, and the
 * paginated block.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "orderlistResponse")
public class orderlistResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	/**
	 * Initialized only once, so each fromJson call appends to the orders already held.
	 */
	public ArrayList data = new ArrayList();

	@Column(name = "paginated")
	public PAGINATED paginated;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// getJSONObject throws JSONException on a non-object element, ending the parse
					// before paginated is set and keeping the orders read so far.
					JSONObject item = jsonArray.getJSONObject(i);
					GOODORDER order = new GOODORDER();
					order.fromJson(item);
					data.add(order);
				}
			}
			// A PAGINATED is always created, so paginated is set after any parse that gets this
			// far.
			PAGINATED paginated = new PAGINATED();
			paginated.fromJson(jsonObject.optJSONObject("paginated"));
			this.paginated = paginated;
		}
	}

}
