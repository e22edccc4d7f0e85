/*
 * Fills in per-platform share content for an article, reading the activity's name and id at the
 * moment the share runs. Weibo gets a single text line with the article link appended. WeChat
 * friends, moments and favorites get the same webpage share, with the name as text and title and
 * the link as both URL fields. Any other platform keeps whatever the share dialog already set.
 */
package com.braneza.umanto.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class ArticleShareCallback implements ShareContentCustomizeCallback {

    final ArticleDetailActivity activity;

    ArticleShareCallback(ArticleDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if ("SinaWeibo".equals(platform.getName())) {
            // Name and link are joined with no separator, so name Tea and id 7 give Tea followed
            // directly by the link ending in id=7.
            String text = activity.name + "http://api.shop.example/article.php?id=" + activity.id;
            paramsToShare.setText(text);
        } else if (Wechat.NAME.equals(platform.getName())) {
            paramsToShare.setText(activity.name);
            paramsToShare.setTitle(activity.name);
            paramsToShare.setTitleUrl("http://api.shop.example/article.php?id=" + activity.id);
            paramsToShare.setUrl("http://api.shop.example/article.php?id=" + activity.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setText(activity.name);
            paramsToShare.setTitle(activity.name);
            paramsToShare.setTitleUrl("http://api.shop.example/article.php?id=" + activity.id);
            paramsToShare.setUrl("http://api.shop.example/article.php?id=" + activity.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        } else if (WechatFavorite.NAME.equals(platform.getName())) {
            paramsToShare.setText(activity.name);
            paramsToShare.setTitle(activity.name);
            paramsToShare.setTitleUrl("http://api.shop.example/article.php?id=" + activity.id);
            paramsToShare.setUrl("http://api.shop.example/article.php?id=" + activity.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        }
    }
}
