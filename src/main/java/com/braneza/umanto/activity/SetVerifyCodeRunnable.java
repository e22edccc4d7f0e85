/*
 * Writes a verification code into the find-password screen's code input. It is posted to the UI
 * thread because it changes a view.
 */
package com.braneza.umanto.activity;

class SetVerifyCodeRunnable implements Runnable {
    final String code;
    final VerifyCodeReadListener outerListener;

    SetVerifyCodeRunnable(VerifyCodeReadListener listener, String code) {
        this.outerListener = listener;
        this.code = code;
    }

    public void run() {
        this.outerListener.activity.codeInput.setText(this.code);
    }
}
