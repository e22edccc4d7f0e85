/*
 * Requests goods on sale from /sale/list one page of pageSize at a time and leaves the reply to
 * SaleListCallback, which fills saleList. Both fetch methods go through send. send posts the
 * pagination as the single "json" parameter and passes the refresh flag that tells the callback to
 * replace or append.
 */
package com.braneza.umanto.model;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.PAGINATION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods on sale (GOODS), page by page. saleList stays the same list object.
 */
public class SaleListRequest extends BaseModel {
	/**
	 * pageSize is static, so changing it affects every instance and the page arithmetic in
	 * fetchMoreSaleList.
	 */
	public static int pageSize = 10;

	public ArrayList saleList = new ArrayList();

	public SaleListRequest(Context context) {
		super(context);
	}

	private void send(int page, boolean refresh) {
		BeeCallback callback = new SaleListCallback(this, refresh);
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			PAGINATION pagination = new PAGINATION();
			pagination.page = page;
			pagination.count = pageSize;
			json.put("pagination", pagination.toJson());
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxCallback myCb = callback.url("/sale/list");
		myCb.type(JSONObject.class);
		myCb.params(params);
		query.ajax(callback);
	}

	public void fetchSaleList() {
		send(1, true);
	}

	public void fetchMoreSaleList() {
		// The next page follows the goods already held: 20 held give page 3.
		send(saleList.size() / pageSize + 1, false);
	}
}
