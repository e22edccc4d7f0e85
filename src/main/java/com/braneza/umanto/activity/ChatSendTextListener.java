/*
 * Sets the chat input to the chat_description string resource and sends it immediately through
 * ChatActivity.sendMessage.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.R;

class ChatSendTextListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatSendTextListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.inputText.setText(R.string.chat_description);
        this.activity.sendMessage();
    }
}
