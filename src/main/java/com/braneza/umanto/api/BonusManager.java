/*
 * Holds the user's bonus list and sends the bonus requests. loadBonus fetches page 1, and
 * BonusRefreshHandler replaces bonusItems with it. loadMoreBonus asks for the page after the items
 * already held, and BonusLoadMoreHandler appends it. exchangeBonus posts a bonus serial number.
 * Every request sends its body as one JSON string under the form key "json".
 */
package com.braneza.umanto.api;

import android.content.Context;
import android.text.TextUtils;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.umanto.protocol.PAGINATION;
import com.braneza.umanto.protocol.SESSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BonusManager extends BaseModel
{
	/**
	 * Static, so one value serves every BonusManager and sets both the requested count and the
	 * next-page arithmetic.
	 */
	public static int pageSize = 10;
	/**
	 * Raw list of BonusItem, written only by the refresh and load-more handlers; its size decides
	 * which page loadMoreBonus asks for.
	 */
	public List bonusItems = new ArrayList();

	public BonusManager(Context context)
	{
		super(context);
	}

	public void exchangeBonus(String bonusSn)
	{
		BonusAddHandler handler = new BonusAddHandler(this);
		HashMap params = new HashMap();
		try
		{
			// If building the body fails, params stays empty and the request is still sent.
			params.put("json", buildAddBonusParams(bonusSn).toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		handler.url("/user/bonus_add").type(JSONObject.class).params(params);
		// No progress dialog is attached, unlike the CollectManager first loads.
		query.ajax(handler);
	}

	/**
	 * Asks whether the order may be paid partly with this many points (/validate/integral); every
	 * reply goes to the listeners.
	 */
	public void useBonus(String integral)
	{
		ReplyCallback handler = new ReplyCallback(this);
		HashMap params = new HashMap();
		try
		{
			JSONObject json = new JSONObject();
			json.put("session", SESSION.getInstance().toJson());
			json.put("integral", integral);
			params.put("json", json.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		handler.url("/validate/integral").type(JSONObject.class).params(params);
		query.ajax(handler);
	}

	/**
	 * Session and bonus_sn are each left out when missing, so an empty serial sends only the
	 * session.
	 */
	public JSONObject buildAddBonusParams(String bonusSn)
		throws JSONException
	{
		JSONObject json = new JSONObject();
		SESSION session = SESSION.getInstance();
		if (session != null)
			json.put("session", session.toJson());
		if (!TextUtils.isEmpty(bonusSn))
			json.put("bonus_sn", bonusSn);
		return json;
	}

	/**
	 * First-page body: always page 1 with pageSize entries, plus the optional type filter.
	 */
	public JSONObject buildBonusParams(String type)
		throws JSONException
	{
		JSONObject json = new JSONObject();
		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = pageSize;
		SESSION session = SESSION.getInstance();
		if (session != null)
			json.put("session", session.toJson());
		if (!TextUtils.isEmpty(type))
			json.put("type", type);
		json.put("pagination", pagination.toJson());
		return json;
	}

	public JSONObject buildMoreBonusParams(String type)
		throws JSONException
	{
		JSONObject json = new JSONObject();
		PAGINATION pagination = new PAGINATION();
		// Next page from the items held, using integer division: with pageSize 10, 0 items give
		// page 1, 10 give 2, and 25 give 3.
		pagination.page = (1 + bonusItems.size() / pageSize);
		pagination.count = pageSize;
		SESSION session = SESSION.getInstance();
		if (session != null)
			json.put("session", session.toJson());
		if (!TextUtils.isEmpty(type))
			json.put("type", type);
		json.put("pagination", pagination.toJson());
		return json;
	}

	public void loadBonus(String type)
	{
		BonusRefreshHandler handler = new BonusRefreshHandler(this);
		HashMap params = new HashMap();
		try
		{
			params.put("json", buildBonusParams(type).toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		handler.url("/user/bonus").type(JSONObject.class).params(params);
		// Its reply goes to BonusRefreshHandler, which replaces bonusItems only on success.
		query.ajax(handler);
	}

	public void loadMoreBonus(String type)
	{
		BonusLoadMoreHandler handler = new BonusLoadMoreHandler(this);
		HashMap params = new HashMap();
		try
		{
			params.put("json", buildMoreBonusParams(type).toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		handler.url("/user/bonus").type(JSONObject.class).params(params);
		// Same endpoint as loadBonus; only the page number and the appending handler differ.
		query.ajax(handler);
	}
}
