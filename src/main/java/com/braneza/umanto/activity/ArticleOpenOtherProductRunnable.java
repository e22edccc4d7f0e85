/*
 * Opens B2_OtherProductDetailActivity for goodId from the bridge's context. goodId is passed as
 * the "good_id" extra, which that screen parses as an integer in onCreate.
 */
package com.braneza.umanto.activity;

import android.content.Intent;

class ArticleOpenOtherProductRunnable implements Runnable {

    final ArticleDetailActivity.MyJavaScriptInterface bridge;
    final String goodId;

    ArticleOpenOtherProductRunnable(ArticleDetailActivity.MyJavaScriptInterface bridge, String goodId) {

        this.bridge = bridge;
        this.goodId = goodId;
    }

    @Override
    public void run() {
        Intent intent = new Intent(bridge.context, B2_OtherProductDetailActivity.class);
        intent.putExtra("good_id", goodId);
        bridge.context.startActivity(intent);
    }
}
