/*
 * Click handler that closes the after-sales help screen by finishing the activity it was built
 * with.
 */
package com.braneza.umanto.activity;

import android.view.View;

class AfterSalesHelpBackListener implements View.OnClickListener {

    final AfterSalesHelpActivity activity;

    AfterSalesHelpBackListener(AfterSalesHelpActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
