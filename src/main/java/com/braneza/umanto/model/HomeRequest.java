package com.braneza.umanto.model;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.GOODS;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sale home page: banners, category ads and the timed promotion, from "/home/data".
 */
public class HomeRequest extends BaseModel {
	/**
	 * Banners (PLAYER).
	 */
	public ArrayList bannerList = new ArrayList();

	/**
	 * Category ads (ACTIVEADS).
	 */
	public ArrayList categoryList = new ArrayList();

	public Promotion promotion = new Promotion();

	/**
	 * The timed promotion: its goods (GOODS), its end and the server's time, and its page.
	 */
	public static class Promotion {
		private String endTime = "";
		private String nowTime = "";
		private String url = "";
		private List goodsList = new ArrayList();

		public void fromJson(JSONObject jsonObject) {
			if (jsonObject != null) {
				this.endTime = jsonObject.optString("end_time");
				this.nowTime = jsonObject.optString("now_time");
				this.url = jsonObject.optString("url");
				JSONArray array = jsonObject.optJSONArray("goods_list");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						GOODS goods = new GOODS();
						goods.fromJson(array.optJSONObject(i));
						goodsList.add(goods);
					}
				}
			}
		}

		public String getEndTime() {
			return endTime;
		}

		public String getNowTime() {
			return nowTime;
		}

		public String getUrl() {
			return url;
		}

		public List getGoodsList() {
			return goodsList;
		}
	}

	public HomeRequest(Context context) {
		super(context);
	}

	public void fetchHomeData() {
		// The home request carries no parameters.
		BeeCallback callback = new HomeRequestCallback(this);
		AjaxCallback myCb = callback.url("/home/data");
		myCb.type(JSONObject.class);
		query.ajax(callback);
	}
}
