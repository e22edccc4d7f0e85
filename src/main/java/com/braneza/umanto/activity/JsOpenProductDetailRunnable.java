/*
 * Opens the product detail screen for one goods id under the good_id extra, started from the
 * JavaScript interface's context. Being a Runnable, it can be handed to a handler or thread to run
 * later.
 */
package com.braneza.umanto.activity;

import android.content.Intent;

class JsOpenProductDetailRunnable implements Runnable {
    final String goodId;
    final GuaJiangActivity.MyJavaScriptInterface jsInterface;

    JsOpenProductDetailRunnable(GuaJiangActivity.MyJavaScriptInterface myjavascriptinterface, String goodId) {
        jsInterface = myjavascriptinterface;
        this.goodId = goodId;
    }

    @Override
    public void run() {
        Intent intent = new Intent(jsInterface.context, B2_ProductDetailActivity.class);
        intent.putExtra("good_id", goodId);
        jsInterface.context.startActivity(intent);
    }
}
