/*
 * Pages older chat messages in when the list settles at its top. It loads up to 20 messages older
 * than the first one the adapter shows, from the local database, then refreshes the adapter.
 * Loading stops once a page comes back short or empty. The ChatActivity flags hasMoreMessages and
 * isLoadingMore and the progress view are the state it shares with the activity.
 */
package com.braneza.umanto.activity;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class ChatMessageScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    ChatMessageScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Load older messages once the list is scrolled to the top
                if (view.getFirstVisiblePosition() == 0 && !this.activity.isLoadingMore && this.activity.hasMoreMessages) {
                    this.activity.loadMoreProgress.setVisibility(View.VISIBLE);
                    List<EMMessage> messages;
                    try {
                        // chatType 1 reads the one-to-one history; any other value reads group
                        // history. Both use the adapter's message at index 0 as the anchor.
                        if (this.activity.chatType == 1) {
                            messages = this.activity.conversation.loadMoreMsgFromDB(this.activity.chatAdapter.getMessage(0).getMsgId(), 20);
                        } else {
                            messages = this.activity.conversation.loadMoreGroupMsgFromDB(this.activity.chatAdapter.getMessage(0).getMsgId(), 20);
                        }
                    } catch (Exception e2) {
                        this.activity.loadMoreProgress.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // Pauses the calling thread 300 ms before refreshing; an interruption is
                        // ignored.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }
                    // A full page of 20 keeps paging on. A page of 13, for example, refreshes the
                    // list but marks history as exhausted, and an empty page only marks it
                    // exhausted.
                    if (messages.size() != 0) {
                        this.activity.chatAdapter.refreshMessages();
                        if (messages.size() != 20) {
                            this.activity.hasMoreMessages = false;
                        }
                    } else {
                        this.activity.hasMoreMessages = false;
                    }
                    this.activity.loadMoreProgress.setVisibility(View.GONE);
                    this.activity.isLoadingMore = false;
                }
                return;
            default:
                return;
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
