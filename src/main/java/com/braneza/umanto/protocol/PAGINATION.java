/*
 * Builds the paging block of a request: the caller sets page and count, then toJson writes both.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page request: page number (from 1) and page size.
 */
@Table(name = "PAGINATION")
public class PAGINATION extends Model {
	@Column(name = "page")
	public int page;

	@Column(name = "count")
	public int count;

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		// Both keys are always written, and an unset field goes out as 0.
		obj.put("page", this.page);
		obj.put("count", this.count);
		return obj;
	}
}
