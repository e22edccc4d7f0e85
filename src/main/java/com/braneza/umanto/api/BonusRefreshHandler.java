/*
 * Replaces BonusManager.bonusItems with the first page of bonuses. The owner's callback(...) runs
 * first. A non-null reply whose status has succeed == 1 then has the list cleared and refilled
 * from the data array. Listeners are notified for every non-null reply.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.BonusItem;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BonusRefreshHandler extends com.braneza.BeeFramework.c.BeeCallback
{
	final BonusManager owner;

	BonusRefreshHandler(BonusManager manager)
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
		// A null body leaves the list untouched and notifies no one.
		if (jo == null)
			return;
		try
		{
			STATUS resultStatus = new STATUS();
			resultStatus.fromJson(jo.optJSONObject("status"));
			if (resultStatus.succeed == 1)
			{
				JSONArray array = jo.optJSONArray("data");
				// Cleared only on success, so a failed reply keeps the previous items; a success
				// with an empty or missing data array leaves the list empty.
				owner.bonusItems.clear();
				// The null test sits in the loop condition, so a missing data array simply adds
				// nothing.
				for (int i = 0; array != null && i < array.length(); i++)
				{
					JSONObject itemJson = array.optJSONObject(i);
					BonusItem item = new BonusItem();
					item.fromJson(itemJson);
					owner.bonusItems.add(item);
				}
			}
			// Reached on failure too, so listeners must check the status in the body.
			owner.OnMessageResponse(url, jo, status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
