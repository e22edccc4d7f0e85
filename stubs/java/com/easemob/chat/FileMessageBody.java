package com.easemob.chat;

/**
 * Stand-in for EaseMob's file content: the file on this device and where the peer fetches it.
 */
public abstract class FileMessageBody extends MessageBody {

	String localUrl;
	String remoteUrl;

	public String getLocalUrl() {
		return localUrl;
	}


	public String getRemoteUrl() {
		return remoteUrl;
	}

}
