/*
 * Reads a goods description response into the status object and the data value, which is kept as a
 * string.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

@Table(name = "goodsdescResponse")
public class goodsdescResponse extends Model{
	@Column(name = "status")
	public STATUS status;
	
	@Column(name="data")
	public String data;
	
	public void fromJson(JSONObject jsonObject)
    {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;		
			
			// optString turns a non-string data value into its JSON text, so data holds text
			// whatever type the server sends.
			this.data = jsonObject.optString("data");
		}
    }
}
