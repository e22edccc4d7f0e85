package com.braneza.umanto.api;

import android.content.Context;

import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.FILTER;
import com.braneza.umanto.protocol.PAGINATION;
import com.braneza.umanto.protocol.SESSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods search by filter, page by page, and the hot search keywords.
 */
public class ProductDataManager extends BaseModel {
	public static int pageSize = 10;

	/**
	 * How many hot keywords are kept.
	 */
	public static int keywordCount;

	/**
	 * Sort order a new filter starts with; null sends none and the server's order applies.
	 */
	public static String defaultSort;

	public String sortBy = defaultSort;

	public String categoryId;

	/**
	 * Results (SIMPLEGOODS); items and goodsList are the same list.
	 */
	public ArrayList productList = new ArrayList();
	public ArrayList items = productList;
	public ArrayList goodsList = productList;

	public List<String> keywords = new ArrayList<String>();

	public ProductDataManager(Context context) {
		super(context);
	}

	public JSONObject buildParams(FILTER filter, int page) throws JSONException {
		JSONObject json = new JSONObject();
		SESSION session = SESSION.getInstance();
		if (session != null)
			json.put("session", session.toJson());
		if (filter != null)
			json.put("filter", filter.toJson());
		PAGINATION pagination = new PAGINATION();
		pagination.page = page;
		pagination.count = pageSize;
		json.put("pagination", pagination.toJson());
		return json;
	}

	public void search(FILTER filter) {
		Map params = new HashMap();
		try {
			params.put("json", buildParams(filter, 1).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/search", new SearchCallback(this, true), params);
	}

	public void requestList(FILTER filter) {
		search(filter);
	}

	public void fetchProducts(FILTER filter) {
		search(filter);
	}

	public void searchMore(FILTER filter) {
		Map params = new HashMap();
		try {
			// The next page follows the goods already held: 20 held give page 3.
			params.put("json", buildParams(filter, productList.size() / pageSize + 1).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/search", new SearchCallback(this, false), params);
	}

	public void loadList(FILTER filter) {
		searchMore(filter);
	}

	public void loadSearchKeywords() {
		// The keyword request carries no parameters.
		send("/searchKeywords", new SearchKeywordsCallback(this), null);
	}
}
