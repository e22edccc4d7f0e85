/*
 * Closing the payment screen hands the activity's current paymentStatus back to the caller under
 * pay_result with RESULT_OK, whatever value the status holds at that moment.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PayResultCloseListener implements View.OnClickListener {

    final PayWebActivity activity;

    PayResultCloseListener(PayWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("pay_result", activity.paymentStatus);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
