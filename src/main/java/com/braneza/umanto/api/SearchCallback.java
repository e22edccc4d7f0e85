/*
 * Turns a "/search" reply into SIMPLEGOODS in the owning ProductDataManager's productList, which
 * items and goodsList share. The owner's callback(...) runs for every reply, and the listeners are
 * told of any non-null reply, succeeded or not.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.SIMPLEGOODS;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the goods of a successful search reply into the owner: a first page replaces them, a next
 * page appends them.
 */
class SearchCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final ProductDataManager owner;
	/**
	 * True for search, which asks for page 1, and false for searchMore, which takes its page from
	 * productList.size(). Appending here is what moves the next page on.
	 */
	final boolean refresh;

	SearchCallback(ProductDataManager owner, boolean refresh)
	{
		this.owner = owner;
		this.refresh = refresh;
	}
    @Override
    public void callback(String url, JSONObject jsonObject, com.external.a.b.AjaxStatus status)
    {
        owner.callback(url, jsonObject, status);
        try {
        	if(jsonObject != null)
        	{
        		STATUS resultStatus = new STATUS();
        		resultStatus.fromJson(jsonObject.optJSONObject("status"));
        		if(resultStatus.succeed == 1)
        		{
        			if(refresh)
        				owner.productList.clear();
        			JSONArray array = jsonObject.optJSONArray("data");
        			if(array != null)
        			{
        				for(int i = 0; i < array.length(); i++)
        				{
        					SIMPLEGOODS goods = new SIMPLEGOODS();
        					goods.fromJson(array.optJSONObject(i));
        					owner.productList.add(goods);
        				}
        			}
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
