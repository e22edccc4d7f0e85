package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for EaseMob's image content.
 */
public class ImageMessageBody extends FileMessageBody {

	String thumbnailUrl;

	public ImageMessageBody(File file) {
		localUrl = file.getAbsolutePath();
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
}
