package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards the create-collect reply unparsed; no owner field changes.
 */
class CollectCreateCallback extends d
{
    final ArticleCollectManager owner;

    public void a(String paramString, Object paramObject, com.external.a.b.d paramHttpResponseData)
    {
        a(paramString, (JSONObject)paramObject, paramHttpResponseData);
    }

    CollectCreateCallback(ArticleCollectManager paramArticleCollectManager)
    {
        this.owner = paramArticleCollectManager;
    }

    public void a(String paramString, JSONObject paramJSONObject, com.external.a.b.d paramHttpResponseData)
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
