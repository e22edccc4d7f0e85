package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.c_2;
import com.braneza.BeeFramework.c.b_2;
import com.braneza.BeeFramework.c.d;
import com.braneza.umanto.protocol.CATEGORY;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The goods category tree. CategoryCallback refills categories in place.
 */
public class CategoryModel extends b_2 {
	public ArrayList<CATEGORY> categories = new ArrayList<CATEGORY>();

	public CategoryModel(Context context) {
		super(context);
	}

	public void fetchCategories() {
		// The category request carries no parameters.
		d callback = new CategoryCallback(this);
		c_2 myCb = (c_2) callback.a("/category");
		myCb.a(JSONObject.class);
		d.b(callback);
	}
}
