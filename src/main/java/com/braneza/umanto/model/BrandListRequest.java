package com.braneza.umanto.model;

import android.content.Context;

import com.external.a.b.c_2;
import com.braneza.BeeFramework.c.b_2;
import com.braneza.BeeFramework.c.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The brands (BRAND) of a category; "" asks for all of them.
 */
public class BrandListRequest extends b_2 {
	public ArrayList brandList = new ArrayList();

	public BrandListRequest(Context context) {
		super(context);
	}

	public void fetchBrandList(String categoryId) {
		d callback = new BrandListCallback(this);
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			json.put("category_id", categoryId);
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		c_2 myCb = (c_2) callback.a("/brand");
		myCb = (c_2) myCb.a(JSONObject.class);
		myCb.a(params);
		d.b(callback);
	}
}
