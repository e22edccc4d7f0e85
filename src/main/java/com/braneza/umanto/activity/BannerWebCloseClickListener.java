/*
 * Closes the banner web screen when the bound view is clicked, by finishing the activity it was
 * given.
 */
package com.braneza.umanto.activity;

import android.view.View;

class BannerWebCloseClickListener implements View.OnClickListener {

    final BannerWebActivity activity;

    BannerWebCloseClickListener(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
