package com.external.a.b;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * One request: url, result type and form params. async sends it off the main
 * thread, as a POST form when there are params and a GET otherwise, and hands the reply (null on
 * a network or parse error) and its status to callback(url, object, status) on the main thread.
 */
public class AjaxCallback<T> {
    private String url;
    private Class<T> type;
    private Map params;
    protected AjaxStatus status;

    public AjaxCallback<T> url(String url) {
        this.url = url;
        return this;
    }

    public AjaxCallback<T> type(Class<T> type) {
        this.type = type;
        return this;
    }

    public AjaxCallback<T> params(Map params) {
        this.params = params;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Called on the main thread with the reply.
     */
    public void callback(String url, T object, AjaxStatus status) {
    }

    /**
     * Sends the request to fullUrl. The progress dialog, if any, is shown now and dismissed when
     * the reply is delivered.
     */
    public void async(final String fullUrl, final Dialog progress) {
        if (progress != null) {
            progress.show();
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                T object = null;
                AjaxStatus status;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
                    if (params != null) {
                        StringBuilder form = new StringBuilder();
                        for (Object key : params.keySet()) {
                            if (form.length() > 0) form.append('&');
                            form.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                        }
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = conn.getOutputStream();
                        out.write(form.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    status = new AjaxStatus(code, conn.getResponseMessage());
                    if (code == 200) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                        in.close();
                        String text = body.toString("UTF-8");
                        object = (T) new JSONObject(text);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    status = new AjaxStatus(AjaxStatus.NETWORK_ERROR, e.toString());
                }
                final T result = object;
                final AjaxStatus finalStatus = status;
                handler.post(new Runnable() {
                    public void run() {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        AjaxCallback.this.status = finalStatus;
                        callback(fullUrl, result, finalStatus);
                    }
                });
            }
        }).start();
    }
}
