/*
 * When playback ends, the player is released and set to null before stopPlayback runs, so that
 * method skips stop and release, which would fail on a released MediaPlayer.
 */
package com.braneza.umanto.adapter;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener owner;

    VoicePlayCompletionListener(VoicePlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.player.release();
        owner.player=null;
        owner.stopPlayback();
    }
}
