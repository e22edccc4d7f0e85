/*
 * Opens the ContextMenu activity for the long-pressed chat row, passing the row's position and its
 * message type ordinal as extras; ChatActivity gets the choice back under
 * REQUEST_CODE_CONTEXT_MENU.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

/**
 * Long press on a message opens its menu (ContextMenu), told the message type and position.
 */
class ChatMessageLongClickListener implements View.OnLongClickListener {
    final ChatActivity activity;
    final int position;

    ChatMessageLongClickListener(ChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(activity, ContextMenu.class);
        intent.putExtra("position", position);
        intent.putExtra("type", activity.chatAdapter.getMessage(position).getType().ordinal());
        activity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_CONTEXT_MENU);
        // Returning true consumes the long press, so no click is delivered to the bubble
        // afterwards.
        return true;
    }
}
