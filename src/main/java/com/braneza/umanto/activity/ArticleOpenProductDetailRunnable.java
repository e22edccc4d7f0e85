/*
 * Opens B2_ProductDetailActivity for goodId from the bridge's context, passing it as the "good_id"
 * extra. The id and the bridge are fixed when the runnable is made.
 */
package com.braneza.umanto.activity;

import android.content.Intent;

class ArticleOpenProductDetailRunnable implements Runnable {

    final ArticleDetailActivity.MyJavaScriptInterface bridge;
    final String goodId;

    ArticleOpenProductDetailRunnable(ArticleDetailActivity.MyJavaScriptInterface bridge, String goodId) {

        this.bridge = bridge;
        this.goodId = goodId;
    }

    @Override
    public void run() {
        Intent intent = new Intent(bridge.context, B2_ProductDetailActivity.class);
        intent.putExtra("good_id", goodId);
        bridge.context.startActivity(intent);
    }
}
