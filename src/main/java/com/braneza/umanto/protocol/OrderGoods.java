/*
 * Parses one ordered item from JSON, keeping prices, counts and the attr text as strings and
 * turning the nested img object into a GoodsImage with thumb, url and small.
 */
package com.braneza.umanto.protocol;

import org.json.JSONObject;

public class OrderGoods {
	public String goodsId; // 商品id
	public String name; // 商品名称
	public String goodsName;
	public String marketPrice; // 市场价
	public String price; // 商品价格
	public String promotePrice; // 促销价格
	public String goodsRemark;
	public String goodsUrl;
	public GoodsImage img; // 商品图片
	public String subtitle; // 商品规格
	public String number; // 商品数量
	public String goodsAmount; // 商品总价

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			goodsId = jsonObject.optString("goods_id");
			name = jsonObject.optString("name");
			// goodsName mirrors name, so both fields come from the same name key.
			goodsName = name;
			marketPrice = jsonObject.optString("market_price");
			// price is read from the shop_price key.
			price = jsonObject.optString("shop_price");
			promotePrice = jsonObject.optString("promote_price");
			goodsRemark = jsonObject.optString("goods_remark");
			goodsUrl = jsonObject.optString("goods_url");

			subtitle = jsonObject.optString("attr");
			number = jsonObject.optString("goods_number");
			goodsAmount = jsonObject.optString("goods_amount");

			// A missing img becomes an empty object, so img is always set and its three parts come
			// out as empty strings.
			JSONObject jsonImg = jsonObject.optJSONObject("img");
			if (jsonImg == null) jsonImg = new JSONObject();
			GoodsImage urlImage = new GoodsImage();
			urlImage.setThumb(jsonImg.optString("thumb"));
			urlImage.setUrl(jsonImg.optString("url"));
			urlImage.setSmall(jsonImg.optString("small"));

			img = urlImage;

		}

	}
}
