/*
 * Base FragmentActivity that stores the NotificationManager in onCreate for subclasses and tells
 * the chat SDK on every resume that an activity is in front. back(View) finishes the activity.
 */
package com.braneza.umanto.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.easemob.chat.EMChatManager;

public class BaseActivity extends FragmentActivity {

	protected NotificationManager notificationManager;
	
	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

    

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();
	}

	public void back(View view) {
		finish();
	}

}
