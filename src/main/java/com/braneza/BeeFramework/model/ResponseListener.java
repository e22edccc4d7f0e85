package com.braneza.BeeFramework.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a model's replies; implementations tell them apart by url.endsWith(path). jo is null
 * on a network or parse error.
 */
public interface ResponseListener {
    void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) throws JSONException;
}
