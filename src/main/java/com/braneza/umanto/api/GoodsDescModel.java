package com.braneza.umanto.api;

import android.content.Context;

import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.GOODS;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.protocol.goodsdescRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One goods: its detail, its description page, adding it to the cart and collecting it.
 */
public class GoodsDescModel extends BaseModel {
	/**
	 * Set by the screen before fetchGoodsDetail.
	 */
	public String goodsId;

	/**
	 * An empty GOODS until GoodsDetailCallback sets the reply's; goodsDetail is the same object.
	 */
	public GOODS goods = new GOODS();
	public GOODS goodsDetail = goods;

	/**
	 * The related goods of the detail (SIMPLEGOODS, from "related_goods"), shown by the other
	 * goods detail.
	 */
	public Data data = new Data();

	public static class Data {
		public ArrayList items = new ArrayList();
	}

	/**
	 * HTML of the description page.
	 */
	public String goodsDesc;

	public GoodsDescModel(Context context) {
		super(context);
	}

	public JSONObject buildParams(int goodsId) throws JSONException {
		JSONObject json = new JSONObject();
		SESSION session = SESSION.getInstance();
		if (session != null)
			json.put("session", session.toJson());
		json.put("goods_id", goodsId);
		return json;
	}

	public void fetchGoodsDetail(int goodsId) {
		Map params = new HashMap();
		try {
			params.put("json", buildParams(goodsId).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/goods", new GoodsDetailCallback(this), params);
	}

	public void fetchGoodsDesc(int goodsId) {
		goodsdescRequest request = new goodsdescRequest();
		request.goods_id = goodsId;
		Map params = new HashMap();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/goods/desc", new GoodsDescCallback(this), params);
	}

	public void loadGoodsDesc(int goodsId) {
		fetchGoodsDesc(goodsId);
	}

	/**
	 * specIds are the ids of the chosen specification values.
	 */
	public void cartCreate(int goodsId, ArrayList<Integer> specIds, int number) {
		Map params = new HashMap();
		try {
			JSONObject json = buildParams(goodsId);
			JSONArray spec = new JSONArray();
			for (int i = 0; i < specIds.size(); i++) {
				spec.put(specIds.get(i).intValue());
			}
			json.put("spec", spec);
			json.put("number", number);
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/cart/create", new ReplyCallback(this), params);
	}

	public void addCollect(int goodsId) {
		Map params = new HashMap();
		try {
			params.put("json", buildParams(goodsId).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/user/collect/create", new ReplyCallback(this), params);
	}

	public void collect(String goodsId) {
		addCollect(Integer.parseInt(goodsId));
	}

	public void cancelCollect(int goodsId) {
		Map params = new HashMap();
		try {
			params.put("json", buildParams(goodsId).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/user/collect/delete", new ReplyCallback(this), params);
	}
}
