package com.braneza.umanto.activity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * SMS results for sign-up; a submitted code's result goes to the UI thread.
 */
class SignupEventHandler extends EventHandler {
    final A1_SignupActivity activity;

    SignupEventHandler(A1_SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            activity.runOnUiThread(new SignupToastRunnable(activity, result));
            activity.runOnUiThread(new SignupResultRunnable(activity, result, data));
        }
    }
}
