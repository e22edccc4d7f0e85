/*
 * Runs EMChatManager's fetch for the owner's voice message off the UI thread, then calls
 * notifyDataSetChanged on the owner's adapter back on the UI thread so the list can redraw that
 * message's row.
 */
package com.braneza.umanto.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
            // 去环信的服务器获取message
            EMChatManager.getInstance().asyncFetchMessage(owner.message);


        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        owner.adapter.notifyDataSetChanged();
    }

    final VoicePlayClickListener owner;

    FetchMessageTask(VoicePlayClickListener owner) {
        super();
        this.owner = owner;
    }

}
