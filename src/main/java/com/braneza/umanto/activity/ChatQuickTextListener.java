/*
 * Sets the chat input to the chat_quick_text string resource and sends it at once through
 * ChatActivity.sendMessage.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.R;

class ChatQuickTextListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatQuickTextListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.inputText.setText(R.string.chat_quick_text);
        this.activity.sendMessage();
    }
}
