/*
 * Finishes the checkout activity when the attached view is clicked, which closes the checkout
 * screen.
 */
package com.braneza.umanto.activity;

import android.view.View;

class CheckOutCloseListener implements android.view.View.OnClickListener {
    final C1_CheckOutActivity activity;

    CheckOutCloseListener(C1_CheckOutActivity c1_checkoutactivity) {
        activity = c1_checkoutactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
