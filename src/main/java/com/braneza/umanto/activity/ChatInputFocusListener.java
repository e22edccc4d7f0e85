/*
 * Swaps the chat input's background as focus changes. Gaining focus shows the pressed drawable,
 * and losing focus restores the normal one, so the border marks the field being typed in.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.R;

class ChatInputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    ChatInputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.inputBackground.setBackgroundResource(R.drawable.chat_activity_input_background_press);
        } else {
            this.activity.inputBackground.setBackgroundResource(R.drawable.chat_activity_input_background);
        }
    }
}
