package com.easemob.util;

import com.easemob.chat.EMChat;

import java.io.File;

/**
 * Stand-in for EaseMob's chat file folders, under the app's own storage.
 */
public class PathUtil {

	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	public File getImagePath() {
		return dir("image");
	}

	public File getVoicePath() {
		return dir("voice");
	}

	private File dir(String name) {
		File dir = new File(EMChat.getInstance().getAppContext().getFilesDir(), "chat/" + name);
		dir.mkdirs();
		return dir;
	}
}
