/*
 * fetchBrandList wraps the category id in a JSON object sent as the "json" parameter of a "/brand"
 * request. BrandListCallback fills brandList with BRAND entries when the reply succeeds, so
 * readers should wait for OnMessageResponse.
 */
package com.braneza.umanto.model;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The brands (BRAND) of a category; "" asks for all of them.
 */
public class BrandListRequest extends BaseModel {
	public ArrayList brandList = new ArrayList();

	public BrandListRequest(Context context) {
		super(context);
	}

	public void fetchBrandList(String categoryId) {
		BeeCallback callback = new BrandListCallback(this);
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			// org.json drops the key when categoryId is null, so the request then carries "{}".
			json.put("category_id", categoryId);
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxCallback myCb = callback.url("/brand");
		myCb.type(JSONObject.class);
		myCb.params(params);
		query.ajax(callback);
	}
}
