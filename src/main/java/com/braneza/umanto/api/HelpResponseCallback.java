package com.braneza.umanto.api;

import com.braneza.umanto.protocol.shopHelpResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the help-list reply for HelpDataStore. Owner state changes and listeners are notified
 * only for a successful reply whose list is non-empty.
 */
class HelpResponseCallback extends com.braneza.BeeFramework.c.BeeCallback {
    final HelpDataStore owner;

    public void callback(String paramString, Object paramObject, com.external.a.b.AjaxStatus paramHttpResponseData) {
        callback(paramString, (JSONObject) paramObject, paramHttpResponseData);
    }

    HelpResponseCallback(HelpDataStore helpDataManager) { this.owner = helpDataManager; }

    public void callback(String paramString, JSONObject paramJSONObject, com.external.a.b.AjaxStatus paramHttpResponseData) {
        // A JSONException ends handling silently, so listeners get no call.
        try {
            shopHelpResponse shophelpresponse = new shopHelpResponse();
            shophelpresponse.fromJson(paramJSONObject);
            if (paramJSONObject != null) {
                if (shophelpresponse.status.succeed == 1) {
                    this.owner.saveCache(paramJSONObject.toString(), "helpData");
                    ArrayList localArrayList = shophelpresponse.data;
                    this.owner.helpJson = paramJSONObject.toString();
                    // An empty or missing list keeps the earlier help items and skips
                    // OnMessageResponse.
                    if ((localArrayList != null) && (localArrayList.size() > 0)) {
                        this.owner.helpItems.clear();
                        this.owner.helpItems.addAll(localArrayList);
                        this.owner.OnMessageResponse(paramString, paramJSONObject, paramHttpResponseData);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
