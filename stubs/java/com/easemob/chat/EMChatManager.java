package com.easemob.chat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for EaseMob's chat manager (the chat cloud is not served by any registry). Accounts,
 * the signed-in user, conversations and messages live in this process: a sent message is stored
 * in the receiver's conversation too, and deliverMessage hands an incoming message to the
 * signed-in user and its event listeners, as the cloud would. Callbacks come from another thread.
 * Error codes: -1001 no network, -1005 wrong user name or password, -1015 user exists, -1021
 * registration closed, -1025 illegal user name.
 */
public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	/** Whether the cloud lets the app register accounts. */
	public boolean registrationOpen = true;

	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public void activityResumed() {
	}

	public synchronized void createAccountOnServer(String userName, String password) throws EaseMobException {
		if (!isConnected()) {
			throw new EaseMobException(-1001, "network unavailable");
		}
		if (!registrationOpen) {
			throw new EaseMobException(-1021, "registration is not open");
		}
		if (userName == null || !userName.matches("[A-Za-z0-9_.-]+")) {
			throw new EaseMobException(-1025, "illegal user name");
		}
		if (accounts.containsKey(userName)) {
			throw new EaseMobException(-1015, "user already exists");
		}
		accounts.put(userName, password);
	}

	public void login(final String userName, final String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			public void run() {
				int code = 0;
				synchronized (EMChatManager.this) {
					if (!isConnected()) {
						code = -1001;
					} else if (password == null || !password.equals(accounts.get(userName))) {
						code = -1005;
					} else {
						currentUser = userName;
					}
				}
				if (code == 0) {
					callback.onSuccess();
				} else {
					callback.onError(code, code == -1001 ? "network unavailable" : "invalid user name or password");
				}
			}
		}).start();
	}

	public void logout(EMCallBack callback) {
		synchronized (this) {
			currentUser = null;
		}
		callback.onSuccess();
	}

	/**
	 * Reads the signed-in user's conversations afresh: each shows its latest page of 20.
	 */
	public synchronized void loadAllConversations() {
		for (EMConversation conversation : conversationsOf(currentUser).values()) {
			conversation.loadLatest(20);
		}
	}

	public synchronized EMConversation getConversation(String userName) {
		return conversationOf(currentUser, userName);
	}

	/**
	 * Sends a message the caller has put in its conversation: it is stored in the receiver's
	 * conversation, and its files stay where they are for the receiver to fetch.
	 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		message.status = EMMessage.Status.INPROGRESS;
		new Thread(new Runnable() {
			public void run() {
				if (!isConnected()) {
					message.status = EMMessage.Status.FAIL;
					callback.onError(-1001, "network unavailable");
					return;
				}
				EMMessage copy = new EMMessage(message.type, EMMessage.Direct.RECEIVE);
				copy.msgId = message.msgId;
				copy.from = message.from;
				copy.to = message.to;
				copy.chatType = message.chatType;
				copy.msgTime = message.msgTime;
				copy.body = message.body;
				copy.status = EMMessage.Status.SUCCESS;
				if (message.body instanceof FileMessageBody) {
					FileMessageBody body = (FileMessageBody) message.body;
					body.remoteUrl = body.localUrl;
				}
				synchronized (EMChatManager.this) {
					conversationOf(message.to, message.from).addMessage(copy);
				}
				message.status = EMMessage.Status.SUCCESS;
				callback.onSuccess();
			}
		}).start();
	}

	/**
	 * Hands an incoming message to the signed-in user, with its file fetched, and tells the
	 * listeners of new messages.
	 */
	public void deliverMessage(EMMessage message) {
		message.direct = EMMessage.Direct.RECEIVE;
		message.status = EMMessage.Status.SUCCESS;
		if (message.body instanceof FileMessageBody && !new File(((FileMessageBody) message.body).localUrl).exists()) {
			asyncFetchMessage(message);
		}
		synchronized (this) {
			message.to = currentUser;
			conversationOf(currentUser, message.from).addMessage(message);
		}
		dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
	}

	public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		listeners.put(listener, Arrays.asList(events));
	}

	public synchronized void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Fetches the file of a received message again; the status tells whether it came.
	 */
	public void asyncFetchMessage(EMMessage message) {
		FileMessageBody body = (FileMessageBody) message.body;
		try {
			copy(body.remoteUrl, body.localUrl, null, null);
			message.status = EMMessage.Status.SUCCESS;
		} catch (Exception e) {
			message.status = EMMessage.Status.FAIL;
		}
	}

	/**
	 * Marks the sender's copy of a message as read.
	 */
	public synchronized void ackMessageRead(String from, String msgId) {
		EMMessage sent = conversationOf(from, currentUser).getMessage(msgId);
		if (sent != null) {
			sent.isAcked = true;
		}
	}

	public void setMessageListened(EMMessage message) {
		message.listened = true;
	}

	public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers, final EMCallBack callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					copy(remoteUrl, localPath, headers, callback);
				} catch (Exception e) {
					callback.onError(-1, String.valueOf(e.getMessage()));
					return;
				}
				callback.onSuccess();
			}
		}).start();
	}

	private void copy(String remoteUrl, String localPath, Map<String, String> headers, EMCallBack callback) throws IOException {
		InputStream in;
		long total;
		if (remoteUrl.contains("://")) {
			URLConnection connection = new URL(remoteUrl).openConnection();
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			total = connection.getContentLength();
			in = connection.getInputStream();
		} else {
			total = new File(remoteUrl).length();
			in = new FileInputStream(remoteUrl);
		}
		new File(localPath).getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(localPath);
		try {
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				done += n;
				if (callback != null && total > 0) {
					callback.onProgress((int) (done * 100 / total), null);
				}
			}
		} finally {
			in.close();
			out.close();
		}
	}

	private void dispatch(EMNotifierEvent event) {
		List<EMEventListener> targets = new ArrayList<EMEventListener>();
		synchronized (this) {
			for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : listeners.entrySet()) {
				if (entry.getValue().contains(event.getEvent())) {
					targets.add(entry.getKey());
				}
			}
		}
		for (EMEventListener listener : targets) {
			listener.onEvent(event);
		}
	}

	private Map<String, EMConversation> conversationsOf(String owner) {
		Map<String, EMConversation> map = conversations.get(owner);
		if (map == null) {
			map = new LinkedHashMap<String, EMConversation>();
			conversations.put(owner, map);
		}
		return map;
	}

	private EMConversation conversationOf(String owner, String peer) {
		EMConversation conversation = conversationsOf(owner).get(peer);
		if (conversation == null) {
			conversation = new EMConversation(peer);
			conversationsOf(owner).put(peer, conversation);
		}
		return conversation;
	}

	private boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) EMChat.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
