/*
 * Serves both /cart/list and /flow/checkOrder replies for CartManager. When the status succeeds
 * and data exists, goodsList is emptied and refilled from data.goods_list, then the totals are
 * read from data.total. Listeners are told of every non-null reply.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.GOODS_LIST;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the owner's cart lines from a successful cart or checkout reply ("data.goods_list"),
 * and the total price and goods count when the reply has "data.total".
 */
class CartListCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final CartManager owner;

	CartListCallback(CartManager owner)
	{
		this.owner = owner;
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
        		JSONObject dataObject = jsonObject.optJSONObject("data");
        		// Both conditions are needed: a failed reply, or one without data, leaves the
        		// previous lines and totals untouched.
        		if(resultStatus.succeed == 1 && dataObject != null)
        		{
        			owner.goodsList.clear();
        			JSONArray array = dataObject.optJSONArray("goods_list");
        			// A missing goods_list still clears the lines, which leaves an empty cart.
        			if(array != null)
        			{
        				for(int i = 0; i < array.length(); i++)
        				{
        					GOODS_LIST goods = new GOODS_LIST();
        					goods.fromJson(array.optJSONObject(i));
        					owner.goodsList.add(goods);
        				}
        			}
        			JSONObject total = dataObject.optJSONObject("total");
        			if(total != null)
        			{
        				owner.total.goodsPrice = total.optString("goods_price");
        				// optInt gives 0 when goods_num is absent or not numeric.
        				owner.goodsNum = total.optInt("goods_num");
        			}
        		}
        		owner.OnMessageResponse(url, jsonObject, status);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
