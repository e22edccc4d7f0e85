/*
 * Completes a third-party login for a UserAccountManager with the same steps as a password
 * sign-in. The usersigninResponse status is kept on the owner. On success the session ids go into
 * the shared SESSION, the user is saved, and the account fields are committed to the owner's
 * preferences.
 */
package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.protocol.SIGNIN_DATA;
import com.braneza.umanto.protocol.USER;
import com.braneza.umanto.protocol.usersigninResponse;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginCallback extends BeeCallback {
    final UserAccountManager owner;

    public void callback(String url, Object object, com.external.a.b.AjaxStatus status) {
        callback(url, (JSONObject) object, status);
    }

    ThirdLoginCallback(UserAccountManager userAccountManager) { this.owner = userAccountManager; }

    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        // The owner's inherited callback sees the reply first, before any of the parsing or
        // storing below.
        this.owner.callback(url, jo, status);
        usersigninResponse response;
        try {
            response = new usersigninResponse();
            response.fromJson(jo);
            this.owner.status = response.status;
            if (jo != null) {
                // Failed logins skip all storing but are still passed to OnMessageResponse
                // whenever the reply is non-null.
                if (response.status.succeed == 1) {
                    SIGNIN_DATA signinData = response.data;
                    SESSION session = signinData.session;
                    SESSION.getInstance().uid = session.uid;
                    SESSION.getInstance().sid = session.sid;
                    USER user = signinData.user;

                    user.save();
                    // The same keys as a password sign-in are written, so nothing in these
                    // preferences records which kind of login stored them.
                    this.owner.editor.putString("uid", session.uid);
                    this.owner.editor.putString("sid", session.sid);
                    this.owner.editor.putString("email", user.email);
                    this.owner.editor.putString("username", user.username);
                    this.owner.editor.putString("nickname", user.nickname);
                    this.owner.editor.commit();
                }
                owner.OnMessageResponse(url, jo, status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
