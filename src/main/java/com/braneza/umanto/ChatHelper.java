/*
 * Holds the chat client's app-wide state. The constructor publishes the instance, and onInit
 * stores the application context and starts the chat SDK; the Notifier reads that context, so
 * onInit must run before any message arrives. It also keeps the account, a list of showing
 * activities and a speaker flag.
 */
package com.braneza.umanto;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.braneza.umanto.activity.LoginActivity;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信帮助类: made once by the application. Keeps the chat account, the voice setting, the
 * screens that are showing, and tells the user of new messages.
 */
public class ChatHelper {

	private static ChatHelper instance;

	Context appContext;
	String userName;
	String password;
	final List<Activity> activities = new ArrayList<Activity>();
	final Model model = new Model();
	final Notifier notifier = new Notifier();

	/**
	 * Each new object replaces the static instance; EcmobileApp constructs one in its onCreate.
	 */
	public ChatHelper() {
		instance = this;
	}

	public static ChatHelper getInstance() {
		return instance;
	}

	public void onInit(Context context) {
		appContext = context;
		EMChat.getInstance().init(context);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			// Inserting at index 0 keeps the most recently added screen first, and an activity
			// already in the list is not added twice.
			activities.add(0, activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public Model getModel() {
		return model;
	}

	public Notifier getNotifier() {
		return notifier;
	}

	public class Model {
		boolean speakerEnabled = true;

		public boolean isSpeakerEnabled() {
			return speakerEnabled;
		}
	}

	/**
	 * Shows a new message in the status bar; tapping it opens the customer-service chat.
	 */
	public class Notifier {

		public void onNewMessage(EMMessage message) {
			String text;
			// A text message shows its own body, an image shows a fixed string, and every other
			// type shows the voice string.
			if (message.getType() == EMMessage.Type.TXT) {
				text = ((TextMessageBody) message.getBody()).getMessage();
			} else if (message.getType() == EMMessage.Type.IMAGE) {
				text = appContext.getString(R.string.chat_notify_picture);
			} else {
				text = appContext.getString(R.string.chat_notify_voice);
			}
			NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder = new Notification.Builder(appContext);
			// Android 8 (API 26) and later need a channel. Creating an existing channel again
			// leaves it unchanged, so this may run on every message.
			if (Build.VERSION.SDK_INT >= 26) {
				manager.createNotificationChannel(new NotificationChannel("chat", appContext.getString(R.string.chat_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(appContext, "chat");
			}
			// NEW_TASK is needed because the activity is started from the application context, not
			// from an activity.
			Intent intent = new Intent(appContext, LoginActivity.class).putExtra("message_to", 1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setSmallIcon(R.drawable.message)
					.setContentTitle(appContext.getString(R.string.app_name))
					.setContentText(message.getFrom() + ": " + text)
					.setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE));
			// The id is fixed, so each new message replaces the previous notification instead of
			// stacking.
			manager.notify(341, builder.build());
		}

		public void onNewMessages(List<EMMessage> messages) {
			if (!messages.isEmpty()) {
				// Only the last message of a batch is shown, and an empty batch shows nothing.
				onNewMessage(messages.get(messages.size() - 1));
			}
		}
	}
}
