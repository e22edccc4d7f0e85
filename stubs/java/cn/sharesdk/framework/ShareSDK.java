package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK (Mob's social login and share SDK, not served by any registry): the
 * platforms live in this process; nothing goes to QQ, WeChat or Weibo.
 */
public class ShareSDK {

	static final Map<String, Platform> platforms = new LinkedHashMap<String, Platform>();

	public static synchronized void initSDK(Context context) {
		if (platforms.isEmpty()) {
			Platform[] all = { new QQ(), new Wechat(), new WechatMoments(), new WechatFavorite(), new SinaWeibo() };
			for (Platform platform : all) {
				platforms.put(platform.getName(), platform);
			}
		}
	}

	public static synchronized Platform getPlatform(String name) {
		return platforms.get(name);
	}

	public static synchronized Platform[] getPlatformList() {
		return platforms.values().toArray(new Platform[platforms.size()]);
	}
}
