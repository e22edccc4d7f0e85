package com.braneza.umanto.activity;

import com.easemob.EMCallBack;

/**
 * Callback of the chat logout started by SettingLogoutListener; the screen is already gone, so
 * nothing is left to do.
 */
class SettingLogoutCallback implements EMCallBack {
    final SettingLogoutListener listener;

    SettingLogoutCallback(SettingLogoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
