package com.braneza.umanto.activity;

import android.content.Intent;

class ProductDetailOpenRunnable implements Runnable {

    final BannerWebActivity.MyJavaScriptInterface outer;

    final String goodId;

    ProductDetailOpenRunnable(BannerWebActivity.MyJavaScriptInterface mjsi, String goodId) {
        this.outer = mjsi;
        this.goodId = goodId;
    }

    @Override
    public void run() {
        // Starts the standard product screen for goodId, passed as the good_id extra that the
        // other product launches also use.
        Intent intent = new Intent(outer.context, B2_ProductDetailActivity.class);
        intent.putExtra("good_id", goodId);
        outer.context.startActivity(intent);
    }
}
