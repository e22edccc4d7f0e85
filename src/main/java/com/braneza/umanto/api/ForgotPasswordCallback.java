/*
 * Receives the reply to UserAccountManager.forgotPassword. It hands the reply first to the
 * manager's own callback and then, only when the reply is non-null, to OnMessageResponse; any
 * JSONException is printed.
 */
package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ForgotPasswordCallback extends BeeCallback {
    final UserAccountManager owner;

    /**
     * Casts the untyped result and routes it to the JSONObject overload.
     */
    public void callback(String url, Object object, com.external.a.b.AjaxStatus status) {
        callback(url, (JSONObject) object, status);
    }

    ForgotPasswordCallback(UserAccountManager userAccountManager) { this.owner = userAccountManager; }

    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        this.owner.callback(url, jo, status);

        if (jo != null) {
            try {
                this.owner.OnMessageResponse(url, jo, status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
