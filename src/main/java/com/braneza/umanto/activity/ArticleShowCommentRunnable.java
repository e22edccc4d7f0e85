/*
 * Calls showComment on the activity held by the bridge; it keeps nothing else.
 */
package com.braneza.umanto.activity;

class ArticleShowCommentRunnable implements Runnable {

    final ArticleDetailActivity.MyJavaScriptInterface bridge;

    ArticleShowCommentRunnable(ArticleDetailActivity.MyJavaScriptInterface bridge) {

        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.showComment();
    }
}
