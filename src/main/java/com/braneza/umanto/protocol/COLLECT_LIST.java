/*
 * Holds a collected goods entry as an ActiveAndroid row. fromJson reads the ids, name and price
 * and wraps the picture in an Image.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * A collected goods: its name, its price and its picture.
 */
@Table(name = "COLLECT_LIST")
public class COLLECT_LIST extends Model {
	/**
	 * The field name differs from the column name rec_id.
	 */
	@Column(name = "rec_id")
	public String collectId;

	@Column(name = "goods_id")
	public String goodsId;

	@Column(name = "name")
	public String name;

	@Column(name = "shop_price")
	public String shopPrice;

	@Column(name = "img")
	public Image img;

	/**
	 * A picture in two sizes: the thumbnail and the full size.
	 */
	public static class Image {
		public String thumb;
		public String url;
	}

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.collectId = jsonObject.optString("rec_id");
			this.goodsId = jsonObject.optString("goods_id");
			this.name = jsonObject.optString("name");
			this.shopPrice = jsonObject.optString("shop_price");
			JSONObject img = jsonObject.optJSONObject("img");
			Image image = new Image();
			// After fromJson, img is never null: a missing "img" object gives an Image with two
			// empty strings.
			image.thumb = img != null ? img.optString("thumb") : "";
			image.url = img != null ? img.optString("url") : "";
			this.img = image;
		}
	}
}
