package com.braneza.umanto.api;

import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.protocol.SIGNIN_DATA;
import com.braneza.umanto.protocol.USER;
import com.braneza.umanto.protocol.usersigninResponse;

import org.json.JSONException;
import org.json.JSONObject;

class SigninCallback extends BeeCallback {
    final UserAccountManager owner;

    public void callback(String paramString, Object paramObject, com.external.a.b.AjaxStatus paramHttpResponseData) {
        callback(paramString, (JSONObject) paramObject, paramHttpResponseData);
    }

    SigninCallback(UserAccountManager userAccountManager) { this.owner = userAccountManager; }

    public void callback(String paramString, JSONObject paramJSONObject, com.external.a.b.AjaxStatus paramHttpResponseData) {
        // Runs first for every reply, including a null one.
        this.owner.callback(paramString, paramJSONObject, paramHttpResponseData);
        usersigninResponse localusersigninResponse;
        try {
            localusersigninResponse = new usersigninResponse();
            localusersigninResponse.fromJson(paramJSONObject);
            // Stored before the null and success checks, so a failed sign-in still updates
            // owner.status.
            this.owner.status = localusersigninResponse.status;
            if (paramJSONObject != null) {
                if (localusersigninResponse.status.succeed == 1) {
                    SIGNIN_DATA localsignin_data = localusersigninResponse.data;
                    SESSION localsession = localsignin_data.session;
                    // The shared SESSION is updated in memory first, and the same uid and sid are
                    // committed to preferences below.
                    SESSION.getInstance().uid = localsession.uid;
                    SESSION.getInstance().sid = localsession.sid;
                    USER localuser = localsignin_data.user;

                    localuser.save();
                    this.owner.editor.putString("uid", localsession.uid);
                    this.owner.editor.putString("sid", localsession.sid);
                    this.owner.editor.putString("email", localuser.email);
                    this.owner.editor.putString("username", localuser.username);
                    this.owner.editor.putString("nickname", localuser.nickname);
                    // commit writes synchronously and overwrites values left by any earlier login.
                    this.owner.editor.commit();
                }
                // Called for failed sign-ins too, so listeners read owner.status to tell them
                // apart.
                owner.OnMessageResponse(paramString, paramJSONObject, paramHttpResponseData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
