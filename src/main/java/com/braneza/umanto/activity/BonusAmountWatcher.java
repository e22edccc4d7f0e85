/*
 * Shows the bonus entered in bonusInput as a cash amount in discountText, refreshed after every
 * change. Only afterTextChanged does any work.
 */
package com.braneza.umanto.activity;

import android.text.Editable;
import android.text.TextWatcher;

class BonusAmountWatcher implements android.text.TextWatcher {
    final C5_BonusActivity activity;

    BonusAmountWatcher(C5_BonusActivity c5_bonusactivity) {
        activity = c5_bonusactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field clears the label. Otherwise the field's text is parsed as a float and
        // divided by 100, so 250 shows as 抵现  ¥2.5.
        if(!activity.bonusInput.getText().toString().equals(""))
            activity.discountText.setText((new StringBuilder("抵现  ¥")).append(Float.parseFloat(activity.bonusInput.getText().toString()) / 100F).toString());
        else
            activity.discountText.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
