package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseMob's conversation with one peer. All its messages are kept in this process;
 * the screen shows the loaded ones, the latest page first and older pages on request.
 */
public class EMConversation {

	private final String username;
	private final List<EMMessage> stored = new ArrayList<EMMessage>();
	private final List<EMMessage> loaded = new ArrayList<EMMessage>();

	EMConversation(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
	}

	public synchronized void addMessage(EMMessage message) {
		stored.add(message);
		loaded.add(message);
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(loaded);
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage message : stored) {
			if (message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	public synchronized void removeMessage(String msgId) {
		EMMessage message = getMessage(msgId);
		stored.remove(message);
		loaded.remove(message);
	}

	/**
	 * Loads up to count messages older than startMsgId in front of the loaded ones and returns them.
	 */
	public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
		int end = stored.indexOf(getMessage(startMsgId));
		List<EMMessage> older = new ArrayList<EMMessage>(stored.subList(Math.max(0, end - count), Math.max(0, end)));
		loaded.addAll(0, older);
		return older;
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int count) {
		return loadMoreMsgFromDB(startMsgId, count);
	}

	/**
	 * Leaves only the latest page loaded, as when the conversation is read afresh.
	 */
	synchronized void loadLatest(int count) {
		loaded.clear();
		loaded.addAll(stored.subList(Math.max(0, stored.size() - count), stored.size()));
	}
}
