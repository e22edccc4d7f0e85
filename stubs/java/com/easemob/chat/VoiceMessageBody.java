package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for EaseMob's voice content: the recording and its length in seconds.
 */
public class VoiceMessageBody extends FileMessageBody {

	private final int length;

	public VoiceMessageBody(File file, int length) {
		localUrl = file.getAbsolutePath();
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
