/*
 * On click, closes the new-address screen by finishing the activity.
 */
package com.braneza.umanto.activity;

import android.view.View;

class NewAddressCloseClickListener implements View.OnClickListener {
    final F1_NewAddressActivity activity;

    NewAddressCloseClickListener(F1_NewAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
