package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONException;
import org.json.JSONObject;

class CollectStatusCallback extends BeeCallback
{
    final ArticleCollectManager owner;

    public void callback(String paramString, Object paramObject, com.external.a.b.AjaxStatus paramHttpResponseData)
    {
        callback(paramString, (JSONObject)paramObject, paramHttpResponseData);
    }

    CollectStatusCallback(ArticleCollectManager paramArticleCollectManager)
    {
        this.owner = paramArticleCollectManager;
    }

    public void callback(String paramString, JSONObject paramJSONObject, com.external.a.b.AjaxStatus paramHttpResponseData)
    {
        if (paramJSONObject == null)
            return;
        try
        {
            STATUS localSTATUS = new STATUS();
            localSTATUS.fromJson(paramJSONObject.optJSONObject("status"));
            if (localSTATUS.succeed == 1) {

                // Throws when "data" is absent, which skips the listener call below.
                JSONObject data = paramJSONObject.getJSONObject("data");
                if (data.has("status")) {
                    this.owner.status = data.optString("status");
                    this.owner.loggedIn = true;
                } else if (data.optString("login").equals("no")) {
                    this.owner.loggedIn = false;
                }
                // optString yields "" when total_num is absent.
                this.owner.totalNum = data.optString("total_num");
            }
            // Reached for failed statuses too, so listeners must check the status themselves.
            this.owner.OnMessageResponse(paramString, paramJSONObject, paramHttpResponseData);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
