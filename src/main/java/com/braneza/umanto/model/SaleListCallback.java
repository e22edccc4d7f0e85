/*
 * Applies a /sale/list reply to its SaleListRequest. The raw reply goes to the owner's callback
 * first, and then the status object decides whether the goods array is read. The refresh flag is
 * fixed when the request is sent and picks between replacing and appending. Listeners hear of any
 * non-null reply, successful or not, while a null reply stops here without notice.
 */
package com.braneza.umanto.model;

import com.braneza.umanto.protocol.GOODS;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the goods of a successful reply into saleList: a first page replaces them, a next page
 * appends them.
 */
class SaleListCallback extends com.braneza.BeeFramework.c.BeeCallback<JSONObject> {

	final SaleListRequest owner;
	final boolean refresh;

	SaleListCallback(SaleListRequest owner, boolean refresh)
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
        			// The list is cleared only after a success, so a failed refresh leaves the old
        			// goods in place.
        			if(refresh)
        				owner.saleList.clear();
        			JSONArray array = jsonObject.optJSONArray("data");
        			if(array != null)
        			{
        				// An element that is not an object still adds a GOODS, left empty because
        				// fromJson ignores null.
        				for(int i = 0; i < array.length(); i++)
        				{
        					GOODS goods = new GOODS();
        					goods.fromJson(array.optJSONObject(i));
        					owner.saleList.add(goods);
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
