/*
 * Confirms the chosen coupon. With no selection it shows the redpaper hint; otherwise it returns
 * the selection as JSON under "bonus" with RESULT_OK and finishes.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

import org.json.JSONException;

class RedEnvelopeConfirmListener implements android.view.View.OnClickListener {
    final C6_RedEnvelopeActivity activity;

    RedEnvelopeConfirmListener(C6_RedEnvelopeActivity c6_redenvelopeactivity) {
        activity = c6_redenvelopeactivity;
    }

    @Override
    public void onClick(View view) {
        // selected is set by RedEnvelopeItemClickListener when the user taps a row.
        if(activity.selected == null)
        {
            String chooseHint = activity.getBaseContext().getResources().getString(R.string.redpaper);
            ToastView toast = new ToastView(activity, chooseHint);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else
        {
            // setResult and finish come after toJson inside the try, so if toJson throws, the
            // screen stays open with no feedback.
            try
            {
                Intent intent = new Intent();
                if(activity.selected != null)
                    intent.putExtra("bonus", activity.selected.toJson().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            catch(JSONException jsonexception) { }
        }
    }
}
