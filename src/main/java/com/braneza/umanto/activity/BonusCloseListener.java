/*
 * Closes the bonus screen by finishing its activity when the attached view is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class BonusCloseListener implements android.view.View.OnClickListener {
    final C5_BonusActivity activity;

    BonusCloseListener(C5_BonusActivity c5_bonusactivity) {
        activity = c5_bonusactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
