package com.braneza.umanto.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the message area hides the keyboard and every input panel. It returns false, so the
 * touched view still gets the event.
 */
class ChatPanelTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatPanelTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hideKeyboard();
        this.activity.plusPanel.setVisibility(View.GONE);
        this.activity.morePanel.setVisibility(View.GONE);
        this.activity.keyboardButton.setVisibility(View.VISIBLE);
        this.activity.voiceButton.setVisibility(View.INVISIBLE);
        this.activity.galleryPanel.setVisibility(View.GONE);
        this.activity.cameraPanel.setVisibility(View.GONE);
        return false;
    }
}
