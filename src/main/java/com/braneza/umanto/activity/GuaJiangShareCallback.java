/*
 * Fills the share parameters for each target platform from the page title and article id held by
 * the activity. The platform named SinaWeibo gets only text: the title followed by the article
 * link. The three Wechat targets get a webpage share with title, text and link. Any other
 * platform's parameters are left unchanged.
 */
package com.braneza.umanto.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class GuaJiangShareCallback implements ShareContentCustomizeCallback {
    final GuaJiangActivity activity;

    GuaJiangShareCallback(GuaJiangActivity guajiangactivity) {
        activity = guajiangactivity;
    }

    @Override
    public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams shareparams) {
        // The link is appended directly after the title with no space or separator between them.
        if ("SinaWeibo".equals(platform.getName()))
            shareparams.setText((new StringBuilder()).append(activity.name).append("http://api.mall.example/article.php?id=").append(activity.id).toString());
        else
        if (Wechat.NAME.equals(platform.getName()))
        {
            shareparams.setText(activity.name);
            shareparams.setTitle(activity.name);
            // The link is the fixed article address followed by activity.id. Title URL and URL are
            // set to the same string.
            shareparams.setTitleUrl((new StringBuilder()).append("http://api.mall.example/article.php?id=").append(activity.id).toString());
            shareparams.setUrl((new StringBuilder()).append("http://api.mall.example/article.php?id=").append(activity.id).toString());
            // SHARE_WEBPAGE makes the share use the Url as the page being shared rather than
            // sending plain text.
            shareparams.setShareType(Platform.SHARE_WEBPAGE);
        } else
        if (WechatMoments.NAME.equals(platform.getName()))
        {
            // Same webpage share as the Wechat branch above, with the same title, text and link.
            shareparams.setText(activity.name);
            shareparams.setTitle(activity.name);
            shareparams.setTitleUrl((new StringBuilder()).append("http://api.mall.example/article.php?id=").append(activity.id).toString());
            shareparams.setUrl((new StringBuilder()).append("http://api.mall.example/article.php?id=").append(activity.id).toString());
            shareparams.setShareType(Platform.SHARE_WEBPAGE);
        } else
        if (WechatFavorite.NAME.equals(platform.getName()))
        {
            // Same webpage share again, this time for the favorite target.
            shareparams.setText(activity.name);
            shareparams.setTitle(activity.name);
            shareparams.setTitleUrl((new StringBuilder()).append("http://api.mall.example/article.php?id=").append(activity.id).toString());
            shareparams.setUrl((new StringBuilder()).append("http://api.mall.example/article.php?id=").append(activity.id).toString());
            shareparams.setShareType(Platform.SHARE_WEBPAGE);
        }
    }
}
