package com.braneza.umanto.api;

import android.content.Context;

import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.SESSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's cart: list, change a quantity, delete lines, check the chosen lines out,
 * create their order, and ask the WeChat pay page for an order's pay data. getInstance keeps the
 * one instance whose goodsNum the goods detail adds to.
 */
public class CartManager extends BaseModel {
	private static CartManager instance;

	/**
	 * Cart lines (GOODS_LIST) of the last cart or checkout reply; cartList is the same list.
	 */
	public ArrayList goodsList = new ArrayList();
	public ArrayList cartList = goodsList;

	/**
	 * Total quantity of goods in the cart.
	 */
	public int goodsNum;

	public Total total = new Total();

	public static class Total {
		public String goodsPrice = "";
	}

	public CartManager(Context context) {
		super(context);
	}

	public static CartManager getInstance(Context context) {
		if (instance == null) {
			instance = new CartManager(context.getApplicationContext());
		}
		return instance;
	}

	public JSONObject buildParams() throws JSONException {
		JSONObject json = new JSONObject();
		SESSION session = SESSION.getInstance();
		if (session != null)
			json.put("session", session.toJson());
		return json;
	}

	private void send(String url, BeeCallback callback, JSONObject json) {
		Map params = new HashMap();
		params.put("json", json.toString());
		send(url, callback, params);
	}

	public void cartList() {
		try {
			send("/cart/list", new CartListCallback(this), buildParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void fetchCartList() {
		cartList();
	}

	public void updateCart(int recId, int number) {
		try {
			JSONObject json = buildParams();
			json.put("rec_id", recId);
			json.put("new_number", number);
			send("/cart/update", new ReplyCallback(this), json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * recIds joins the rec_ids with commas, e.g. "3,7".
	 */
	public void deleteGoods(String recIds) {
		try {
			JSONObject json = buildParams();
			json.put("rec_id", recIds);
			send("/cart/delete", new ReplyCallback(this), json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * addressId "" checks out to the default address.
	 */
	public void checkOrder(String addressId, String recIds) {
		try {
			JSONObject json = buildParams();
			json.put("address_id", addressId);
			json.put("rec_id", recIds);
			send("/flow/checkOrder", new CartListCallback(this), json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the order of the cart lines recIds (/flow/done); the reply holds data.order_info.
	 */
	public void flowDone(String recIds, String addressId, String payCode, String shippingName, String bonusSn, String integral, String invType, String invContent, String invPayee) {
		try {
			JSONObject json = buildParams();
			json.put("rec_id", recIds);
			json.put("address_id", addressId);
			json.put("pay_code", payCode);
			json.put("shipping_name", shippingName);
			json.put("bonus", bonusSn);
			json.put("integral", integral);
			json.put("inv_type", invType);
			json.put("inv_content", invContent);
			json.put("inv_payee", invPayee);
			send("/flow/done", new ReplyCallback(this), json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void beforePay(int orderId) {
		try {
			JSONObject json = buildParams();
			json.put("order_id", orderId);
			send("http://api.store.example/ecmobile/payment/wxpay/beforepay.php", new ReplyCallback(this), json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
