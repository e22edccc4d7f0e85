package com.braneza.umanto.activity;

import android.content.Intent;

/**
 * Same behaviour as JsOpenProductDetailRunnable: starts B2_ProductDetailActivity with the page's
 * good id as good_id.
 */
class JsOpenProductDetailCopyRunnable implements Runnable {
    final String goodId;
    final GuaJiangActivity.MyJavaScriptInterface jsInterface;

    JsOpenProductDetailCopyRunnable(GuaJiangActivity.MyJavaScriptInterface myjavascriptinterface, String goodId) {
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
