/*
 * Steps the payment WebView back one page when it has history. With no history, the click does
 * nothing and the screen stays open.
 */
package com.braneza.umanto.activity;

import android.view.View;

class OtherPayBackListener implements View.OnClickListener {
    final OtherPayWebActivity activity;

    OtherPayBackListener(OtherPayWebActivity otherpaywebactivity) {
        activity = otherpaywebactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack())
            activity.webView.goBack();
    }
}
