/*
 * Closes the photo screen on click with a slide-out animation.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.R;

class PhotoCloseClickListener implements View.OnClickListener {

    final B3_ProductPhotoActivity activity;

    PhotoCloseClickListener(B3_ProductPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // overridePendingTransition must directly follow finish to set the exit animation of this
        // close.
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_slide_out_left, R.anim.anim_slide_out_right);
    }
}
