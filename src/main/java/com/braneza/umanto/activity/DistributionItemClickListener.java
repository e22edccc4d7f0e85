/*
 * Returns the tapped SHIPPING entry to the calling activity as a JSON string under "shipping",
 * then finishes with RESULT_OK.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.SHIPPING;

import org.json.JSONException;

class DistributionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final C3_DistributionActivity activity;

    DistributionItemClickListener(C3_DistributionActivity c3_distributionactivity) {
        activity = c3_distributionactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes activity.items directly, so the rows must match its order.
        SHIPPING shipping = (SHIPPING)activity.items.get(position);
        try
        {
            // If toJson throws, the exception is dropped and the intent carries no shipping extra.
            // RESULT_OK is still returned, so callers must cope with the extra being absent.
            intent.putExtra("shipping", shipping.toJson().toString());
        }
        catch(JSONException jsonexception) { }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
