package com.braneza.umanto.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class BannerShareCallback implements ShareContentCustomizeCallback {

    final BannerWebActivity activity;

    BannerShareCallback(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        if ("SinaWeibo".equals(platform.getName())) {//新浪微博
            //标题只保留前150个字符+url
            Log.v("TAG",activity.pageTitle +activity.url);
            // Cuts the text to 150 characters before the url is appended. For example, a
            // 200-character title gives its first 150 characters plus the url. pageTitle itself is
            // shortened, so later shares use the cut title.
            if (activity.pageTitle.length() > 150) {
                activity.pageTitle = activity.pageTitle.substring(0,150);
            }
            shareParams.setText(activity.pageTitle+activity.url);
        } else if (Wechat.NAME.equals(platform.getName())) {//微信
            shareParams.setText(activity.pageTitle);
            shareParams.setTitle(activity.pageTitle);
            shareParams.setTitleUrl(activity.url);
            shareParams.setUrl(activity.url);
            // All three WeChat targets share one type, with pageTitle as text and title and url
            // as the link.
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        } else if (WechatMoments.NAME.equals(platform.getName())) {//朋友圈
            shareParams.setText(activity.pageTitle);
            shareParams.setTitle(activity.pageTitle);
            shareParams.setTitleUrl(activity.url);
            shareParams.setUrl(activity.url);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        } else if (WechatFavorite.NAME.equals(platform.getName())) {//微信收藏
            shareParams.setText(activity.pageTitle);
            shareParams.setTitle(activity.pageTitle);
            shareParams.setTitleUrl(activity.url);
            shareParams.setUrl(activity.url);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        }

    }
}
