/*
 * Appends the next page of bonus items to BonusManager.bonusItems. After the owner's
 * callback(...), a non-null reply whose status has succeed == 1 has each entry of its data array
 * parsed into a BonusItem and added. Listeners are notified for every non-null reply, successful
 * or not.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.BonusItem;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BonusLoadMoreHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final BonusManager owner;

	BonusLoadMoreHandler(BonusManager manager)
	{
		this.owner = manager;
	}

	@Override
	public void callback(String url, Object object, com.external.a.b.AjaxStatus status)
	{
		callback(url, (JSONObject)object, status);
	}

	@Override
	public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
	{
		owner.callback(url, jo, this.status);
		if (jo == null)
			return;
		try
		{
			STATUS resultStatus = new STATUS();
			resultStatus.fromJson(jo.optJSONObject("status"));
			if (resultStatus.succeed == 1)
			{
				JSONArray array = jo.optJSONArray("data");
				// The loop ends at the array length, or at once when data is missing, which leaves
				// the list unchanged.
				for (int i = 0; ; i++)
				{
					if (array == null || i >= array.length())
						break;
					// optJSONObject yields null for an entry that is not an object, and that null
					// is handed to BonusItem.fromJson.
					JSONObject itemJson = array.optJSONObject(i);
					BonusItem item = new BonusItem();
					item.fromJson(itemJson);
					owner.bonusItems.add(item);
				}
			}
			// Runs whether or not succeed was 1, so listeners must read the status themselves.
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
