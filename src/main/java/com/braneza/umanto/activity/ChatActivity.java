/*
 * Runs the chat with one customer-service account, whose user name comes from a string resource.
 * Every outgoing message, whether text, voice or a picture copied from the gallery, goes through
 * send, which adds it to the shared conversation before handing it to EMChatManager and scrolling
 * the list down. Chat events are heard only between onResume and onStop: messages from the service
 * account refresh the list, and those from other senders go to the app's notifier. The input bar
 * switches between keyboard and voice modes, and its panel area shows one of the plus, expression
 * or quick-text panels at a time.
 */
package com.braneza.umanto.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.umanto.ChatHelper;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.ExpressionPagerAdapter;
import com.braneza.umanto.adapter.ImageNameAdapter;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面: the conversation with customer service. Text, expressions, quick texts, voice and
 * pictures are sent from the input bar; older messages load when the list stops at its top.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {

	/**
	 * For this request, onActivityResult reads resultCode 1 as copy and 2 as delete.
	 */
	static final int REQUEST_CODE_CONTEXT_MENU = 3;
	/**
	 * The gallery pick, requested from the picture button with ACTION_GET_CONTENT.
	 */
	static final int REQUEST_CODE_LOCAL = 19;

	ListView listView;
	EditText inputText;
	View inputBackground;
	View morePanel;
	View plusPanel;
	View expressionPanel;
	View quickTextPanel;
	View pressToSpeakButton;
	View openEmoticonsButton;
	View closeEmoticonsButton;
	View modeVoiceButton;
	View modeKeyboardButton;
	MessageAdapter chatAdapter;
	EMConversation conversation;
	int chatType = 1;
	boolean isLoadingMore;
	boolean hasMoreMessages = true;
	View loadMoreProgress;
	ImageView animImage;
	Drawable[] animFrames;
	PowerManager.WakeLock voiceLock;
	View voiceIndicator;
	TextView voiceHintText;
	VoiceRecorder voiceRecorder;
	String voiceRecordPath;
	public String playMsgId;
	String toChatUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		toChatUsername = getString(R.string.chat_service_user);
		voiceRecordPath = toChatUsername;

		listView = (ListView) findViewById(R.id.chat_list);
		inputText = (EditText) findViewById(R.id.chat_input);
		inputBackground = findViewById(R.id.chat_input_layout);
		morePanel = findViewById(R.id.chat_more_panel);
		plusPanel = findViewById(R.id.chat_plus_panel);
		expressionPanel = findViewById(R.id.chat_expression_panel);
		quickTextPanel = findViewById(R.id.chat_quick_panel);
		pressToSpeakButton = findViewById(R.id.chat_press_to_speak);
		openEmoticonsButton = findViewById(R.id.chat_emoticons_normal);
		closeEmoticonsButton = findViewById(R.id.chat_emoticons_checked);
		modeVoiceButton = findViewById(R.id.chat_mode_voice);
		modeKeyboardButton = findViewById(R.id.chat_mode_keyboard);
		loadMoreProgress = findViewById(R.id.chat_load_more);
		animImage = (ImageView) findViewById(R.id.chat_mic_image);
		voiceIndicator = findViewById(R.id.chat_recording);
		voiceHintText = (TextView) findViewById(R.id.chat_recording_hint);

		findViewById(R.id.chat_back).setOnClickListener(new ChatBackClickListener(this));
		findViewById(R.id.chat_hint).setOnClickListener(new ChatHintTextListener(this));
		findViewById(R.id.chat_quick).setOnClickListener(new ChatQuickTextListener(this));
		findViewById(R.id.chat_description).setOnClickListener(new ChatSendTextListener(this));
		findViewById(R.id.chat_template).setOnClickListener(new ChatTemplateTextListener(this));
		findViewById(R.id.chat_send).setOnClickListener(this);
		findViewById(R.id.chat_more).setOnClickListener(this);
		findViewById(R.id.chat_picture).setOnClickListener(this);
		findViewById(R.id.chat_quick_texts).setOnClickListener(this);
		openEmoticonsButton.setOnClickListener(this);
		closeEmoticonsButton.setOnClickListener(this);
		modeVoiceButton.setOnClickListener(this);
		modeKeyboardButton.setOnClickListener(this);
		inputText.setOnFocusChangeListener(new ChatInputFocusListener(this));
		inputText.setOnClickListener(new ChatInputResetListener(this));
		pressToSpeakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		listView.setOnTouchListener(new ChatPanelTouchListener(this));
		listView.setOnScrollListener(new ChatMessageScrollListener(this));

		// 表情
		List<String> names = new ArrayList<String>();
		// Names ee_1 to ee_10 plus the delete entry make eleven cells on a single pager page;
		// ImageNameAdapter receives the names, not drawables.
		for (int i = 1; i <= 10; i++) {
			names.add("ee_" + i);
		}
		names.add("delete_expression");
		View page = View.inflate(this, R.layout.expression_gridview, null);
		GridView grid = (GridView) page.findViewById(R.id.gridview);
		ImageNameAdapter expressionAdapter = new ImageNameAdapter(this, 1, names);
		grid.setAdapter(expressionAdapter);
		grid.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));
		List<View> pages = new ArrayList<View>();
		pages.add(page);
		((ViewPager) findViewById(R.id.chat_expression_pager)).setAdapter(new ExpressionPagerAdapter(pages));

		// 录音
		animFrames = new Drawable[] { getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04) };
		// The wake lock keeps the screen on but dim while it is held; creating it does not hold
		// it.
		voiceLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "umanto:voice");
		voiceRecorder = new VoiceRecorder(new ChatImageHandler(this));

		// Fetched once and kept, so send and delete act on the same conversation object.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		chatAdapter = new MessageAdapter(this);
		listView.setAdapter(chatAdapter);
		chatAdapter.refreshToBottom();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onStop, so events still arrive while the screen is paused
		// but visible.
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
				EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventDeliveryAck,
				EMNotifierEvent.Event.EventReadAck, EMNotifierEvent.Event.EventOfflineMessage });
		chatAdapter.refreshMessages();
	}

	@Override
	protected void onStop() {
		super.onStop();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	/**
	 * Messages of this conversation show at once; those of others are notified.
	 */
	public void onEvent(EMNotifierEvent event) {
		// ChatEventSwitchMap turns the event ordinal into a case number; case 1 treats the event
		// data as an EMMessage, and cases 2 to 4 only refresh the list.
		switch (ChatEventSwitchMap.$SwitchMap$com$easemob$EMNotifierEvent$Event[event.getEvent().ordinal()]) {
			case 1:
				EMMessage message = (EMMessage) event.getData();
				// Only the service account's messages update this screen. They are posted through
				// runOnUiThread so the list changes on the UI thread whatever thread delivered the
				// event.
				if (toChatUsername.equals(message.getFrom())) {
					runOnUiThread(new ChatListUpdateRunnable(this));
				} else {
					ChatHelper.getInstance().getNotifier().onNewMessage(message);
				}
				break;
			case 2:
			case 3:
			case 4:
				runOnUiThread(new ChatListRefreshRunnable(this));
				break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.chat_send) {
			sendMessage();
		} else if (v.getId() == R.id.chat_more) {
			// 加号: 打开或收起附件面板
			hideKeyboard();
			// A second tap closes the area only while the plus panel is the one showing; when
			// expressions or quick texts are up, the tap switches to the plus panel instead.
			if (morePanel.getVisibility() == View.VISIBLE && plusPanel.getVisibility() == View.VISIBLE) {
				morePanel.setVisibility(View.GONE);
			} else {
				morePanel.setVisibility(View.VISIBLE);
				plusPanel.setVisibility(View.VISIBLE);
				expressionPanel.setVisibility(View.GONE);
				quickTextPanel.setVisibility(View.GONE);
			}
		} else if (v == openEmoticonsButton) {
			// 打开表情
			hideKeyboard();
			morePanel.setVisibility(View.VISIBLE);
			expressionPanel.setVisibility(View.VISIBLE);
			plusPanel.setVisibility(View.GONE);
			quickTextPanel.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the button's space, so the bar does not shift when
			// the two emoticon buttons swap.
			openEmoticonsButton.setVisibility(View.INVISIBLE);
			closeEmoticonsButton.setVisibility(View.VISIBLE);
		} else if (v == closeEmoticonsButton) {
			// 收起表情
			morePanel.setVisibility(View.GONE);
			openEmoticonsButton.setVisibility(View.VISIBLE);
			closeEmoticonsButton.setVisibility(View.INVISIBLE);
		} else if (v == modeVoiceButton) {
			// 按住说话
			hideKeyboard();
			// Voice mode hides the text box and the panel area and swaps the mode buttons;
			// keyboard mode undoes this and gives the text box focus.
			inputBackground.setVisibility(View.GONE);
			morePanel.setVisibility(View.GONE);
			pressToSpeakButton.setVisibility(View.VISIBLE);
			modeVoiceButton.setVisibility(View.GONE);
			modeKeyboardButton.setVisibility(View.VISIBLE);
		} else if (v == modeKeyboardButton) {
			inputBackground.setVisibility(View.VISIBLE);
			pressToSpeakButton.setVisibility(View.GONE);
			modeKeyboardButton.setVisibility(View.GONE);
			modeVoiceButton.setVisibility(View.VISIBLE);
			inputText.requestFocus();
		} else if (v.getId() == R.id.chat_picture) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_CODE_LOCAL);
		} else if (v.getId() == R.id.chat_quick_texts) {
			plusPanel.setVisibility(View.GONE);
			quickTextPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CONTEXT_MENU && (resultCode == 1 || resultCode == 2)) {
			// The menu returns the message's list position; copy casts the body to TextMessageBody
			// to take its text.
			EMMessage message = chatAdapter.getMessage(data.getIntExtra("position", -1));
			if (resultCode == 1) {
				// 复制
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, ((TextMessageBody) message.getBody()).getMessage()));
			} else {
				// 删除
				conversation.removeMessage(message.getMsgId());
				// Refreshed after removal so the deleted row leaves the list.
				chatAdapter.refreshMessages();
			}
		} else if (requestCode == REQUEST_CODE_LOCAL && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// 选中的图片复制到聊天图片目录后发送
			File file = new File(PathUtil.getInstance().getImagePath(), "IMG" + System.currentTimeMillis() + ".jpg");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8 KB chunks until read returns -1 at the end of the stream.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy sends nothing.
				return;
			}
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
			message.addBody(new ImageMessageBody(file));
			send(message);
		}
	}

	void sendMessage() {
		String text = inputText.getText().toString();
		// Empty input sends nothing; the text is not trimmed, so a message of only spaces is still
		// sent.
		if (text.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(text));
			send(message);
			inputText.setText("");
		}
	}

	/**
	 * Only the file path and length are used. A missing file sends nothing, and a length that is
	 * not a whole number throws NumberFormatException.
	 */
	void sendVoiceMessage(String filePath, String fileName, String length, boolean isResend) {
		File file = new File(filePath);
		if (file.exists()) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
			message.addBody(new VoiceMessageBody(file, Integer.parseInt(length)));
			send(message);
		}
	}

	/**
	 * Puts the message into the conversation before the send completes; the outcome of the send
	 * goes to ChatSendCallback.
	 */
	void send(EMMessage message) {
		message.setReceipt(toChatUsername);
		conversation.addMessage(message);
		EMChatManager.getInstance().sendMessage(message, new ChatSendCallback(this));
		chatAdapter.refreshToBottom();
	}

	void hideKeyboard() {
		// With nothing focused there is no window token to pass, so the call is skipped.
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
