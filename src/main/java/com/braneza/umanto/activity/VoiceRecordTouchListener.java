/*
 * Press-to-talk recording on the chat screen. Pressing checks the SD card, takes voiceLock, stops
 * voice playback and starts voiceRecorder. Dragging switches the hint by whether the finger is
 * above the button's top edge. Releasing either discards the clip or stops it and passes it to
 * sendVoiceMessage, and other actions discard it.
 */
package com.braneza.umanto.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.braneza.umanto.R;
import com.braneza.umanto.adapter.VoicePlayClickListener;
import com.braneza.umanto.utils.BitmapHelper;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    VoiceRecordTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Stays false when a press fails its checks, so that down event is reported as not
        // consumed.
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without external storage no recording starts; a toast explains why.
                if (!BitmapHelper.isSdcardAvailable()) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.Send_voice_need_sdcard_support), Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    v.setPressed(true);
                    // The lock is taken before recording. It is released on release or on a start
                    // failure, and isHeld is checked before each release.
                    this.activity.voiceLock.acquire();
                    if (VoicePlayClickListener.playing) {
                        VoicePlayClickListener.current.stopPlayback();
                    }
                    this.activity.voiceIndicator.setVisibility(View.VISIBLE);
                    this.activity.voiceHintText.setText(this.activity.getString(R.string.move_up_to_cancel));
                    this.activity.voiceHintText.setBackgroundColor(0);
                    this.activity.voiceRecorder.startRecording(null, this.activity.voiceRecordPath, this.activity.getApplicationContext());
                    handled = true;
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (this.activity.voiceLock.isHeld()) {
                        this.activity.voiceLock.release();
                    }
                    if (this.activity.voiceRecorder != null) {
                        this.activity.voiceRecorder.discardRecording();
                    }
                    this.activity.voiceIndicator.setVisibility(View.INVISIBLE);
                    Toast.makeText(this.activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                    break;
                }
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                this.activity.voiceIndicator.setVisibility(View.INVISIBLE);
                if (this.activity.voiceLock.isHeld()) {
                    this.activity.voiceLock.release();
                }
                // Y is measured from the button's top, so a negative value such as -12 means
                // release above it, which discards the clip.
                if (event.getY() < 0.0f) {
                    this.activity.voiceRecorder.discardRecording();
                } else {
                    String tooShortText = this.activity.getResources().getString(R.string.The_recording_time_is_too_short);
                    String sendFailedText = this.activity.getResources().getString(R.string.send_failure_please);
                    String noPermissionText = this.activity.getResources().getString(R.string.Recording_without_permission);
                    try {
                        // A positive result is sent with the length as a decimal string, so 4
                        // becomes "4". -1011 shows the too-short toast, and 0 or other negatives
                        // show the send-failure toast.
                        int length = this.activity.voiceRecorder.stopRecoding();
                        if (length > 0) {
                            this.activity.sendVoiceMessage(this.activity.voiceRecorder.getVoiceFilePath(), this.activity.voiceRecorder.getVoiceFileName(this.activity.voiceRecordPath), Integer.toString(length), false);
                        } else if (length == -1011) {
                            Toast.makeText(this.activity.getApplicationContext(), tooShortText, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this.activity.getApplicationContext(), sendFailedText, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Toast.makeText(this.activity, noPermissionText, Toast.LENGTH_SHORT).show();
                    }
                }
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // At or below the top edge the hint asks to move up to cancel. Above it, the hint
                // says release to cancel on a highlighted background.
                if (event.getY() >= 0.0f) {
                    this.activity.voiceHintText.setText(this.activity.getString(R.string.move_up_to_cancel));
                    this.activity.voiceHintText.setBackgroundColor(0);
                } else {
                    this.activity.voiceHintText.setText(this.activity.getString(R.string.release_to_cancel));
                    this.activity.voiceHintText.setBackgroundResource(R.drawable.voice_rcd_cancel_bg);
                }
                handled = true;
                break;
            // Any other action, such as a cancel, hides the indicator and discards the recording
            // when voiceRecorder exists.
            default:
                this.activity.voiceIndicator.setVisibility(View.INVISIBLE);
                if (this.activity.voiceRecorder != null) {
                    this.activity.voiceRecorder.discardRecording();
                    break;
                }
                break;
        }
        return handled;
    }
}
