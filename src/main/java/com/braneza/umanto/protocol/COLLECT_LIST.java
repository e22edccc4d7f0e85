package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * A collected goods. g is collectId under another name, c the name, a the price and e the
 * picture (e.a the thumbnail, e.b the full size).
 */
@Table(name = "COLLECT_LIST")
public class COLLECT_LIST extends Model {
	@Column(name = "rec_id")
	public String collectId;

	public String g;

	@Column(name = "goods_id")
	public String goodsId;

	@Column(name = "name")
	public String c;

	@Column(name = "shop_price")
	public String a;

	@Column(name = "img")
	public Image e;

	/**
	 * A picture in two sizes: a the thumbnail, b the full size.
	 */
	public static class Image {
		public String a;
		public String b;
	}

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.collectId = jsonObject.optString("rec_id");
			this.g = this.collectId;
			this.goodsId = jsonObject.optString("goods_id");
			this.c = jsonObject.optString("name");
			this.a = jsonObject.optString("shop_price");
			JSONObject img = jsonObject.optJSONObject("img");
			Image image = new Image();
			image.a = img != null ? img.optString("thumb") : "";
			image.b = img != null ? img.optString("url") : "";
			this.e = image;
		}
	}
}
