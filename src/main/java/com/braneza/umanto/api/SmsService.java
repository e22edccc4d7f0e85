/*
 * Posts to "/smspush" with the current session, a caller-given code and type "1", and keeps the
 * reply's messages. sendSms builds the body with buildSmsParams and hands SmsCallback to
 * query.ajax, and that callback fills messages.
 */
package com.braneza.umanto.api;

import android.content.Context;

import com.braneza.umanto.protocol.SESSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsService extends com.braneza.BeeFramework.c.BaseModel {

	/**
	 * Replaced by SmsCallback on each successful reply.
	 */
	public List messages = new ArrayList();
	
	public SmsService(Context context)
	{
		super(context);
	}
	
	/**
	 * All three keys depend on the session, so a null session returns {} with no id or type
	 * either.
	 */
	public JSONObject buildSmsParams(SESSION session, String code) throws JSONException
	{
		JSONObject json = new JSONObject();
		
		if(session != null)
		{
			json.put("session", session.toJson());
			// A null code leaves "id" out, since JSONObject.put with a null value removes the key.
			json.put("id", code);
			json.put("type", "1");
		}
		
		return json;
	}
	
	public void sendSms(String code)
	{	
		com.braneza.BeeFramework.c.BeeCallback sendSmsCallback = new SmsCallback(this);
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			JSONObject json = buildSmsParams(SESSION.getInstance(),code);
			// If building fails, the request is still sent with no "json" parameter.
			params.put("json", json.toString());
		} catch (JSONException e) {
		}
		com.external.a.b.AjaxCallback request = sendSmsCallback.url("/smspush");
		request.type(JSONObject.class); 
		request.params(params);
		query.ajax(sendSmsCallback);
	}
}
