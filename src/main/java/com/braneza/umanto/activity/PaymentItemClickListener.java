/*
 * Returns the tapped PAYMENT entry to the calling activity as a JSON string under "payment", then
 * finishes with RESULT_OK.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.PAYMENT;

import org.json.JSONException;

class PaymentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final C2_PaymentActivity activity;

    PaymentItemClickListener(C2_PaymentActivity c2_paymentactivity) {
        activity = c2_paymentactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes activity.items directly, so the rows must match its order.
        PAYMENT payment = (PAYMENT)activity.items.get(position);
        try
        {
            // If toJson throws, the exception is dropped and the intent has no payment extra.
            // RESULT_OK is still returned.
            intent.putExtra("payment", payment.toJson().toString());
        }
        catch(JSONException jsonexception) { }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
