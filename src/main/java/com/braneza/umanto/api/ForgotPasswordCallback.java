package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notifies listeners of the reset reply without parsing it, leaving the status for them to read
 * from the JSON.
 */
class ForgotPasswordCallback extends d {
    final UserAccountManager owner;

    public void a(String paramString, Object paramObject, com.external.a.b.d paramHttpResponseData) {
        a(paramString, (JSONObject) paramObject, paramHttpResponseData);
    }

    ForgotPasswordCallback(UserAccountManager userAccountManager) { this.owner = userAccountManager; }

    public void a(String paramString, JSONObject paramJSONObject, com.external.a.b.d paramHttpResponseData)
    {
        // Runs even when the reply is null, ahead of the null check.
        this.owner.a(paramString, paramJSONObject, paramHttpResponseData);

        if (paramJSONObject != null) {
            try {
                this.owner.OnMessageResponse(paramString, paramJSONObject, paramHttpResponseData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
