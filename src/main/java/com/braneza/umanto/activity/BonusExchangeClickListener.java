/*
 * Checks the typed bonus amount against activity.maxBonus and passes it to bonusModel.useBonus
 * only if it passes. Each rejection shows a ToastView centered on screen.
 */
package com.braneza.umanto.activity;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class BonusExchangeClickListener implements android.view.View.OnClickListener {
    final C5_BonusActivity activity;

    BonusExchangeClickListener(C5_BonusActivity c5_bonusactivity) {
        activity = c5_bonusactivity;
    }

    @Override
    public void onClick(View view) {
        Resources resources = activity.getBaseContext().getResources();
        String enterScoreHint = resources.getString(R.string.enter_score);
        String scoreNotZeroHint = resources.getString(R.string.score_not_zero);
        // The checks run in a fixed order: empty input, then a maxBonus of zero, then an amount
        // above maxBonus, then a literal "0". The first one that matches decides.
        if(!activity.bonusInput.getText().toString().equals(""))
        {
            if(activity.maxBonus == 0)
            {
                ToastView toast = new ToastView(activity, "该订单不可以使用示例币");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else
            if(Integer.valueOf(activity.bonusInput.getText().toString()).intValue() > activity.maxBonus)
            {
                ToastView toast = new ToastView(activity, enterScoreHint);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else
            if(activity.bonusInput.getText().toString().equals("0"))
            {
                ToastView toast = new ToastView(activity, scoreNotZeroHint);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else
            {
                // The raw input text, not the parsed integer, is handed to useBonus.
                activity.bonusModel.useBonus(activity.bonusInput.getText().toString());
            }
        } else
        {
            // An empty field reuses the enter_score hint rather than a message of its own.
            ToastView toast = new ToastView(activity, enterScoreHint);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
