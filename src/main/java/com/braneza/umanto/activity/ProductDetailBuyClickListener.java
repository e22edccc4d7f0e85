/*
 * Handles the buy button on product detail. Signed-out users go to sign in and see a centered
 * toast. Signed-in users have addToCart run with goToCart false.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class ProductDetailBuyClickListener implements View.OnClickListener {

    final B2_ProductDetailActivity activity;

    ProductDetailBuyClickListener(B2_ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // A missing uid reads as the empty default, so a user who never signed in also takes this
        // branch. The toast is built after the sign-in screen starts and is shown at the center.
        if (activity.userPrefs.getString("uid", "").equals("")) {
            Intent intent = new Intent(activity, A0_SigninActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_top);
            String toastMsg = activity.getResources().getString(R.string.signin_toast);
            ToastView toast = new ToastView(activity, toastMsg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // The flag is set right before addToCart runs. The buy and add-to-cart listeners differ
            // only in this value.
            activity.goToCart = false;
            activity.addToCart();
        }
    }
}
