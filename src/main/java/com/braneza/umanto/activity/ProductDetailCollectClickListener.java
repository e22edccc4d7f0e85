/*
 * Toggles the favourite state of the shown goods on click for signed-in users and swaps the heart
 * icon to match. Signed-out users are sent to sign in.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class ProductDetailCollectClickListener implements View.OnClickListener {

    final B2_ProductDetailActivity activity;

    ProductDetailCollectClickListener(B2_ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Signed-out users go to the sign-in screen. Otherwise, collected == 1 removes the
        // favourite through collectManager and any other value adds it.
        if (activity.userPrefs.getString("uid", "").equals("")) {
            Intent intent = new Intent(activity, A0_SigninActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_top);
            String toastMsg = activity.getResources().getString(R.string.signin_toast);
            ToastView toast = new ToastView(activity, toastMsg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (activity.goodsController.goods.collected == 1) {
            // removeCollect takes goodsId as it is stored, while addCollect below gets it parsed
            // to an int.
            activity.collectManager.removeCollect(activity.goodsController.goodsId);
            // The icon is switched right here in the click handler, not by the calls above.
            activity.collectIcon.setImageResource(R.drawable.icon_heart);
        } else {
            // Integer.parseInt throws NumberFormatException if goodsId is not a decimal integer:
            // for example, "12" becomes 12, but "12a" throws.
            activity.goodsController.addCollect(Integer.parseInt(activity.goodsController.goodsId));
            activity.collectIcon.setImageResource(R.drawable.icon_heart_red);
        }

    }
}
