/*
 * Sends the typed exchange code to bonusHelper.exchangeBonus, or shows a prompt toast when the
 * field is empty.
 */
package com.braneza.umanto.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class RedEnvelopeExchangeClickListener implements android.view.View.OnClickListener {
    final C6_RedEnvelopeActivity activity;

    RedEnvelopeExchangeClickListener(C6_RedEnvelopeActivity c6_redenvelopeactivity) {
        activity = c6_redenvelopeactivity;
    }

    @Override
    public void onClick(View view) {
        String code = activity.bonusCodeInput.getText().toString();
        // TextUtils.isEmpty catches only empty text, so a code made only of spaces is sent as
        // typed.
        if(TextUtils.isEmpty(code))
            Toast.makeText(activity, "请输入兑换码", Toast.LENGTH_SHORT).show();
        else
            activity.bonusHelper.exchangeBonus(code);
    }
}
