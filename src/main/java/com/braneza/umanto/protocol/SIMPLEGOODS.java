/*
 * Parses one search-result goods row from JSON into string fields, plus a nested PHOTO for its
 * picture.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * A goods row of the search results. stockStatus "1" means in stock; type "1" opens the goods
 * detail and "0" the other detail screen.
 */
@Table(name = "SIMPLEGOODS")
public class SIMPLEGOODS extends Model {
	@Column(name = "goods_id")
	public String goodsId;

	@Column(name = "name")
	public String name;

	@Column(name = "description")
	public String description;

	/**
	 * Kept as text, so a check must compare against the string "1"; an absent key reads as "".
	 */
	@Column(name = "stock_status")
	public String stockStatus;

	@Column(name = "type")
	public String type;

	@Column(name = "img")
	public PHOTO img;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.goodsId = jsonObject.optString("goods_id");
			this.name = jsonObject.optString("name");
			this.description = jsonObject.optString("description");
			this.stockStatus = jsonObject.optString("stock_status");
			this.type = jsonObject.optString("type");
			// img is never null after a parse, though its URLs stay null when "img" is absent.
			PHOTO photo = new PHOTO();
			photo.fromJson(jsonObject.optJSONObject("img"));
			this.img = photo;
		}
	}
}
