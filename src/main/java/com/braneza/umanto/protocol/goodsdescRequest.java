/*
 * Request model carrying one goods id, mapped by ActiveAndroid to the goodsdescRequest table and
 * sent as JSON through toJson.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "goodsdescRequest")
public class goodsdescRequest extends Model{
	@Column(name = "goods_id")
	public int goods_id;
	
	/**
	 * goods_id is an int, so an unset field is sent as 0.
	 */
	public JSONObject toJson() throws JSONException
	{
		JSONObject obj = new JSONObject();
        obj.put("goods_id", goods_id);
        return obj;
	}
}
