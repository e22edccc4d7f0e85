/*
 * Holds one message record read from a JSON object by fromJson, which copies each known key into a
 * string field that the getters then return.
 */
package com.braneza.umanto.protocol;

import org.json.JSONObject;

public class MessageItem {
	private String messageId;
	private String userId;
	private String userName;
	private String userToken;
	private String ticker;
	private String title;
	private String text;
	private String url;
	private String goodsId;
	private String goodsRemark;// 商品详情
	private String type;// 类型
	private String createTime;// 创建时间
	
	public String getTitle(){
		return title;
	}
	
	/**
	 * A null argument leaves every field as it was. Otherwise each key is read with optString, so
	 * a missing key gives an empty string rather than null, and the id key lands in messageId.
	 */
	public void fromJson(JSONObject jsonObject){
		if(jsonObject != null){
			messageId = jsonObject.optString("id");
			userId = jsonObject.optString("user_id");
			userName = jsonObject.optString("user_name");
			userToken = jsonObject.optString("user_token");
			ticker = jsonObject.optString("ticker");
			title = jsonObject.optString("title");
			text = jsonObject.optString("text");
			url = jsonObject.optString("url");
			goodsId = jsonObject.optString("goods_id");
			goodsRemark = jsonObject.optString("goods_remark");
			type = jsonObject.optString("type");
			createTime = jsonObject.optString("create_time");
		}
	}

	public String getText() {
		return text;
	}
	public String getUrl() {
		return url;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsRemark() {
		return goodsRemark;
	}

	public String getType() {
		return type;
	}
	
	public String getCreateTime() {
		return createTime;
	}
}
