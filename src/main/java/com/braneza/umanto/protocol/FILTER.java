package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods search filter; it travels as the "filter" extra and is the /search filter. Fields left
 * null stay out of the JSON. keyword, category_id and sort are other names of keywords, categoryId
 * and sortBy.
 */
@Table(name = "FILTER")
public class FILTER extends Model {
	@Column(name = "keywords")
	public String keywords;

	public String keyword;

	@Column(name = "category_id")
	public String categoryId;

	public String category_id;

	@Column(name = "brand_id")
	public String brandId;

	@Column(name = "price_range")
	public String priceRange;

	@Column(name = "sort_by")
	public String sortBy;

	public String sort;

	@Column(name = "type")
	public String type;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.keywords = jsonObject.optString("keywords", null);
			this.categoryId = jsonObject.optString("category_id", null);
			this.brandId = jsonObject.optString("brand_id", null);
			this.priceRange = jsonObject.optString("price_range", null);
			this.sortBy = jsonObject.optString("sort_by", null);
			this.type = jsonObject.optString("type", null);
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("keywords", keywords != null ? keywords : keyword);
		obj.put("category_id", categoryId != null ? categoryId : category_id);
		obj.put("brand_id", brandId);
		obj.put("price_range", priceRange);
		obj.put("sort_by", sortBy != null ? sortBy : sort);
		obj.put("type", type);
		return obj;
	}
}
