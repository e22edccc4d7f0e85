/*
 * Asks the chat manager, on a thread started by ChatImageLoadTask, to fetch the task's failed
 * image message again.
 */
package com.braneza.umanto.chatimage;

import com.easemob.chat.EMChatManager;

/**
* 重新获取图片消息
*/
class FetchMessageRunnable implements Runnable {
    final ChatImageLoadTask task;
    
    FetchMessageRunnable(ChatImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().asyncFetchMessage(task.message);
    }
}
