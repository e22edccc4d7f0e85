package com.braneza.umanto.activity;

class SetTextRunnable implements Runnable {
    final SignupVerifyCodeListener owner;
    final String text;

    SetTextRunnable(SignupVerifyCodeListener signupverifycodelistener, String s) {
        owner = signupverifycodelistener;
        text = s;
    }

    @Override
    public void run() {
        owner.activity.codeInput.setText(text);
    }
}
