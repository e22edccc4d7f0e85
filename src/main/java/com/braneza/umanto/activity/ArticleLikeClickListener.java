/*
 * Toggles the like icon on an article detail screen for signed-in users and sends signed-out users
 * to sign-in instead. Each click rereads the uid from the userInfo preferences and writes it, plus
 * isclick and likeIsSelect, back into the activity's fields for the activity to use later.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class ArticleLikeClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleLikeClickListener(ArticleDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences preferences = activity.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        activity.uid = preferences.getString("uid", "");
        // An empty uid, which is also the default when none is stored, counts as signed out.
        if (!activity.uid.equals("")) {
            activity.isclick = true;
            if (activity.likeIsSelect == true) {
                activity.like.setImageResource(R.drawable.home_article_like);
                activity.likeIsSelect = false;
            } else {
                activity.like.setImageResource(R.drawable.home_article_like_select);
                activity.likeIsSelect = true;
            }
        } else {
            // The signed-out path always resets the icon to unselected before it opens the sign-in
            // screen.
            activity.likeIsSelect = false;
            activity.like.setImageResource(R.drawable.home_article_like);
            ToastView toast = new ToastView(activity, "您还没有登录");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Intent intent = new Intent(activity, A0_SigninActivity.class);
            activity.startActivity(intent);
        }
    }
}
