/*
 * Puts the chat_hint_text string into the chat input and then calls sendMessage on ChatActivity,
 * so the preset text is sent with one tap.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.R;

class ChatHintTextListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatHintTextListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.inputText.setText(this.activity.getResources().getString(R.string.chat_hint_text));
        this.activity.sendMessage();
    }
}
