/*
 * Toggles the like icon and state on the activity when a user id is stored in the userInfo
 * preferences. With no user id, it clears the like, shows a centered toast and opens the sign-in
 * screen.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class GuaJiangLikeClickListener implements View.OnClickListener {
    final GuaJiangActivity activity;

    GuaJiangLikeClickListener(GuaJiangActivity guajiangactivity) {
        activity = guajiangactivity;
    }

    @Override
    public void onClick(View view) {
        // The uid is read again on each click, so a sign-in made since the last tap is seen. An
        // empty string means no one is signed in.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userInfo", 0);
        activity.uid = sharedPreferences.getString("uid", "");
        if (!activity.uid.equals("")) {
            // isclick records that the user changed the like on this screen. likeIsSelect and the
            // icon are flipped together so they stay in step.
            activity.isclick = true;
            if (activity.likeIsSelect) {
                activity.like.setImageResource(R.drawable.ic_action_favourite_normal);
                activity.likeIsSelect = false;
            } else {
                activity.like.setImageResource(R.drawable.ic_action_favourite_selected);
                activity.likeIsSelect = true;
            }
        } else {
            // not logged in: reset the like state and send the user to sign in
            activity.likeIsSelect = false;
            activity.like.setImageResource(R.drawable.ic_action_favourite_normal);
            ToastView toastView = new ToastView(activity, "\u60A8\u8FD8\u6CA1\u6709\u767B\u5F55");
            // The toast appears centered with no offset.
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
            Intent intent = new Intent(activity, A0_SigninActivity.class);
            activity.startActivity(intent);
        }
    }
}
