/*
 * Opens the login screen from the product detail screen on click, with the extra message_to set to
 * 1 for the login screen to read.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final B2_ProductDetailActivity activity;

    LoginClickListener(B2_ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("message_to", 1);
        activity.startActivity(intent);
    }
}
