/*
 * Sets the chat input to the chat_template_text string resource and sends it immediately through
 * ChatActivity.sendMessage on each click.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.R;

class ChatTemplateTextListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatTemplateTextListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.inputText.setText(R.string.chat_template_text);
        this.activity.sendMessage();
    }
}
