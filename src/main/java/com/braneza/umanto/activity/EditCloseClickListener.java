/*
 * On click, closes the edit-address screen by finishing the activity.
 */
package com.braneza.umanto.activity;

import android.view.View;

class EditCloseClickListener implements View.OnClickListener {
    final F2_EditAddressActivity activity;

    EditCloseClickListener(F2_EditAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
