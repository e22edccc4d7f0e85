/*
 * Mirrors the other-pay web view's load progress into both the window progress feature and the
 * activity's progress bar.
 */
package com.braneza.umanto.activity;

import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OtherPayChromeClient extends WebChromeClient {

    final OtherPayWebActivity activity;

    OtherPayChromeClient(OtherPayWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // WebView reports 0 to 100, but the window feature runs 0 to 10000, so 50 percent becomes
        // 5000.
        activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress * 100);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(progress);
        // At 100 the bar is hidden again.
        if (progress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
