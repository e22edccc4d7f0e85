package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a ShareSDK platform: authorising yields a local user of this platform, and a share
 * is kept in the platform's list and reported to its listener.
 */
public class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;
	public static final int SHARE_WEBPAGE = 4;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	public final List<ShareParams> shared = new ArrayList<ShareParams>();

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disabled) {
	}

	/**
	 * Authorises a local user on first use and reports its profile from another thread, as the
	 * real SDK does.
	 */
	public void showUser(String account) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (db) {
					if (db.getUserId() == null) {
						db.userId = UUID.randomUUID().toString().substring(0, 8);
						db.userName = name + "_" + db.userId;
						db.userIcon = "";
					}
				}
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("id", db.getUserId());
				res.put("nickname", db.getUserName());
				res.put("icon", db.getUserIcon());
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
				}
			}
		}).start();
	}

	public void share(ShareParams params) {
		shared.add(params);
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {
		public String text, title, titleUrl, url, imageUrl;
		public int shareType;

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
