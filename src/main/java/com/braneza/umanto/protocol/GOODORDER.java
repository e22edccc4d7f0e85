/*
 * Holds an order from the order lists as an ActiveAndroid row. fromJson reads the scalar fields,
 * then appends one ORDER_GOODS_LIST per goods_list element and builds the ORDER_INFO from
 * order_info. The goods list is kept in memory only and has no column.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An order of the order lists. Times are epoch milliseconds; orderStatus is "0".."7"; postscript
 * is the buyer's remark.
 */
@Table(name = "GOODORDER")
public class GOODORDER extends Model {
	@Column(name = "order_id")
	public String orderId;

	@Column(name = "order_sn")
	public String orderSn;

	@Column(name = "order_status")
	public String orderStatus;

	@Column(name = "add_time")
	public long addTime;

	@Column(name = "pay_time")
	public long payTime;

	@Column(name = "bonus")
	public String bonus;

	@Column(name = "store_name")
	public String storeName;

	/**
	 * The field is named totalPrice, but it is read from the total_fee key.
	 */
	@Column(name = "total_fee")
	public String totalPrice;

	@Column(name = "postscript")
	public String postscript;

	@Column(name = "status_text")
	public String statusText;

	public ArrayList goodsList = new ArrayList();

	@Column(name = "order_info")
	public ORDER_INFO orderInfo;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.orderId = jsonObject.optString("order_id");
			this.orderSn = jsonObject.optString("order_sn");
			this.orderStatus = jsonObject.optString("order_status");
			// optLong gives 0 for a missing or non-numeric time, so an unpaid order can show
			// payTime 0.
			this.addTime = jsonObject.optLong("add_time");
			this.payTime = jsonObject.optLong("pay_time");
			this.bonus = jsonObject.optString("bonus");
			this.storeName = jsonObject.optString("store_name");
			this.totalPrice = jsonObject.optString("total_fee");
			this.postscript = jsonObject.optString("postscript");
			this.statusText = jsonObject.optString("status_text");
			JSONArray jsonArray = jsonObject.optJSONArray("goods_list");
			if (jsonArray != null) {
				// Rows are appended to goodsList without clearing, so a second fromJson doubles
				// them.
				for (int i = 0; i < jsonArray.length(); i++) {
					ORDER_GOODS_LIST goods = new ORDER_GOODS_LIST();
					goods.fromJson(jsonArray.optJSONObject(i));
					goodsList.add(goods);
				}
			}
			// orderInfo is replaced on every parse, even when the reply has no order_info, which
			// gives an ORDER_INFO parsed from null.
			ORDER_INFO info = new ORDER_INFO();
			info.fromJson(jsonObject.optJSONObject("order_info"));
			this.orderInfo = info;
		}
	}
}
