/*
 * Opens the shopping cart screen on click from the product photo screen, with no extras and
 * without finishing the photo screen.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

class PhotoCartClickListener implements View.OnClickListener {

    final B3_ProductPhotoActivity activity;

    PhotoCartClickListener(B3_ProductPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, C0_ShoppingCartActivity.class);
        activity.startActivity(intent);
    }
}
