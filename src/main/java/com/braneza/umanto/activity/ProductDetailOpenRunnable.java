/*
 * Opens the product detail screen for the goods id given at construction, sent as good_id. It
 * starts the screen from the context held by the banner page's JavaScript bridge.
 */
package com.braneza.umanto.activity;

import android.content.Intent;

class ProductDetailOpenRunnable implements Runnable {

    final BannerWebActivity.MyJavaScriptInterface jsInterface;

    final String goodId;

    ProductDetailOpenRunnable(BannerWebActivity.MyJavaScriptInterface jsInterface, String goodId) {
        this.jsInterface = jsInterface;
        this.goodId = goodId;
    }

    @Override
    public void run() {
        Intent intent = new Intent(jsInterface.context, B2_ProductDetailActivity.class);
        intent.putExtra("good_id", goodId);
        jsInterface.context.startActivity(intent);
    }
}
