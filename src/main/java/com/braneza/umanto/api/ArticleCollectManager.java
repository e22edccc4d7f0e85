/*
 * Sends article-collect requests for the current SESSION and holds what the status reply reports.
 * Both request methods build the same body through buildParams and send it as the single "json"
 * form parameter, then pass the callback to the inherited query. CollectStatusCallback later fills
 * status, loggedIn and totalNum, which the getters return.
 */
package com.braneza.umanto.api;

import android.content.Context;
import android.text.TextUtils;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.SESSION;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCollectManager extends BaseModel
{
    /**
     * Set by CollectStatusCallback from a successful status reply and null until one arrives;
     * totalNum works the same way, and loggedIn stays false until then.
     */
    String status;
    boolean loggedIn;
    String totalNum;

    public ArticleCollectManager(Context context)
    {
        super(context);
    }



    /**
     * Leaves out each key whose input is missing: a null session drops "session", and a null or
     * empty articleId drops "article_id", so with both missing the body is {}.
     */
    public JSONObject buildParams(SESSION session, String articleId) throws JSONException {
        JSONObject params = new JSONObject();
        if (session != null) {
            params.put("session", session.toJson());
        }

        if (!TextUtils.isEmpty(articleId)) {
            params.put("article_id", articleId);
        }

        return params;
    }

    public void checkCollectStatus(String articleId) {
        BeeCallback callback = new CollectStatusCallback(this);
        Map params = new HashMap();

        SESSION session = SESSION.getInstance();
        try {
            JSONObject json = buildParams(session, articleId);
            // If building the JSON fails, the map stays empty and query.ajax still runs without a
            // "json" parameter.
            params.put("json", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "/user/collectArticle/getstatus";
        AjaxCallback myCb = callback.url(url);
        myCb.type(JSONObject.class);
        myCb.params(params);

        query.ajax(callback);
    }

    public String getStatus() {
        return this.status;
    }

    public String getTotalNum() {
        return this.totalNum;
    }

    /**
     * Builds parameters the same way as checkCollectStatus, but the reply goes to
     * CollectCreateCallback, which stores nothing and only passes it on to OnMessageResponse.
     */
    public void createCollect(String articleId) {
        BeeCallback callback = new CollectCreateCallback(this);
        Map params = new HashMap();
        SESSION session = SESSION.getInstance();
        try {
            JSONObject json = buildParams(session, articleId);
            params.put("json", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "/user/collectArticle/create";
        AjaxCallback myCb = callback.url(url);
        myCb.type(JSONObject.class);
        myCb.params(params);

        query.ajax(callback);
    }

}
