package com.braneza.BeeFramework.c;

import com.external.a.b.c_2;

import org.json.JSONObject;

/**
 * Reply callback of a model (BeeCallback). Subclasses override a(url, jo, status), either typed
 * as d<JSONObject> or raw with a bridge from Object; the JSONObject form is declared here so that
 * both kinds override it.
 */
public class d<T> extends c_2<T> {
    public void a(String url, JSONObject jo, com.external.a.b.d status) {
    }
}
