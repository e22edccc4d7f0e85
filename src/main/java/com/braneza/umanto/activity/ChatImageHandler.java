/*
 * Sets animImage to the drawable in animFrames at the index each message carries, so a series of
 * messages steps it through frames. The index must be within the array's bounds.
 */
package com.braneza.umanto.activity;

import android.os.Handler;
import android.os.Message;

class ChatImageHandler extends Handler {
    final ChatActivity activity;

    ChatImageHandler(ChatActivity chatactivity) {
        super();
        activity = chatactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // message.what indexes the frame to show
        activity.animImage.setImageDrawable(activity.animFrames[message.what]);
    }
}
