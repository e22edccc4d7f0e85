/*
 * Click handler that finishes the other-product detail activity it holds, returning the user to
 * the screen below it.
 */
package com.braneza.umanto.activity;

import android.view.View;

class OtherProductBackListener implements View.OnClickListener {

    final B2_OtherProductDetailActivity activity;

    OtherProductBackListener(B2_OtherProductDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
