package com.braneza.umanto.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.external.a.b.c_2;
import com.braneza.BeeFramework.c.b_2;
import com.braneza.BeeFramework.c.d;
import com.braneza.umanto.protocol.STATUS;
import com.braneza.umanto.protocol.usersigninRequest;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends sign-in, third-party login and password-reset requests. The callbacks set status and, on
 * success, store the session in the "userInfo" preferences.
 */
public class UserAccountManager extends b_2 {
    public STATUS status;
    /**
     * Shared with SigninCallback and ThirdLoginCallback, which put the session and user fields and
     * commit.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private Context context;
    public UserAccountManager(Context context) {
        super(context);
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("userInfo", 0);
        editor = prefs.edit();
    }

    public void signIn(String email, String pass) {
        usersigninRequest request = new usersigninRequest();
        d callback = new SigninCallback(this);
        String device_token = UmengRegistrar.getRegistrationId(context);
        request.name = email;
        request.password = pass;
        // A missing push registration id is sent as an empty string, never as null.
        if (device_token != null) {
            request.deviceToken = device_token;
        } else {
            request.deviceToken = "";
        }
        Map params = new HashMap();
        try {
            JSONObject json = request.toJson();
            params.put("json", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "/user/signin";
        c_2 myCb = (c_2) callback.a(url);
        myCb = (c_2) myCb.a(JSONObject.class);
        myCb.a(params);
        com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(f,f.getResources().getString(2131099972));
        d.a(dialog.a).a(callback);
    }

    public void thirdLogin(String type, String userId, String userName) {
        usersigninRequest request = new usersigninRequest();
        d callback = new ThirdLoginCallback(this);
        String device_token = UmengRegistrar.getRegistrationId(context);
        // The login type goes in the name field, while userId and userName carry the third-party
        // account.
        request.name = type;
        if (device_token != null) {
            request.deviceToken = device_token;
        } else {
            request.deviceToken = "";
        }
        request.userId = userId;
        request.userName = userName;

        Map params = new HashMap();
        try {
            JSONObject json = request.toJson();
            params.put("json", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "/user/thirdLogin";
        c_2 myCb = (c_2) callback.a(url);
        myCb = (c_2) myCb.a(JSONObject.class);
        myCb.a(params);
        com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(f, f.getResources().getString(2131099972));
        d.a(dialog.a).a(callback);
    }

    /**
     * Creates the account and signs it in: the reply is read like a sign-in reply.
     */
    public void signup(String name, String pass) {
        usersigninRequest request = new usersigninRequest();
        d callback = new SigninCallback(this);
        String device_token = UmengRegistrar.getRegistrationId(context);
        request.name = name;
        request.password = pass;
        request.deviceToken = device_token != null ? device_token : "";
        Map params = new HashMap();
        try {
            params.put("json", request.toJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        c_2 myCb = (c_2) callback.a("/user/signup");
        myCb = (c_2) myCb.a(JSONObject.class);
        myCb.a(params);
        com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(f, f.getResources().getString(2131099972));
        d.a(dialog.a).a(callback);
    }

    public void forgotPassword(String name, String password) {
        d callback = new ForgotPasswordCallback(this);
        Map params = new HashMap();
        try {
            JSONObject json = new JSONObject();

            // Both values are required. If either is null, no "json" entry is added, yet the
            // request is still sent.
            if ((name != null) && (password != null)) {
                json.put("name", name);
                json.put("password", password);
                params.put("json", json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/user/forgotPassword";
        c_2 myCb = (c_2) callback.a(url);
        myCb = (c_2) myCb.a(JSONObject.class);
        myCb.a(params);
        com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(f,f.getResources().getString(2131099972));
        d.a(dialog.a).a(callback);
    }

}
