package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "all goods" groups (SINGLEDATA), each with its goods list.
 */
public class SingleListModel extends BaseModel {
	public ArrayList singleDataList = new ArrayList();

	public SingleListModel(Context context) {
		super(context);
	}

	public void loadSingleData() {
		// The request carries no parameters.
		BeeCallback callback = new SingleListCallback(this);
		AjaxCallback myCb = callback.url("/single/list");
		myCb.type(JSONObject.class);
		query.ajax(callback);
	}

	public void fetchData() {
		loadSingleData();
	}
}
