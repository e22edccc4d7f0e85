/*
 * Reads the home data response into a STATUS and a HOME_DATA, each built from its own key of the
 * response.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "homedataResponse")
public class homedataResponse extends Model{
	@Column(name = "status")
	public STATUS status;
	
	@Column(name="data")
	public HOME_DATA data;
	
	public void fromJson(JSONObject jsonObject) throws JSONException
    {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;
			
			// A HOME_DATA is always created; when data is missing, its fromJson is handed null.
			HOME_DATA home_data = new HOME_DATA();
			home_data.fromJson(jsonObject.optJSONObject("data"));
			this.data = home_data;
		}
    }
}
