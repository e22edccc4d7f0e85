package com.braneza.umanto.activity;

import com.easemob.EMCallBack;

/**
 * Redraws the list once a sent message has gone or failed, so its state shows.
 */
class ChatSendCallback implements EMCallBack {
    final ChatActivity activity;

    ChatSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ChatListRefreshRunnable(activity));
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new ChatListRefreshRunnable(activity));
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
