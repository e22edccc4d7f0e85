/*
 * Returns the selected coupon as JSON under "bonus" with RESULT_OK and finishes. Unlike
 * RedEnvelopeConfirmListener, it shows no hint when nothing is selected.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONException;

class RedEnvelopeSubmitListener implements android.view.View.OnClickListener {
    final C6_RedEnvelopeActivity activity;

    RedEnvelopeSubmitListener(C6_RedEnvelopeActivity c6_redenvelopeactivity) {
        activity = c6_redenvelopeactivity;
    }

    @Override
    public void onClick(View view) {
        try
        {
            Intent intent = new Intent();
            // When selected is null the intent carries no extra, but RESULT_OK is still returned.
            // A toJson failure is only printed, and the screen stays open.
            if(activity.selected != null)
                intent.putExtra("bonus", activity.selected.toJson().toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
