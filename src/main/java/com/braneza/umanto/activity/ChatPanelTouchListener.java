/*
 * On any touch of the attached view, it hides the keyboard and collapses every chat panel: plus,
 * more, expression and quick text. It restores the open-emoticons button and hides the close
 * button while keeping its space.
 */
package com.braneza.umanto.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatPanelTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatPanelTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hideKeyboard();
        this.activity.plusPanel.setVisibility(View.GONE);
        this.activity.morePanel.setVisibility(View.GONE);
        this.activity.openEmoticonsButton.setVisibility(View.VISIBLE);
        this.activity.closeEmoticonsButton.setVisibility(View.INVISIBLE);
        this.activity.expressionPanel.setVisibility(View.GONE);
        this.activity.quickTextPanel.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
