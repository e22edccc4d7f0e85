package com.braneza.BeeFramework.c;

import android.app.Dialog;

import com.braneza.BeeFramework.config.ApiConfig;
import com.external.a.b.c_2;

/**
 * Sends a model's requests: the path is resolved against ApiConfig, and a(dialog).a(cb) shows
 * that progress dialog while the request runs, b(cb) none.
 */
public class BeeQuery {
    private Dialog progress;

    public BeeQuery a(Dialog progress) {
        this.progress = progress;
        return this;
    }

    public BeeQuery a(c_2 callback) {
        Dialog dialog = progress;
        progress = null;
        callback.async(ApiConfig.resolve(callback.getUrl()), dialog);
        return this;
    }

    public BeeQuery b(c_2 callback) {
        callback.async(ApiConfig.resolve(callback.getUrl()), null);
        return this;
    }
}
