/*
 * Handles taps on the header button while the fourth page is shown. It reads the stored uid again
 * and opens sign-in with a bottom slide animation if the uid is empty; otherwise it opens the push
 * message screen.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.R;

class MainMineClickListener implements View.OnClickListener {
    final MainPageChangeListener pageListener;

    MainMineClickListener(MainPageChangeListener mainpagechangelistener) {
        pageListener = mainpagechangelistener;
    }

    @Override
    public void onClick(View view) {
        // Writing the uid back to the activity keeps the activity's copy current for other code
        // that reads it.
        pageListener.activity.uid = pageListener.activity.userPrefs.getString("uid", "");
        if (pageListener.activity.uid.equals("")) {
        	Intent intent = new Intent(pageListener.activity, A0_SigninActivity.class);
            pageListener.activity.startActivity(intent);
            // overridePendingTransition has to follow startActivity so that it applies to this
            // transition.
            pageListener.activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
        } else {
            Intent intent = new Intent(pageListener.activity, PushMsgActivity.class);
            pageListener.activity.startActivity(intent);
        }
    }
}
