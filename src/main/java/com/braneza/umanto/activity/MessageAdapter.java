/*
 * Adapts the messages of activity.conversation to a ListView with three row layouts, chosen
 * through ChatEventSwitchMap from the message type. Each bind sets the gravity and bubble
 * background for the message's direction, adds a long-click listener for the row's position, and
 * fills in the content for its type: smiley text, an image loaded by ChatImageLoadTask, or the
 * voice length, unread mark and play listener.
 */
package com.braneza.umanto.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.adapter.VoicePlayClickListener;
import com.braneza.umanto.chatimage.ChatImageLoadTask;
import com.braneza.umanto.utils.SmileUtils;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表: the loaded messages of the conversation; sent ones on the right, received ones
 * on the left. Row kinds follow ChatEventSwitchMap: 1 text, 2 image, others voice.
 */
class MessageAdapter extends BaseAdapter {
	final ChatActivity activity;
	/**
	 * Empty until refreshMessages replaces it with the conversation's list.
	 */
	List<EMMessage> messages = new ArrayList<EMMessage>();

	MessageAdapter(ChatActivity activity) {
		this.activity = activity;
	}

	void refreshMessages() {
		messages = activity.conversation.getAllMessages();
		notifyDataSetChanged();
	}

	void refreshToBottom() {
		refreshMessages();
		// Selects the last index, so 12 messages scroll to position 11.
		activity.listView.setSelection(messages.size() - 1);
	}

	EMMessage getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return ChatEventSwitchMap.$SwitchMap$com$easemob$chat$EMMessage$Type[getMessage(position).getType().ordinal()];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getMessage(position);
		int type = getItemViewType(position);
		// ListView recycles rows per view type, so a non-null convertView already has this type's
		// layout and is not inflated again.
		if (convertView == null) {
			convertView = View.inflate(activity, type == 1 ? R.layout.row_chat_text : type == 2 ? R.layout.row_chat_image : R.layout.row_chat_voice, null);
		}
		boolean sent = message.direct == EMMessage.Direct.SEND;
		((LinearLayout) convertView).setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
		View bubble = convertView.findViewById(R.id.chat_bubble);
		bubble.setBackgroundResource(sent ? R.drawable.chat_to_bg : R.drawable.chat_from_bg);
		// A new listener is made on each bind, so the position it carries matches the row now
		// shown.
		bubble.setOnLongClickListener(new ChatMessageLongClickListener(activity, position));
		if (type == 1) {
			((TextView) bubble).setText(SmileUtils.getSmiledText(activity, ((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
		} else if (type == 2) {
			ImageMessageBody image = (ImageMessageBody) message.getBody();
			// Started on every bind, including rebinds of recycled rows.
			new ChatImageLoadTask().execute(image.getLocalUrl(), image.getLocalUrl(), image.getRemoteUrl(), message.getChatType(), bubble, activity, message);
		} else {
			VoiceMessageBody voice = (VoiceMessageBody) message.getBody();
			ImageView voiceImage = (ImageView) convertView.findViewById(R.id.chat_voice_image);
			ImageView unread = (ImageView) convertView.findViewById(R.id.chat_voice_unread);
			voiceImage.setImageResource(sent ? R.drawable.voice_to_default : R.drawable.voice_from_default);
			((TextView) convertView.findViewById(R.id.chat_voice_length)).setText(voice.getLength() + "\"");
			// The unread mark shows only for received messages not yet listened to; INVISIBLE
			// keeps its space in the layout.
			unread.setVisibility(!sent && !message.isListened() ? View.VISIBLE : View.INVISIBLE);
			bubble.setOnClickListener(new VoicePlayClickListener(message, voiceImage, unread, this, activity, activity.toChatUsername));
		}
		return convertView;
	}
}
