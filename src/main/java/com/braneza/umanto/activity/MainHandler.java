/*
 * Clears activity.exitPressed whenever any message arrives. The message's what code and contents
 * are not read.
 */
package com.braneza.umanto.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.exitPressed = false;
    }
}
