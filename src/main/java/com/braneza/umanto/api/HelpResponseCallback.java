/*
 * Handles the help-content reply for a HelpDataStore. A successful reply is cached under
 * "helpData" and kept as raw JSON in helpJson, and its item list replaces helpItems; parse
 * failures are swallowed without a trace.
 */
package com.braneza.umanto.api;

import com.braneza.umanto.protocol.shopHelpResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class HelpResponseCallback extends com.braneza.BeeFramework.c.BeeCallback {
    final HelpDataStore owner;

    public void callback(String url, Object object, com.external.a.b.AjaxStatus status) {
        callback(url, (JSONObject) object, status);
    }

    HelpResponseCallback(HelpDataStore helpDataStore) { this.owner = helpDataStore; }

    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        try {
            shopHelpResponse response = new shopHelpResponse();
            response.fromJson(jo);
            if (jo != null) {
                if (response.status.succeed == 1) {
                    // The cache and helpJson are updated for every successful reply, even one
                    // whose data list is empty or missing.
                    this.owner.saveCache(jo.toString(), "helpData");
                    ArrayList list = response.data;
                    this.owner.helpJson = jo.toString();
                    // An empty or missing list leaves the old helpItems in place and skips
                    // OnMessageResponse, so listeners hear only about replies that bring items.
                    if ((list != null) && (list.size() > 0)) {
                        this.owner.helpItems.clear();
                        this.owner.helpItems.addAll(list);
                        this.owner.OnMessageResponse(url, jo, status);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
