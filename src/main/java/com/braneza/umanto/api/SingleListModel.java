package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.c_2;
import com.braneza.BeeFramework.c.b_2;
import com.braneza.BeeFramework.c.d;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "all goods" groups (SINGLEDATA), each with its goods list.
 */
public class SingleListModel extends b_2 {
	public ArrayList singleDataList = new ArrayList();

	public SingleListModel(Context context) {
		super(context);
	}

	public void loadSingleData() {
		// The request carries no parameters.
		d callback = new SingleListCallback(this);
		c_2 myCb = (c_2) callback.a("/single/list");
		myCb.a(JSONObject.class);
		d.b(callback);
	}

	public void fetchData() {
		loadSingleData();
	}
}
