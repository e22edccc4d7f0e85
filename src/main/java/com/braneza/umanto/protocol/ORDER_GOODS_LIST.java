/*
 * Parses one goods line of an order from JSON, filling each mapped field and then copying it into
 * a twin field that carries the same value under the second name.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A goods line of an order; it travels in Intents. goodsName, goodsCount, spec and image are
 * name, goodsNumber, goodsAttr and img under other names.
 */
@Table(name = "ORDER_GOODS_LIST")
public class ORDER_GOODS_LIST extends Model implements Serializable {
	@Column(name = "rec_id")
	public String recId;

	@Column(name = "goods_id")
	public String goodsId;

	@Column(name = "name")
	public String name;

	public String goodsName;

	@Column(name = "goods_number")
	public String goodsNumber;

	public String goodsCount;

	@Column(name = "goods_attr")
	public String goodsAttr;

	public String spec;

	@Column(name = "info")
	public String info;

	@Column(name = "img")
	public PHOTO img;

	public PHOTO image;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.recId = jsonObject.optString("rec_id");
			this.goodsId = jsonObject.optString("goods_id");
			this.name = jsonObject.optString("name");
			// The twin is copied once here; a later change to name does not reach goodsName, or
			// the reverse.
			this.goodsName = this.name;
			this.goodsNumber = jsonObject.optString("goods_number");
			this.goodsCount = this.goodsNumber;
			this.goodsAttr = jsonObject.optString("goods_attr");
			this.spec = this.goodsAttr;
			this.info = jsonObject.optString("info");
			// One PHOTO is built even when "img" is absent, and its fields then stay null because
			// PHOTO.fromJson ignores null; img and image point to this same object.
			PHOTO photo = new PHOTO();
			photo.fromJson(jsonObject.optJSONObject("img"));
			this.img = photo;
			this.image = photo;
		}
	}
}
