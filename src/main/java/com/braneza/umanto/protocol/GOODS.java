/*
 * Holds one goods item as an ActiveAndroid row, covering both the detail screen and list rows.
 * fromJson reads the scalar fields and the picture, then appends specifications, pictures,
 * properties and related goods into in-memory lists. Alias fields (goodsName, specifications) and
 * getters give other screens the names they expect. The alias lists share objects with their
 * originals, while the alias strings are copies.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Goods: the detail of one goods, and a row of the single lists. goodsNumber stays null when the
 * stock is not sent.
 */
@Table(name = "GOODS")
public class GOODS extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "name")
	public String name;

	/**
	 * A copy of name taken at parse time; later changes to name are not reflected here.
	 */
	public String goodsName;

	@Column(name = "goods_number")
	public String goodsNumber;

	@Column(name = "summary")
	public String summary;

	@Column(name = "collected")
	public int collected;

	/**
	 * Derived, not stored: 0 when collected is 1, and 1 when collected is 0 or missing.
	 */
	public int collectStatus;

	@Column(name = "activity_type")
	public String activityType;

	@Column(name = "current_time")
	public String currentTime;

	@Column(name = "promote_start_date")
	public String promoteStartDate;

	@Column(name = "promote_end_date")
	public String promoteEndDate;

	@Column(name = "shop_price")
	public String shopPrice;

	@Column(name = "stock_status")
	public String stockStatus;

	@Column(name = "title")
	public String title;

	@Column(name = "url")
	public String url;

	@Column(name = "img")
	public PHOTO img;

	/**
	 * Typed list of SPECIFICATION, while the other lists are raw ArrayLists of PHOTO and
	 * GOODS_ATTR.
	 */
	public ArrayList<SPECIFICATION> specification = new ArrayList<SPECIFICATION>();

	/**
	 * The same list object as specification, not a copy.
	 */
	public ArrayList specifications = specification;

	public ArrayList pictures = new ArrayList();

	public ArrayList properties = new ArrayList();

	public ArrayList<RelatedGoods> relatedGoods = new ArrayList<RelatedGoods>();

	/**
	 * A related goods of the detail; isOther is "1" for goods shown by the other detail screen.
	 */
	public static class RelatedGoods {
		public String goodsId;
		public String isOther;
	}

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.name = jsonObject.optString("name");
			this.goodsName = this.name;
			// The null default is what keeps goodsNumber null when the key is absent, unlike the
			// other strings, which become empty.
			this.goodsNumber = jsonObject.optString("goods_number", null);
			this.summary = jsonObject.optString("summary");
			// optInt gives 0 when the key is missing, so such goods count as not collected.
			this.collected = jsonObject.optInt("collected");
			// The partner goods detail reads collectStatus the other way round: 1 means not collected yet.
			this.collectStatus = 1 - this.collected;
			this.activityType = jsonObject.optString("activity_type");
			this.currentTime = jsonObject.optString("current_time");
			this.promoteStartDate = jsonObject.optString("promote_start_date");
			this.promoteEndDate = jsonObject.optString("promote_end_date");
			this.shopPrice = jsonObject.optString("shop_price");
			this.stockStatus = jsonObject.optString("stock_status");
			this.title = jsonObject.optString("title");
			this.url = jsonObject.optString("url");
			// img is always a new PHOTO, even with no "img" key, so getImage never returns null
			// after a parse.
			PHOTO photo = new PHOTO();
			photo.fromJson(jsonObject.optJSONObject("img"));
			this.img = photo;

			// Every list is appended to without clearing, so parsing into the same object twice
			// duplicates entries.
			JSONArray jsonArray = jsonObject.optJSONArray("specification");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					SPECIFICATION spec = new SPECIFICATION();
					spec.fromJson(jsonArray.optJSONObject(i));
					specification.add(spec);
				}
			}
			jsonArray = jsonObject.optJSONArray("pictures");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					PHOTO picture = new PHOTO();
					picture.fromJson(jsonArray.optJSONObject(i));
					pictures.add(picture);
				}
			}
			jsonArray = jsonObject.optJSONArray("properties");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					GOODS_ATTR property = new GOODS_ATTR();
					property.fromJson(jsonArray.optJSONObject(i));
					properties.add(property);
				}
			}
			jsonArray = jsonObject.optJSONArray("related_goods");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject related = jsonArray.optJSONObject(i);
					RelatedGoods goods = new RelatedGoods();
					// Both ids are read with optString, so missing keys give empty strings.
					goods.goodsId = related.optString("goods_id");
					goods.isOther = related.optString("is_other");
					relatedGoods.add(goods);
				}
			}
		}
	}

	/**
	 * Returns the id field; goods ids and row ids are the same value here.
	 */
	public String getGoodsId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return shopPrice;
	}

	/**
	 * Returns the stock status string, not an order or collection status.
	 */
	public String getStatus() {
		return stockStatus;
	}

	public PHOTO getImage() {
		return img;
	}
}
