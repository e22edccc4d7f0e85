package com.braneza.umanto.activity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * SMS results for the password reset; a submitted code's result goes to the UI thread.
 */
class VerifyEventHandler extends EventHandler {
    final FindPasswordActivity activity;

    VerifyEventHandler(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            activity.runOnUiThread(new VerifySuccessToastRunnable(activity, result));
            activity.runOnUiThread(new VerifyResultRunnable(activity, result, data));
        }
    }
}
