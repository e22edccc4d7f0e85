package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.R;

class ChatInputResetListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatInputResetListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Tapping the input shows its pressed background and closes every panel. openEmoticonsButton
     * is shown, and closeEmoticonsButton is hidden but keeps its layout space.
     */
    public void onClick(View v) {
        this.activity.inputBackground.setBackgroundResource(R.drawable.chat_activity_input_background_press);
        this.activity.morePanel.setVisibility(View.GONE);
        this.activity.plusPanel.setVisibility(View.GONE);
        this.activity.openEmoticonsButton.setVisibility(View.VISIBLE);
        this.activity.closeEmoticonsButton.setVisibility(View.INVISIBLE);
        this.activity.expressionPanel.setVisibility(View.GONE);
        this.activity.quickTextPanel.setVisibility(View.GONE);
    }
}
