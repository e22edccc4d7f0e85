package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's record of the user authorised on a platform.
 */
public class PlatformDb {
	String userId, userName, userIcon;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
