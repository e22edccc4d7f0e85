/*
 * Builds per-platform share content for a product from goodsModel.goods at share time. Weibo gets
 * the goods name followed directly by the product share link. WeChat friends, moments and
 * favorites each get a webpage share whose text is the goods name and whose title is a fixed
 * Chinese phrase. Both the title URL and the URL are set to that same share link. Other platforms
 * keep the dialog's defaults.
 */
package com.braneza.umanto.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class OtherProductShareCallback implements ShareContentCustomizeCallback {

    final B2_OtherProductDetailActivity activity;

    OtherProductShareCallback(B2_OtherProductDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // Each comparison calls equals on the constant, so a null platform name falls through
        // every branch without throwing.
        if ("SinaWeibo".equals(platform.getName())) {
            // With goods id 42 the link ends in goods_id=42 and is appended with no space after
            // the name.
            String text = activity.goodsModel.goods.goodsName + "http://api.shop.example/goods_share.php?goods_id=" + activity.goodsModel.goods.id;
            paramsToShare.setText(text);
        } else if (Wechat.NAME.equals(platform.getName())) {
            paramsToShare.setText(activity.goodsModel.goods.goodsName);
            paramsToShare.setTitle("亲爱的，这件宝贝很配你！");
            paramsToShare.setTitleUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsModel.goods.id);
            paramsToShare.setUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsModel.goods.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setText(activity.goodsModel.goods.goodsName);
            paramsToShare.setTitle("亲爱的，这件宝贝很配你！");
            paramsToShare.setTitleUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsModel.goods.id);
            paramsToShare.setUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsModel.goods.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        } else if (WechatFavorite.NAME.equals(platform.getName())) {
            paramsToShare.setText(activity.goodsModel.goods.goodsName);
            paramsToShare.setTitle("亲爱的，这件宝贝很配你！");
            paramsToShare.setTitleUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsModel.goods.id);
            paramsToShare.setUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsModel.goods.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        }
    }
}
