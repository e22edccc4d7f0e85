package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

class MainMineClickListener implements View.OnClickListener {
    final MainPageChangeListener pageListener;

    MainMineClickListener(MainPageChangeListener mainpagechangelistener) {
        pageListener = mainpagechangelistener;
    }

    @Override
    public void onClick(View view) {
        // The uid is re-read on every click. An empty uid opens sign-in with a custom transition;
        // otherwise PushMsgActivity opens.
        pageListener.activity.statusText = pageListener.activity.userPrefs.getString("uid", "");
        if (pageListener.activity.statusText.equals("")) {
        	Intent intent = new Intent(pageListener.activity, A0_SigninActivity.class);
            pageListener.activity.startActivity(intent);
            pageListener.activity.overridePendingTransition(0x7f040011, 0x7f040012);
        } else {
            Intent intent = new Intent(pageListener.activity, PushMsgActivity.class);
            pageListener.activity.startActivity(intent);
        }
    }
}
