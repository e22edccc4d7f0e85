/*
 * Parses the reply to ArticleCollectManager.checkCollectStatus, copies its results into the
 * manager, and then notifies it through OnMessageResponse.
 */
package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONException;
import org.json.JSONObject;

class CollectStatusCallback extends BeeCallback
{
    final ArticleCollectManager owner;

    public void callback(String url, Object object, com.external.a.b.AjaxStatus status)
    {
        callback(url, (JSONObject)object, status);
    }

    CollectStatusCallback(ArticleCollectManager manager)
    {
        this.owner = manager;
    }

    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        // A null reply ends here without notifying the manager.
        if (jo == null)
            return;
        try
        {
            STATUS resultStatus = new STATUS();
            resultStatus.fromJson(jo.optJSONObject("status"));
            // Only a reply whose status.succeed is 1 updates the manager; any other reply still
            // reaches OnMessageResponse, and the old values remain.
            if (resultStatus.succeed == 1) {

                JSONObject data = jo.getJSONObject("data");
                // A "status" key marks the user as signed in. Otherwise loggedIn is cleared only
                // when "login" is "no", and it is left as it was for any other reply.
                if (data.has("status")) {
                    this.owner.status = data.optString("status");
                    this.owner.loggedIn = true;
                } else if (data.optString("login").equals("no")) {
                    this.owner.loggedIn = false;
                }
                // optString gives an empty string, not null, when "total_num" is absent.
                this.owner.totalNum = data.optString("total_num");
            }
            this.owner.OnMessageResponse(url, jo, status);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
