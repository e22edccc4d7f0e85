/*
 * Runnable that calls chatAdapter.refreshToBottom() on the ChatActivity, so the list refresh can
 * be posted to run later.
 */
package com.braneza.umanto.activity;

class ChatListUpdateRunnable implements Runnable {
    final ChatActivity activity;

    ChatListUpdateRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.chatAdapter.refreshToBottom();
    }
}
