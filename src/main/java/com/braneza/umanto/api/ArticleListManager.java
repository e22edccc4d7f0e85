/*
 * Loads article pages and the category list, each reply going to its own callback. loadFirstPage
 * always asks for page 1. loadNextPage derives the page from how many articles are already held,
 * so the articles list must contain exactly the items of the pages loaded so far for the numbering
 * to line up. Both page requests use the same article/list URL and differ only in the page sent
 * and the callback that receives the reply.
 */
package com.braneza.umanto.api;

import android.content.Context;
import android.util.Log;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.PAGINATION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListManager extends BaseModel {
    /**
     * Its size drives the page number in buildNextPageParams.
     */
    public List articles;
    /**
     * Static and non-final: changing it changes both the count sent and the page arithmetic for
     * every instance.
     */
    public static int PAGE_SIZE = 15;
    public List categories;

    public ArticleListManager(Context context) {
        super(context);
        this.articles = new ArrayList();
        this.categories = new ArrayList();
    }


    // 查询文章列表
    public void loadFirstPage() {
        BeeCallback callback = new MainPagerCallback(this);
        Map params = new HashMap();
        try {
            JSONObject json = buildFirstPageParams();
            params.put("json", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "article/list";
        AjaxCallback myCb = callback.url(url);
        myCb.type(JSONObject.class);
        myCb.params(params);

        query.ajax(callback);
    }

    /**
     * Always requests page 1 with PAGE_SIZE items, whatever is already loaded.
     */
    public JSONObject buildFirstPageParams() throws JSONException {
        JSONObject params = new JSONObject();
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = PAGE_SIZE;;
        params.put("pagination", pagination.toJson());
        return params;
    }

    public void loadNextPage() {
        BeeCallback callback = new MainPageDataCallback(this);
        Map params = new HashMap();
        try {
            JSONObject json = buildNextPageParams();
            params.put("json", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "article/list";
        AjaxCallback myCb = callback.url(url);
        myCb.type(JSONObject.class);
        myCb.params(params);

        query.ajax(callback);
    }

    public JSONObject buildNextPageParams() throws JSONException {
        JSONObject params = new JSONObject();
        PAGINATION pagination = new PAGINATION();
        // Integer division picks the page. With 15 articles held, 15/15+1 = 2; with 20 held,
        // 20/15+1 = 2 as well; with 0 held, the result is page 1.
        pagination.page = (this.articles.size() / PAGE_SIZE + 1);
        pagination.count = PAGE_SIZE;
        params.put("pagination", pagination.toJson());
        Log.v("TAG", "---------------->" + params.toString());

        return params;
    }

    /**
     * No parameters are attached; the request carries only the URL and the expected JSON type.
     */
    public void loadCategories() {
        BeeCallback callback = new ArticleCategoryCallback(this);

        String url = "article/catList";
        AjaxCallback myCb = callback.url(url);
        myCb.type(JSONObject.class);

        query.ajax(callback);
    }

}
