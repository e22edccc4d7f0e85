/*
 * Writes a fixed string into the signup activity's codeInput through its owning
 * SignupVerifyCodeListener. As a Runnable it can be posted to the UI thread.
 */
package com.braneza.umanto.activity;

class SetTextRunnable implements Runnable {
    final SignupVerifyCodeListener owner;
    final String text;

    SetTextRunnable(SignupVerifyCodeListener listener, String text) {
        owner = listener;
        this.text = text;
    }

    @Override
    public void run() {
        owner.activity.codeInput.setText(text);
    }
}
