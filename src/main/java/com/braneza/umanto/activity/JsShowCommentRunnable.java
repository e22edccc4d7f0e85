/*
 * Wraps a call to showComment on the JavaScript interface's activity so the call can be run as a
 * posted Runnable.
 */
package com.braneza.umanto.activity;

class JsShowCommentRunnable implements Runnable {
    final GuaJiangActivity.MyJavaScriptInterface jsInterface;

    JsShowCommentRunnable(GuaJiangActivity.MyJavaScriptInterface myjavascriptinterface) {
        jsInterface = myjavascriptinterface;
    }

    @Override
    public void run() {
        jsInterface.activity.showComment();
    }
}
