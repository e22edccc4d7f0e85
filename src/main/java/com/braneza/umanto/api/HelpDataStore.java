package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.c_2;
import com.braneza.BeeFramework.c.b_2;
import com.braneza.BeeFramework.c.d;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The help sections (SHOPHELP), kept as "helpData". HelpResponseCallback fills helpItems and
 * helpJson.
 */
public class HelpDataStore extends b_2 {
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
		d callback = new HelpResponseCallback(this);
		c_2 myCb = (c_2) callback.a("/shopHelp");
		myCb.a(JSONObject.class);
		d.b(callback);
	}
}
