/*
 * Parses the paging block of a reply into three ints; parse and fromJson do the same thing.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * Paging state of a reply. more is 0 on the last page.
 */
@Table(name = "PAGINATED")
public class PAGINATED extends Model {
	@Column(name = "total")
	public int total;

	@Column(name = "count")
	public int count;

	@Column(name = "more")
	public int more;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.total = jsonObject.optInt("total");
			this.count = jsonObject.optInt("count");
			// optInt yields 0 for an absent key, so a reply without "more" looks like its last
			// page.
			this.more = jsonObject.optInt("more");
		}
	}

	public void parse(JSONObject jsonObject) {
		fromJson(jsonObject);
	}
}
