package com.braneza.BeeFramework.c;

import android.content.Context;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.LoadingDialog;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the models. A model sends its requests through query; its callbacks call
 * callback(url, jo, status) first and OnMessageResponse last, which hands the reply to every
 * registered listener in registration order.
 */
public class BaseModel {
    protected Context context;
    protected BeeQuery query;
    private ArrayList<ResponseListener> listeners = new ArrayList<ResponseListener>();

    public BaseModel(Context context) {
        this.context = context;
        this.query = new BeeQuery();
    }

    /**
     * Sends the callback's request to url: a POST of params when there are any, else a GET.
     */
    protected void send(String url, BeeCallback callback, Map params) {
        com.external.a.b.AjaxCallback request = callback.url(url);
        request.type(JSONObject.class);
        if (params != null) {
            request.params(params);
        }
        query.ajax(callback);
    }

    /**
     * As send, with the loading dialog shown while the request runs.
     */
    protected void sendWithDialog(String url, BeeCallback callback, Map params) {
        com.external.a.b.AjaxCallback request = callback.url(url);
        request.type(JSONObject.class);
        request.params(params);
        query.progress(new LoadingDialog(context, context.getResources().getString(R.string.hold_on)).dialog).ajax(callback);
    }

    public void addResponseListener(ResponseListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ResponseListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs first for every reply; a null jo (no reply, or not JSON) gets the network error toast,
     * a reply whose status.succeed is not 1 the server's error_desc.
     */
    public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        if (jo == null) {
            ToastView toast = new ToastView(context, R.string.network_error);
            toast.show();
        } else {
            JSONObject replyStatus = jo.optJSONObject("status");
            if (replyStatus != null && replyStatus.optInt("succeed") != 1) {
                new ToastView(context, replyStatus.optString("error_desc")).show();
            }
        }
    }

    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) throws JSONException {
        for (ResponseListener listener : new ArrayList<ResponseListener>(listeners)) {
            listener.OnMessageResponse(url, jo, status);
        }
    }

    /**
     * Keeps a reply under key ("homeData", "helpData") for the first paint when offline.
     */
    public void saveCache(String content, String key) {
        try {
            FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), key));
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply kept under key, or null when there is none.
     */
    public String readCache(String key) {
        File file = new File(context.getCacheDir(), key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) content.write(buffer, 0, n);
            in.close();
            return content.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
