/*
 * Parses a "/goods" detail reply into the owning GoodsDescModel. After the owner's callback(...),
 * a succeeded status builds a fresh GOODS, points both goods and goodsDetail at it and rebuilds
 * data.items from the related goods. A failed or null reply leaves all three untouched.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.GOODS;
import com.braneza.umanto.protocol.SIMPLEGOODS;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the owner's goods, and the related goods as data.items, from a successful detail reply.
 * Only such a reply reaches the listeners, which read goods at once.
 */
class GoodsDetailCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final GoodsDescModel owner;

	GoodsDetailCallback(GoodsDescModel owner)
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
        		if(resultStatus.succeed == 1)
        		{
        			GOODS goods = new GOODS();
        			goods.fromJson(jsonObject.optJSONObject("data"));
        			owner.goods = goods;
        			// Both fields get the same new object, so they stay aliases as they were at
        			// construction.
        			owner.goodsDetail = goods;
        			// Clearing first means a detail with no "related_goods" array ends with no
        			// related items instead of the previous goods' ones.
        			owner.data.items.clear();
        			JSONArray related = jsonObject.optJSONObject("data").optJSONArray("related_goods");
        			if(related != null)
        			{
        				for(int i = 0; i < related.length(); i++)
        				{
        					SIMPLEGOODS item = new SIMPLEGOODS();
        					item.fromJson(related.optJSONObject(i));
        					owner.data.items.add(item);
        				}
        			}
        			owner.OnMessageResponse(url, jsonObject, status);
        		}
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
