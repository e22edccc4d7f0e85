/*
 * Click handler that finishes the subject list activity, returning to the screen that opened it.
 */
package com.braneza.umanto.activity;

import android.view.View;

class SubjectListBackListener implements View.OnClickListener {

    final SubjectListActivity activity;

    SubjectListBackListener(SubjectListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
