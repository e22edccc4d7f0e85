/*
 * Opens the shopping cart from product detail on click, but only for a signed-in user. Others get
 * the sign-in screen and a centered toast.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class ProductDetailCartClickListener implements View.OnClickListener {

    final B2_ProductDetailActivity activity;

    ProductDetailCartClickListener(B2_ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Signed in means a non-empty uid in userPrefs.
        if (activity.userPrefs.getString("uid", "").equals("")) {
            Intent intent = new Intent(activity, A0_SigninActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_top);
            String toastMsg = activity.getResources().getString(R.string.signin_toast);
            ToastView toast = new ToastView(activity, toastMsg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Intent intent = new Intent(activity, C0_ShoppingCartActivity.class);
            // The cart is started for a result with request code 1, so its outcome returns to the
            // product detail activity under that code.
            activity.startActivityForResult(intent, 1);
        }
    }
}
