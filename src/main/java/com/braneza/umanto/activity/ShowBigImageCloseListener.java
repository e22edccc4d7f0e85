/*
 * Click handler that finishes the full-size image screen it was created for.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ShowBigImageCloseListener implements View.OnClickListener {

    final ShowBigImage activity;

    ShowBigImageCloseListener(ShowBigImage activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
