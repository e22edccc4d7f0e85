/*
 * On click, opens the banner web screen on a fixed article page with a fixed title, passed as the
 * title and url extras.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

class IntegralMembershipClickListener implements View.OnClickListener {
    final IntegralActivity activity;

    IntegralMembershipClickListener(IntegralActivity integralactivity) {
        activity = integralactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BannerWebActivity.class);
        intent.putExtra("title", "\u4F1A\u5458\u8BF4\u660E");
        intent.putExtra("url", "http://api.mall.example/article.php?id=3");
        activity.startActivity(intent);
    }
}
