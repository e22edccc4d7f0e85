package com.braneza.umanto.activity;

class JsShowCommentRunnable2 implements Runnable {

    final ArticleDetailActivity.MyJavaScriptInterface bridge;

    JsShowCommentRunnable2(ArticleDetailActivity.MyJavaScriptInterface bridge) {

        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.showComment();
    }
}
