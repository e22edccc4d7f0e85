package com.easemob.chat;

/**
 * Stand-in for EaseMob's chat contact.
 */
public class EMContact {
	protected String username;
	protected String nick;

	public String getUsername() {
		return username;
	}
}
