package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.R;

class ChatInputResetListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatInputResetListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Tapping the input shows its pressed background and closes every panel. keyboardButton is
     * shown, and voiceButton is hidden but keeps its layout space.
     */
    public void onClick(View v) {
        this.activity.inputBackground.setBackgroundResource(R.drawable.chat_activity_input_background_press);
        this.activity.morePanel.setVisibility(View.GONE);
        this.activity.plusPanel.setVisibility(View.GONE);
        this.activity.keyboardButton.setVisibility(View.VISIBLE);
        this.activity.voiceButton.setVisibility(View.INVISIBLE);
        this.activity.galleryPanel.setVisibility(View.GONE);
        this.activity.cameraPanel.setVisibility(View.GONE);
    }
}
