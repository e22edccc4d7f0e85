/*
 * Reads a collect-delete reply. A non-null reply gets a new STATUS filled from its "status"
 * object, which optJSONObject hands over as null when the key is absent or not an object.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

@Table(name = "usercollectdeleteResponse")
public class usercollectdeleteResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	public void fromJson(JSONObject jsonObject) {
		// A null reply leaves the status field unchanged.
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;
		}
	}

}
