/*
 * Fills share content for the shown goods per target platform. Sina Weibo gets one text: the goods
 * summary followed by the goods share page address with the goods id appended. Wechat,
 * WechatMoments and WechatFavorite each get a webpage share, with the summary as text, a fixed
 * string as title, and that share address as both title url and url. Any other platform is left as
 * the caller set it.
 */
package com.braneza.umanto.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class ProductShareCallback implements ShareContentCustomizeCallback {

    final B2_ProductDetailActivity activity;

    ProductShareCallback(B2_ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if ("SinaWeibo".equals(platform.getName())) {
            // Summary and address are joined with no separator: with goods id 42, the text is the
            // summary followed directly by the address ending in goods_id=42.
            paramsToShare.setText(activity.goodsController.goods.summary + "http://api.shop.example/goods_share.php?goods_id=" + activity.goodsController.goods.id);
        } else if(Wechat.NAME.equals(platform.getName())){
            paramsToShare.setText(activity.goodsController.goods.summary);
            paramsToShare.setTitle("亲爱的，这件宝贝很配你！");
            paramsToShare.setTitleUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsController.goods.id);
            paramsToShare.setUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsController.goods.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        } else if(WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setText(activity.goodsController.goods.summary);
            paramsToShare.setTitle("亲爱的，这件宝贝很配你！");
            paramsToShare.setTitleUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsController.goods.id);
            paramsToShare.setUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsController.goods.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        } else if(WechatFavorite.NAME.equals(platform.getName())) {
            paramsToShare.setText(activity.goodsController.goods.summary);
            paramsToShare.setTitle("亲爱的，这件宝贝很配你！");
            paramsToShare.setTitleUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsController.goods.id);
            paramsToShare.setUrl("http://api.shop.example/goods_share.php?goods_id=" + activity.goodsController.goods.id);
            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        }
    }
}
