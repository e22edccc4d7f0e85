/*
 * Closes the product comment screen when the bound view is clicked, by finishing the activity
 * given at construction.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ProductCommentCloseClickListener implements View.OnClickListener {

    final B5_ProductCommentActivity activity;

    ProductCommentCloseClickListener(B5_ProductCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
