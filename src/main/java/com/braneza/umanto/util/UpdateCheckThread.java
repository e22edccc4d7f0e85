/*
 * Background worker that fetches the update description over HTTP GET and reports back to owner's
 * handler. A parsed PhotoUrls goes out as msg.obj with STATE_OK. Any failure to connect, read or
 * parse sends STATE_ERROR with no payload.
 */
package com.braneza.umanto.util;

import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

class UpdateCheckThread extends Thread {
	final AppUpdater owner;
	final String url;

	UpdateCheckThread(AppUpdater owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only connecting is limited, to one second; no read timeout is set.
			conn.setConnectTimeout(1000);
			conn.setRequestMethod("GET");
			InputStream is = conn.getInputStream();
			Message msg = new Message();
			// Parsing happens on this thread, so the handler receives a finished object.
			msg.obj = VersionXmlParser.parseVersionInfo(is);
			msg.what = owner.STATE_OK;
			owner.handler.sendMessage(msg);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = owner.STATE_ERROR;
			owner.handler.sendMessage(msg);
		} catch (ProtocolException e) {
			e.printStackTrace();
			e.printStackTrace();
			Message msg = new Message();
			msg.what = owner.STATE_ERROR;
			owner.handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			e.printStackTrace();
			Message msg = new Message();
			msg.what = owner.STATE_ERROR;
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			e.printStackTrace();
			Message msg = new Message();
			msg.what = owner.STATE_ERROR;
			owner.handler.sendMessage(msg);
		}
	}
}
