package com.braneza.umanto.activity;

import android.content.Intent;

/**
 * Same behaviour as JsOpenOtherProductDetailRunnable: starts B2_OtherProductDetailActivity with
 * the page's good id as good_id.
 */
class JsOpenOtherProductDetailCopyRunnable implements Runnable {
    final String goodId;
    final GuaJiangActivity.MyJavaScriptInterface jsInterface;

    JsOpenOtherProductDetailCopyRunnable(GuaJiangActivity.MyJavaScriptInterface myjavascriptinterface, String goodId) {
        jsInterface = myjavascriptinterface;
        this.goodId = goodId;
    }

    @Override
    public void run() {
        Intent intent = new Intent(jsInterface.context, B2_OtherProductDetailActivity.class);
        intent.putExtra("good_id", goodId);
        jsInterface.context.startActivity(intent);
    }
}
