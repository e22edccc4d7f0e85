package com.braneza.BeeFramework.c;

import android.app.Dialog;

import com.braneza.BeeFramework.config.ApiConfig;
import com.external.a.b.AjaxCallback;

/**
 * Sends a model's requests: the path is resolved against ApiConfig, and progress(dialog).ajax(cb)
 * shows that progress dialog while the request runs, ajax(cb) alone none.
 */
public class BeeQuery {
    private Dialog progress;

    public BeeQuery progress(Dialog progress) {
        this.progress = progress;
        return this;
    }

    public BeeQuery ajax(AjaxCallback callback) {
        Dialog dialog = progress;
        progress = null;
        callback.async(ApiConfig.resolve(callback.getUrl()), dialog);
        return this;
    }
}
