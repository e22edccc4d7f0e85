/*
 * Sends the account requests: password sign-in, third-party login, sign-up and password reset. It
 * also keeps the preferences editor that the reply callbacks write into. Each method sends its
 * fields as a JSON string in the single "json" form parameter; forgotPassword does so only when
 * both arguments are non-null. Each method then passes a LoadingDialog's dialog to query.progress
 * before the request. Sign-in and sign-up reply through SigninCallback, third-party login through
 * ThirdLoginCallback, and reset through ForgotPasswordCallback.
 */
package com.braneza.umanto.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.STATUS;
import com.braneza.umanto.protocol.usersigninRequest;
import com.braneza.umanto.R;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountManager extends BaseModel {
    /**
     * Set by SigninCallback and ThirdLoginCallback from each parsed reply, so it holds the status
     * of the latest login attempt.
     */
    public STATUS status;
    /**
     * Package-private so the login callbacks can write session and user fields into the private
     * "userInfo" preferences opened in the constructor.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private Context context;
    public UserAccountManager(Context context) {
        super(context);
        this.context = context;
        prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void signIn(String email, String pass) {
        usersigninRequest request = new usersigninRequest();
        BeeCallback callback = new SigninCallback(this);
        // The registration id may be null, in which case an empty string is sent as deviceToken
        // instead.
        String device_token = UmengRegistrar.getRegistrationId(context);
        request.name = email;
        request.password = pass;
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
        AjaxCallback myCb = callback.url(url);
        myCb.type(JSONObject.class);
        myCb.params(params);
        // The dialog text comes from the hold_on resource; the dialog is passed to query.progress
        // before ajax, so it is tied to this request.
        com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.hold_on));
        query.progress(dialog.dialog).ajax(callback);
    }

    /**
     * The provider type goes in the name field and the password is left unset; the user is
     * identified by userId and userName instead.
     */
    public void thirdLogin(String type, String userId, String userName) {
        usersigninRequest request = new usersigninRequest();
        BeeCallback callback = new ThirdLoginCallback(this);
        String device_token = UmengRegistrar.getRegistrationId(context);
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
        AjaxCallback myCb = callback.url(url);
        myCb.type(JSONObject.class);
        myCb.params(params);
        com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context, context.getResources().getString(R.string.hold_on));
        query.progress(dialog.dialog).ajax(callback);
    }

    /**
     * Creates the account and signs it in: the reply is read like a sign-in reply.
     */
    public void signup(String name, String pass) {
        usersigninRequest request = new usersigninRequest();
        BeeCallback callback = new SigninCallback(this);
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
        // Only this endpoint differs from signIn, so a successful sign-up also stores the session
        // and the user fields through SigninCallback.
        AjaxCallback myCb = callback.url("/user/signup");
        myCb.type(JSONObject.class);
        myCb.params(params);
        com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context, context.getResources().getString(R.string.hold_on));
        query.progress(dialog.dialog).ajax(callback);
    }

    /**
     * The reply goes through ForgotPasswordCallback, which stores nothing on this manager.
     */
    public void forgotPassword(String name, String password) {
        BeeCallback callback = new ForgotPasswordCallback(this);
        Map params = new HashMap();
        try {
            JSONObject json = new JSONObject();

            // If either argument is null, the "json" parameter is left out entirely and the
            // request is sent with an empty parameter map.
            if ((name != null) && (password != null)) {
                json.put("name", name);
                json.put("password", password);
                params.put("json", json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/user/forgotPassword";
        AjaxCallback myCb = callback.url(url);
        myCb.type(JSONObject.class);
        myCb.params(params);
        com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context,context.getResources().getString(R.string.hold_on));
        query.progress(dialog.dialog).ajax(callback);
    }

}
