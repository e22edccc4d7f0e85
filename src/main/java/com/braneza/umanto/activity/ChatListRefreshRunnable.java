/*
 * Runnable that calls chatAdapter.refreshMessages() on the ChatActivity, so the refresh can be
 * posted to run later.
 */
package com.braneza.umanto.activity;

class ChatListRefreshRunnable implements Runnable {
    final ChatActivity activity;

    ChatListRefreshRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.chatAdapter.refreshMessages();
    }
}
