package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for EaseMob's image content.
 */
public class ImageMessageBody extends FileMessageBody {

	public ImageMessageBody(File file) {
		localUrl = file.getAbsolutePath();
	}
}
