/*
 * Sends the two after-sales requests of an order line and holds the last application read back.
 * applyReturn puts the current session on the caller's ReturnRequest, and its reply goes through
 * ReplyCallback to the listeners unchanged. fetchReturnInfo builds its own JSON, and
 * ReturnInfoCallback replaces returnInfo with the parsed reply.
 */
package com.braneza.umanto.api;

import android.content.Context;

import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.ReturnInfo;
import com.braneza.umanto.protocol.ReturnRequest;
import com.braneza.umanto.protocol.SESSION;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After-sales of one order line: applying for a return or exchange, and reading the application
 * back into returnInfo.
 */
public class ReturnController extends BaseModel {
	public ReturnInfo returnInfo = new ReturnInfo();

	public ReturnController(Context context) {
		super(context);
	}

	public void applyReturn(ReturnRequest request) {
		// The session is set on the request object itself, so the caller's ReturnRequest still
		// holds it after this call.
		request.setSession(SESSION.getInstance());
		Map params = new HashMap();
		try {
			params.put("json", request.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendWithDialog("/order/applyReturn", new ReplyCallback(this), params);
	}

	public void fetchReturnInfo(String itemId) {
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			SESSION session = SESSION.getInstance();
			if (session != null)
				json.put("session", session.toJson());
			json.put("rec_id", itemId);
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendWithDialog("/order/returnInfo", new ReturnInfoCallback(this), params);
	}

	/**
	 * The argument is sent unchanged as "rec_id".
	 */
	public void loadReturnInfo(String returnId) {
		fetchReturnInfo(returnId);
	}
}
