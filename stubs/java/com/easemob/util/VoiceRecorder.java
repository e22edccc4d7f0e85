package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for EaseMob's voice recorder: records the microphone to an AMR file in the chat voice
 * folder and reports the sound level (0 to 3) to the handler while recording. A sent recording's file
 * stays for its message; only a cancelled or too-short one is deleted.
 */
public class VoiceRecorder {

	private final Handler handler;
	private MediaRecorder recorder;
	private File file;
	private long startTime;
	private boolean recording;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	public String startRecording(String appKey, String toUser, Context context) throws IOException {
		stop();
		startTime = SystemClock.elapsedRealtime();
		file = new File(PathUtil.getInstance().getVoicePath(), getVoiceFileName(toUser));
		file.createNewFile();
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.prepare();
		recorder.start();
		recording = true;
		new Thread(new Runnable() {
			public void run() {
				while (recording) {
					try {
						handler.sendEmptyMessage(recorder.getMaxAmplitude() * 3 / 0x7FFF);
						Thread.sleep(100);
					} catch (Exception e) {
						return;
					}
				}
			}
		}).start();
		return file.getAbsolutePath();
	}

	public void discardRecording() {
		stop();
		if (file != null) {
			file.delete();
		}
	}

	/**
	 * Stops and returns the length in seconds, or -1011 when nothing usable was recorded
	 * (shorter than a second).
	 */
	public int stopRecoding() {
		stop();
		int seconds = (int) (SystemClock.elapsedRealtime() - startTime) / 1000;
		if (file == null || !file.exists() || seconds < 1) {
			discardRecording();
			return -1011;
		}
		return seconds;
	}

	public String getVoiceFilePath() {
		return file.getAbsolutePath();
	}

	public String getVoiceFileName(String uid) {
		return uid + startTime + ".amr";
	}

	private void stop() {
		if (recording) {
			recording = false;
			recorder.stop();
			recorder.release();
		}
	}
}
