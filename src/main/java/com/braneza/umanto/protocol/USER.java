package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * The signed-in user. avatar is a host-relative path or an absolute "http://" URL; nickName is
 * nickname under another name. The order counts are numeric strings, "0" when none.
 */
@Table(name = "USER")
public class USER extends Model {
	// Not "id": the table's own row key is already named Id.
	@Column(name = "USER_id")
	public String id;

	@Column(name = "name")
	public String name;

	@Column(name = "nickname")
	public String nickname;

	public String nickName;

	@Column(name = "username")
	public String username;

	@Column(name = "email")
	public String email;

	@Column(name = "avatar")
	public String avatar;

	@Column(name = "rank_name")
	public String rankName;

	@Column(name = "pay_points")
	public String payPoints;

	@Column(name = "rank_points")
	public String rankPoints;

	@Column(name = "order_num")
	public OrderCounts orderCounts;

	/**
	 * Numbers of the user's orders in each state.
	 */
	public static class OrderCounts {
		public String awaitPay;
		public String shipped;
		public String awaitComment;
		public String awaitReturns;
	}

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.name = jsonObject.optString("name");
			this.nickname = jsonObject.optString("nickname");
			this.nickName = this.nickname;
			this.username = jsonObject.optString("username");
			this.email = jsonObject.optString("email");
			this.avatar = jsonObject.optString("avatar");
			this.rankName = jsonObject.optString("rank_name");
			this.payPoints = jsonObject.optString("pay_points");
			this.rankPoints = jsonObject.optString("rank_points");
			JSONObject orderNum = jsonObject.optJSONObject("order_num");
			OrderCounts counts = new OrderCounts();
			counts.awaitPay = orderNum != null ? orderNum.optString("await_pay", "0") : "0";
			counts.shipped = orderNum != null ? orderNum.optString("shipped", "0") : "0";
			counts.awaitComment = orderNum != null ? orderNum.optString("await_comment", "0") : "0";
			counts.awaitReturns = orderNum != null ? orderNum.optString("await_returns", "0") : "0";
			this.orderCounts = counts;
		}
	}
}
