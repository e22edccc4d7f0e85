package com.braneza.BeeFramework.c;

import com.external.a.b.AjaxCallback;

import org.json.JSONObject;

/**
 * Reply callback of a model. Subclasses override callback(url, jo, status), either typed
 * as BeeCallback<JSONObject> or raw with a bridge from Object; the JSONObject form is declared here so that
 * both kinds override it.
 */
public class BeeCallback<T> extends AjaxCallback<T> {
    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
    }
}
