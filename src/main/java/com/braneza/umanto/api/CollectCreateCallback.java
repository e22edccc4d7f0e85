/*
 * Receives the reply to ArticleCollectManager.createCollect and passes it unparsed to the
 * manager's OnMessageResponse; a JSONException from that call is only printed.
 */
package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectCreateCallback extends BeeCallback
{
    final ArticleCollectManager owner;

    /**
     * Casts the untyped result to JSONObject, so a result of any other type would throw
     * ClassCastException here.
     */
    public void callback(String url, Object object, com.external.a.b.AjaxStatus status)
    {
        callback(url, (JSONObject)object, status);
    }

    CollectCreateCallback(ArticleCollectManager manager)
    {
        this.owner = manager;
    }

    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        try
        {
            this.owner.OnMessageResponse(url, jo, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
