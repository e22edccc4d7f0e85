package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards the create-collect reply unparsed; no owner field changes.
 */
class CollectCreateCallback extends BeeCallback
{
    final ArticleCollectManager owner;

    public void callback(String paramString, Object paramObject, com.external.a.b.AjaxStatus paramHttpResponseData)
    {
        callback(paramString, (JSONObject)paramObject, paramHttpResponseData);
    }

    CollectCreateCallback(ArticleCollectManager paramArticleCollectManager)
    {
        this.owner = paramArticleCollectManager;
    }

    public void callback(String paramString, JSONObject paramJSONObject, com.external.a.b.AjaxStatus paramHttpResponseData)
    {
        try
        {
            // Caught because OnMessageResponse declares JSONException; such an exception is only
            // printed.
            this.owner.OnMessageResponse(paramString, paramJSONObject, paramHttpResponseData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
