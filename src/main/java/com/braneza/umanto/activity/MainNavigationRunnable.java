/*
 * Opens the main screen with the extra item set to 2, then posts a Message whose what is 2 on the
 * default EventBus. It uses the context held by the banner page's JavaScript bridge.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Message;

class MainNavigationRunnable implements Runnable {

    final BannerWebActivity.MyJavaScriptInterface jsInterface;

    MainNavigationRunnable(BannerWebActivity.MyJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        Intent intent = new Intent(jsInterface.context, MainActivity.class);
        intent.putExtra("item", 2);
        jsInterface.context.startActivity(intent);
        Message msg = new Message();
        msg.what = 2;
        de.greenrobot.event.EventBus.getDefault().post(msg);
    }
}
