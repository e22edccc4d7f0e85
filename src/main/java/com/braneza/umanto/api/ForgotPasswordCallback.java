package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notifies listeners of the reset reply without parsing it, leaving the status for them to read
 * from the JSON.
 */
class ForgotPasswordCallback extends BeeCallback {
    final UserAccountManager owner;

    public void callback(String paramString, Object paramObject, com.external.a.b.AjaxStatus paramHttpResponseData) {
        callback(paramString, (JSONObject) paramObject, paramHttpResponseData);
    }

    ForgotPasswordCallback(UserAccountManager userAccountManager) { this.owner = userAccountManager; }

    public void callback(String paramString, JSONObject paramJSONObject, com.external.a.b.AjaxStatus paramHttpResponseData)
    {
        // Runs even when the reply is null, ahead of the null check.
        this.owner.callback(paramString, paramJSONObject, paramHttpResponseData);

        if (paramJSONObject != null) {
            try {
                this.owner.OnMessageResponse(paramString, paramJSONObject, paramHttpResponseData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
