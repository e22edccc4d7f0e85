package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The help sections (SHOPHELP), kept as "helpData". HelpResponseCallback fills helpItems and
 * helpJson.
 */
public class HelpDataStore extends BaseModel {
	/**
	 * shopHelpList is the same list, under the name the adapter reads.
	 */
	public ArrayList helpItems = new ArrayList();
	public ArrayList shopHelpList = helpItems;

	public String helpJson;

	/**
	 * Handed to each help cell as it is bound.
	 */
	public Object sharedData;

	public HelpDataStore(Context context) {
		super(context);
	}

	public void fetchShopHelp() {
		// The help request carries no parameters.
		BeeCallback callback = new HelpResponseCallback(this);
		AjaxCallback myCb = callback.url("/shopHelp");
		myCb.type(JSONObject.class);
		query.ajax(callback);
	}
}
