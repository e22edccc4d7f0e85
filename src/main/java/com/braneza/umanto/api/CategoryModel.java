/*
 * Fetches the category tree with a request that carries no parameters, so no session is sent;
 * CategoryCallback takes the reply for this model.
 */
package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.CATEGORY;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The goods category tree. CategoryCallback refills categories in place.
 */
public class CategoryModel extends BaseModel {
	public ArrayList<CATEGORY> categories = new ArrayList<CATEGORY>();

	public CategoryModel(Context context) {
		super(context);
	}

	public void fetchCategories() {
		BeeCallback callback = new CategoryCallback(this);
		// The relative path is joined to ApiConfig's base URL when query sends it.
		AjaxCallback myCb = callback.url("/category");
		myCb.type(JSONObject.class);
		// No progress dialog is set on query, so none shows.
		query.ajax(callback);
	}
}
