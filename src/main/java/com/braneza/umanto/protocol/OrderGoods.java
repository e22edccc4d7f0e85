package com.braneza.umanto.protocol;

import org.json.JSONObject;

/**
 * One line item of an order. Prices, quantity and total are kept as strings, not numbers.
 */
public class OrderGoods {
	public String goodsId; // 商品id
	public String name; // 商品名称
	public String marketPrice; // 市场价
	public String shopPrice; // 商品价格
	public String promotePrice; // 促销价格
	public String goodsRemark;
	public String goodsUrl;
	public GoodsImage image; // 商品图片
	public String attr; // 商品规格
	public String goodsNumber; // 商品数量
	public String goodsAmount; // 商品总价

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			goodsId = jsonObject.optString("goods_id");
			name = jsonObject.optString("name");
			marketPrice = jsonObject.optString("market_price");
			shopPrice = jsonObject.optString("shop_price");
			promotePrice = jsonObject.optString("promote_price");
			goodsRemark = jsonObject.optString("goods_remark");
			goodsUrl = jsonObject.optString("goods_url");

			attr = jsonObject.optString("attr");
			goodsNumber = jsonObject.optString("goods_number");
			goodsAmount = jsonObject.optString("goods_amount");

			// The three image variants are copied into a new GoodsImage. A variant key missing
			// inside "img" becomes an empty string.
			JSONObject jsonImg = jsonObject.optJSONObject("img");
			GoodsImage urlImage = new GoodsImage();
			urlImage.setThumb(jsonImg.optString("thumb"));
			urlImage.setUrl(jsonImg.optString("url"));
			urlImage.setSmall(jsonImg.optString("small"));

			image = urlImage;

		}

	}
}
