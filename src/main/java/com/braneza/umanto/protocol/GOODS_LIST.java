/*
 * Holds one cart or checkout line as an ActiveAndroid row. fromJson reads the ids, names, prices
 * and counts, always builds the picture, and appends the goods attributes to an in-memory list.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A line of the cart or of an order being checked out. subtotal starts with the currency sign.
 */
@Table(name = "GOODS_LIST")
public class GOODS_LIST extends Model {
	@Column(name = "rec_id")
	public String rec_id;

	@Column(name = "goods_id")
	public String goods_id;

	/**
	 * A copy of goods_id, with no column, for callers that use the camel-case name.
	 */
	public String goodsId;

	@Column(name = "goods_name")
	public String goods_name;

	@Column(name = "goods_number")
	public String goods_number;

	@Column(name = "goods_price")
	public String goods_price;

	@Column(name = "market_price")
	public String market_price;

	@Column(name = "subtotal")
	public String subtotal;

	@Column(name = "is_flash_sale")
	public int is_flash_sale;

	@Column(name = "max_number")
	public int max_number;

	@Column(name = "img")
	public PHOTO img;

	public ArrayList goods_attr = new ArrayList();

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.rec_id = jsonObject.optString("rec_id");
			this.goods_id = jsonObject.optString("goods_id");
			// Copied once at parse time, so later changes to goods_id do not update it.
			this.goodsId = this.goods_id;
			this.goods_name = jsonObject.optString("goods_name");
			this.goods_number = jsonObject.optString("goods_number");
			this.goods_price = jsonObject.optString("goods_price");
			this.market_price = jsonObject.optString("market_price");
			this.subtotal = jsonObject.optString("subtotal");
			// optInt makes a missing flag or limit 0, so a line without max_number reads as limit
			// 0.
			this.is_flash_sale = jsonObject.optInt("is_flash_sale");
			this.max_number = jsonObject.optInt("max_number");
			// img is always set to a new PHOTO, even when "img" is absent.
			PHOTO photo = new PHOTO();
			photo.fromJson(jsonObject.optJSONObject("img"));
			this.img = photo;
			JSONArray jsonArray = jsonObject.optJSONArray("goods_attr");
			if (jsonArray != null) {
				// Attributes are appended without clearing the list first, so a second fromJson
				// duplicates them.
				for (int i = 0; i < jsonArray.length(); i++) {
					GOODS_ATTR attr = new GOODS_ATTR();
					attr.fromJson(jsonArray.optJSONObject(i));
					goods_attr.add(attr);
				}
			}
		}
	}
}
