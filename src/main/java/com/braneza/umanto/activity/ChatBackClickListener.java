/*
 * Closes the ChatActivity held here through finish() when the attached view is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ChatBackClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatBackClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
