/*
 * Opens ShowBigImage for a tapped chat image. It passes a file URI when the thumb path exists on
 * disk and the remote path otherwise, and a received, unacknowledged message also gets a read
 * receipt first.
 */
package com.braneza.umanto.chatimage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.braneza.umanto.activity.ShowBigImage;

import java.io.File;

class ImageClickListener implements View.OnClickListener {
	
	final ChatImageLoadTask task;
	
	ImageClickListener(ChatImageLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		if (task.localPath != null) {
			Intent intent = new Intent(task.activity, ShowBigImage.class);
			File file = new File(task.thumbPath);
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				intent.putExtra("uri", uri);
			} else {
				intent.putExtra("remotepath", task.remotePath);
			}
			if (task.message.getChatType() != ChatType.Chat) {}
			if (task.message != null && task.message.direct == EMMessage.Direct.RECEIVE && !task.message.isAcked) {
				// The flag is set before the receipt call, so a failed send is only logged and
				// later taps do not retry it.
				task.message.isAcked = true;
				try {
					// 看了大图后发个已读回执
					EMChatManager.getInstance()
							.ackMessageRead(task.message.getFrom(), task.message.getMsgId());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			task.activity.startActivity(intent);
		}

	}
}
