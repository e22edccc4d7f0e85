/*
 * Stores the tapped coupon from bonuses in selected and then shows the activity's dialog. The
 * position indexes bonuses directly.
 */
package com.braneza.umanto.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.CouponInfo;

class RedEnvelopeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final C6_RedEnvelopeActivity activity;

    RedEnvelopeItemClickListener(C6_RedEnvelopeActivity c6_redenvelopeactivity) {
        activity = c6_redenvelopeactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selected = (CouponInfo)activity.bonuses.get(position);
        activity.dialog.show();
    }
}
