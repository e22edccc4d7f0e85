/*
 * Ends the E5_CollectionActivity held here by calling finish() whenever the attached view is
 * clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class CollectionBackClickListener implements View.OnClickListener {
    final E5_CollectionActivity activity;

    CollectionBackClickListener(E5_CollectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
