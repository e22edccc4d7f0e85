/*
 * Robolectric tests of the chat screens, driven through the shared EMChatManager singleton. Before
 * each test, a static counter gives the test a new uid, which is written to the "userInfo"
 * preferences. enterChat then opens LoginActivity and polls until it either starts the next screen
 * or shows a toast, and openChat opens ChatActivity from that intent. Tests then feed clicks,
 * touches and incoming messages and check the adapter, toasts, notifications and player state.
 * layOut has to run before any check that needs list rows or the expression grid to exist.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.ServerTestBase;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Customer-service chat (jobs 45, 46), its notification on the home screen (job 5) and the
 * forced-logout screen (job 6), against the EaseMob stand-in. The chat cloud lives for the whole
 * run, so each test signs in a chat account of its own.
 */
public class ChatJobsTest extends ServerTestBase {
	/**
	 * Static rather than an instance field, because JUnit builds a new instance for each test; the
	 * running count keeps the uids distinct across the run.
	 */
	static int accounts;
	Context app;
	String uid;
	NotificationManager notifications;

	@Before
	public void newShopUser() {
		app = RuntimeEnvironment.getApplication();
		// The first test gets "chat1", the next "chat2", and so on.
		uid = "chat" + (++accounts);
		// commit() writes synchronously, so the uid is stored before LoginActivity reads it; test
		// 45 checks that the chat account is then "user" plus this uid.
		app.getSharedPreferences("userInfo", 0).edit().putString("uid", uid).commit();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Opens the chat entry as the shop's service buttons do, and returns what it started. */
	Intent enterChat() throws Exception {
		// The message_to value of 1 is passed on to the intent that opens the chat, as the first
		// job 45 test checks.
		final LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("message_to", 1));
		// A one-element array, so that the anonymous Callable can store the intent it finds.
		final Intent[] next = new Intent[1];
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity takes the intent off the queue, so it is kept the first
				// time it appears and is not lost on later polls.
				if (next[0] == null) {
					next[0] = shadowOf(login).getNextStartedActivity();
				}
				// The wait also stops on any toast, so a refused sign-in ends it with null instead
				// of waiting for an intent that never comes.
				return next[0] != null || ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return next[0];
	}

	ChatActivity openChat() throws Exception {
		return open(ChatActivity.class, enterChat());
	}

	/** Lays the screen out, as showing it would, so the list rows and the expression page exist. */
	static void layOut(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// Exact specs of 480 by 800 give the decor view a definite size, so the adapters create
		// their child views.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	static EMMessage incoming(String from, String text) {
		// A received message, so it counts as coming from the sender set below; that sender
		// decides whether it lands in the open conversation or in a notification.
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom(from);
		message.addBody(new TextMessageBody(text));
		return message;
	}

	static void touch(View view, int action, float y) {
		// Arguments are downTime 0, eventTime 0, the action, x fixed at 5, y, and meta state 0; a
		// negative y puts the finger above the button.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
	}

	@Test
	public void job45_serviceButtonCreatesTheChatAccountAndOpensTheConversation() throws Exception {
		Intent next = enterChat();
		assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("message_to", 0));
		// With uid "chat1", the signed-in chat user is "userchat1".
		assertEquals("user" + uid, EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void job45_anExistingAccountSignsInAndClosedRegistrationIsRefused() throws Exception {
		enterChat();
		// The second call meets an account that already exists and must still sign in and open the
		// chat.
		assertNotNull("-1015 (account exists) still signs in", enterChat());

		// A uid such as "chat2b" has never been registered, so entering the chat tries to create
		// it and the closed registration refuses it.
		uid = uid + "b";
		app.getSharedPreferences("userInfo", 0).edit().putString("uid", uid).commit();
		EMChatManager.getInstance().registrationOpen = false;
		try {
			assertNull(enterChat());
		} finally {
			// The manager is shared by the whole run, so registration is reopened even if the
			// assertion fails.
			EMChatManager.getInstance().registrationOpen = true;
		}
		assertEquals("\u65E0\u5F00\u653E\u6CE8\u518C\u6743\u9650", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job46_typedTextIsSentAndShownWithItsExpressions() throws Exception {
		final ChatActivity chat = openChat();
		chat.inputText.setText("hi [:)]");
		chat.findViewById(R.id.chat_send).performClick();
		// Sending clears the input box at once, before the send completes.
		assertEquals("", chat.inputText.getText().toString());
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the one message has been confirmed sent, not just added to the list.
				return chat.chatAdapter.getCount() == 1 && chat.chatAdapter.getMessage(0).status == EMMessage.Status.SUCCESS;
			}
		});
		TextView bubble = (TextView) chat.chatAdapter.getView(0, null, chat.listView).findViewById(R.id.chat_bubble);
		assertEquals("hi [:)]", bubble.getText().toString());
		// The range 0 to 7 covers all of "hi [:)]"; exactly one ImageSpan means the code is drawn
		// as an image while the text keeps its characters.
		assertEquals(1, ((Spanned) bubble.getText()).getSpans(0, 7, ImageSpan.class).length);
	}

	@Test
	public void job46_expressionsGoInAndComeOutWhole() throws Exception {
		ChatActivity chat = openChat();
		// Opens the expression panel; the grid only gets its cells after layOut.
		chat.findViewById(R.id.chat_emoticons_normal).performClick();
		layOut(chat);
		GridView grid = (GridView) chat.findViewById(R.id.gridview);
		chat.inputText.setText("a]");
		chat.inputText.setSelection(2);
		// With "a]" and the cursor at 2, cell 0 inserts "[:)]" there, giving the 6-character
		// "a][:)]".
		grid.performItemClick(null, 0, 0);
		assertEquals("a][:)]", chat.inputText.getText().toString());
		// The last cell of the grid is the delete key.
		int delete = grid.getCount() - 1;
		chat.inputText.setSelection(6);
		// With the cursor at 6, delete removes the whole 4-character code "[:)]" and leaves "a]".
		grid.performItemClick(null, delete, delete);
		assertEquals("a]", chat.inputText.getText().toString());
		// A lone "]" is not part of a code, so this delete removes just that one character.
		grid.performItemClick(null, delete, delete);
		assertEquals("a", chat.inputText.getText().toString());
	}

	@Test
	public void job46_heldVoiceIsSentAndPlays_aTapASlideUpOrNoStorageSendNothing() throws Exception {
		ChatActivity chat = openChat();
		chat.findViewById(R.id.chat_mode_voice).performClick();
		View speak = chat.findViewById(R.id.chat_press_to_speak);
		// With storage unmounted, pressing the button only shows a toast and records nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		touch(speak, MotionEvent.ACTION_DOWN, 5);
		assertEquals(app.getString(R.string.Send_voice_need_sdcard_support), ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		touch(speak, MotionEvent.ACTION_DOWN, 5);
		// Releasing without letting time pass counts as too short a recording.
		touch(speak, MotionEvent.ACTION_UP, 5);
		assertEquals(app.getString(R.string.The_recording_time_is_too_short), ShadowToast.getTextOfLatestToast());
		touch(speak, MotionEvent.ACTION_DOWN, 5);
		// Advances the main looper clock by 2 seconds, so the recording lasts long enough to be
		// sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Moving to y = -50, above the button, switches the hint; releasing there sends nothing.
		touch(speak, MotionEvent.ACTION_MOVE, -50);
		assertEquals(app.getString(R.string.release_to_cancel), chat.voiceHintText.getText().toString());
		touch(speak, MotionEvent.ACTION_UP, -50);
		assertEquals(0, chat.chatAdapter.getCount());

		touch(speak, MotionEvent.ACTION_DOWN, 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		touch(speak, MotionEvent.ACTION_UP, 5);
		assertEquals(1, chat.chatAdapter.getCount());
		assertEquals(EMMessage.Type.VOICE, chat.chatAdapter.getMessage(0).getType());
		touch(speak, MotionEvent.ACTION_DOWN, 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		touch(speak, MotionEvent.ACTION_UP, 5);
		assertEquals(2, chat.chatAdapter.getCount());
		View row = chat.chatAdapter.getView(0, null, chat.listView);
		// Row 0 shows 2" for the recording held 2 seconds.
		assertEquals("2\"", ((TextView) row.findViewById(R.id.chat_voice_length)).getText().toString());
		String recording = ((VoiceMessageBody) chat.chatAdapter.getMessage(0).getBody()).getLocalUrl();
		// Registers media info (duration 2000 ms, preparation delay 0) for the recording's local
		// file, so ShadowMediaPlayer can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(2000, 0));
		row.findViewById(R.id.chat_bubble).performClick();
		// Tapping the bubble plays that message and records its id; tapping it again stops
		// playback and clears the id.
		assertEquals(chat.chatAdapter.getMessage(0).getMsgId(), chat.playMsgId);
		row.findViewById(R.id.chat_bubble).performClick();
		assertNull(chat.playMsgId);
	}

	@Test
	public void job46_aPickedPictureIsSentAndItsThumbnailOpensTheFullImage() throws Exception {
		final ChatActivity chat = openChat();
		File picture = new File(app.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picture);
		// Writes a real 300 by 200 PNG, so the full image can be decoded and its width checked.
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The picture button sits in the panel that the more button opens.
		chat.findViewById(R.id.chat_more).performClick();
		chat.findViewById(R.id.chat_picture).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Hands the picker result back as the platform would, carrying a file Uri to the picture.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertEquals(EMMessage.Type.IMAGE, chat.chatAdapter.getMessage(0).getType());

		final ImageView thumbnail = (ImageView) chat.chatAdapter.getView(0, null, chat.listView).findViewById(R.id.chat_bubble);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The thumbnail gets its click listener only once its asynchronous work is done,
				// so the test polls for it.
				return thumbnail.hasOnClickListeners();
			}
		});
		thumbnail.performClick();
		Intent big = shadowOf(chat).getNextStartedActivity();
		final ShowBigImage full = open(ShowBigImage.class, big);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return full.photoView.getDrawable() instanceof BitmapDrawable;
			}
		});
		// A width of 300 matches the picture written above.
		assertEquals(300, ((BitmapDrawable) full.photoView.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void job46_longPressMenuCopiesAndDeletesAMessage() throws Exception {
		ChatActivity chat = openChat();
		chat.inputText.setText("first");
		chat.findViewById(R.id.chat_send).performClick();
		chat.inputText.setText("second");
		chat.findViewById(R.id.chat_send).performClick();

		// Row 0 holds "first", the earlier of the two sent messages.
		chooseFromMenu(chat, 0, R.string.chat_copy);
		assertEquals("first", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		chooseFromMenu(chat, 0, R.string.chat_delete);
		assertEquals(1, chat.chatAdapter.getCount());
		assertEquals("second", ((TextMessageBody) chat.chatAdapter.getMessage(0).getBody()).getMessage());
	}

	/** Long-presses the row at position and picks the menu item showing the given text. */
	void chooseFromMenu(ChatActivity chat, int position, int item) {
		// A long press starts ContextMenu for a result instead of showing a platform menu.
		chat.chatAdapter.getView(position, null, chat.listView).findViewById(R.id.chat_bubble).performLongClick();
		Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
		ContextMenu menu = open(ContextMenu.class, request);
		// The first child of the content view holds the items, each of them a TextView.
		ViewGroup items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (((TextView) items.getChildAt(i)).getText().toString().equals(menu.getString(item))) {
				items.getChildAt(i).performClick();
			}
		}
		// Passes the menu's result code and intent back to the chat, which acts on the choice only
		// then.
		shadowOf(chat).receiveResult(request, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
	}

	@Test
	public void job46_olderHistoryLoadsTwentyAtATimeAtTheTop() throws Exception {
		// Signs the account in first, so the 45 messages below are stored in its conversation
		// before the chat opens.
		enterChat();
		for (int i = 0; i < 45; i++) {
			EMChatManager.getInstance().deliverMessage(incoming("service", "m" + i));
		}
		ChatActivity chat = openChat();
		// Only the newest 20 are shown at first.
		assertEquals(20, chat.chatAdapter.getCount());
		chat.listView.setSelection(0);
		layOut(chat);
		// The scroll listener is read by reflection, because the list keeps it in a private field.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(chat.listView, "mOnScrollListener");
		// State 0 is SCROLL_STATE_IDLE; with the first row selected, it loads the next 20 older
		// messages.
		scroll.onScrollStateChanged(chat.listView, 0);
		assertEquals(40, chat.chatAdapter.getCount());
		scroll.onScrollStateChanged(chat.listView, 0);
		// Only 5 remain, so the second load stops at 45, puts the oldest "m0" on top and clears
		// hasMoreMessages.
		assertEquals(45, chat.chatAdapter.getCount());
		assertEquals("m0", ((TextMessageBody) chat.chatAdapter.getMessage(0).getBody()).getMessage());
		assertFalse(chat.hasMoreMessages);
	}

	@Test
	public void job46_theServiceAnswerShowsInTheConversationAndOthersAreNotified() throws Exception {
		ChatActivity chat = openChat();
		// A message from "service" is shown in the open conversation without a notification.
		EMChatManager.getInstance().deliverMessage(incoming("service", "hello"));
		idle();
		assertEquals(1, chat.chatAdapter.getCount());
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
		// A message from any other sender is notified and does not enter the conversation.
		EMChatManager.getInstance().deliverMessage(incoming("someone", "yo"));
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		assertEquals(1, chat.chatAdapter.getCount());
	}

	@Test
	public void job5_aMessageWhileOnTheHomeScreenIsNotifiedUntilItStops() throws Exception {
		enterChat();
		ActivityController<MainActivity> home = screen(MainActivity.class, null);
		EMChatManager.getInstance().deliverMessage(incoming("service", "hello"));
		// A notification's text has the form "sender: text".
		assertEquals("service: hello", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
		// Cleared so that the check after stopping starts from zero.
		notifications.cancelAll();
		home.pause().stop();
		EMChatManager.getInstance().deliverMessage(incoming("service", "again"));
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
	}

	@Test
	public void job6_forcedLogoutShowsItsImageAndSwallowsBack() throws Exception {
		AppOutActivity out = open(AppOutActivity.class, new Intent(app, AppOutActivity.class).putExtra("flag", 1));
		// Flag 1 selects the logout_yhjb image as the background.
		assertEquals(R.drawable.logout_yhjb, shadowOf(out.findViewById(R.id.flag_image).getBackground()).getCreatedFromResId());
		out.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		out.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Neither the back key press nor its release finishes the screen.
		assertFalse(out.isFinishing());
		AppOutActivity none = open(AppOutActivity.class);
		// Without the flag extra, no background image is set.
		assertNull(none.findViewById(R.id.flag_image).getBackground());
	}
}
