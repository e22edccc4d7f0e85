/*
 * Ends the D1_CategoryActivity held here by calling finish() whenever the view this listener is
 * attached to is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {
    final D1_CategoryActivity activity;

    CategoryBackClickListener(D1_CategoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
