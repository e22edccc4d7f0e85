/*
 * Handles messages for the other-product detail screen: what 5 refreshes the shown price through
 * showPriceInfo, and any other code is ignored.
 */
package com.braneza.umanto.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
 * created it.
 */
class OtherProductDetailHandler extends Handler {

    final B2_OtherProductDetailActivity activity;

    OtherProductDetailHandler(B2_OtherProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5:
                //刷新商品价格
                activity.showPriceInfo();
                break;

            default:
                break;
        }
    }
}
