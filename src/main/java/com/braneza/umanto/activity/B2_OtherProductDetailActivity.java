/*
 * Product screen for an external goods. onCreate wires the clicks to helper listener classes and
 * asks goodsModel for the goods' detail and description; the two replies arrive separately, in
 * either order, at OnMessageResponse. That method tells them apart by URL suffix. The detail fills
 * the name, collect icon, photo pager and related list, the description HTML goes into the
 * WebView, and collect and uncollect replies flip the collect status.
 */
package com.braneza.umanto.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.LoadingDialog;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.SimpleGoodsAdapter;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.api.GoodsDescModel;
import com.braneza.umanto.protocol.PHOTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Detail of an external ("other") goods, extra "good_id". Buying opens the goods' own page in
 * WebActivity; the description loads below, related goods under it.
 */
public class B2_OtherProductDetailActivity extends FragmentActivity implements ResponseListener {
	GoodsDescModel goodsModel;
	GoodsDescModel relatedModel;
	SharedPreferences userPrefs;
	ImageView collectIcon;
	LoadingDialog loadingDialog;
	/**
	 * Raw list of the ImageViews built for the goods' pictures. It is emptied and refilled on
	 * every detail reply before the pager's adapter is replaced.
	 */
	List photoViews = new ArrayList();
	private ViewPager photoPager;
	private TextView nameText;
	private TextView priceText;
	private WebView descWebView;
	private ListView relatedList;
	private OtherProductDetailHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b2_product_detail2);
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		handler = new OtherProductDetailHandler(this);
		loadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading_please_wait));
		((TextView) findViewById(R.id.title)).setText(R.string.goods_detaile_title);
		findViewById(R.id.back_button).setOnClickListener(new OtherProductBackListener(this));
		findViewById(R.id.title_right).setOnClickListener(new ActionClickListener(this));
		findViewById(R.id.collect_layout).setOnClickListener(new CollectClickListener(this, getResources()));
		collectIcon = (ImageView) findViewById(R.id.collect_icon);
		findViewById(R.id.buy_button).setOnClickListener(new OpenWebClickListener(this));
		findViewById(R.id.goods_comment_layout).setOnClickListener(new OtherProductCommentClickListener(this));
		findViewById(R.id.comment_button).setOnClickListener(new OtherProductCommentMenuListener(this));
		photoPager = (ViewPager) findViewById(R.id.goods_photo_pager);
		nameText = (TextView) findViewById(R.id.goods_name);
		priceText = (TextView) findViewById(R.id.goods_price);
		descWebView = (WebView) findViewById(R.id.goods_desc_info);
		descWebView.setWebViewClient(new PageLoadClient(this));
		relatedList = (ListView) findViewById(R.id.related_list);
		relatedList.setOnItemClickListener(new OtherProductItemClickListener(this));

		goodsModel = new GoodsDescModel(this);
		goodsModel.addResponseListener(this);
		relatedModel = new GoodsDescModel(this);
		// Both models report to this activity, and OnMessageResponse tells replies apart only by
		// URL, reading goodsModel in each branch.
		relatedModel.addResponseListener(this);
		goodsModel.goodsId = getIntent().getStringExtra("good_id");
		// The extra is parsed as an int for both requests, so a missing or non-numeric "good_id"
		// throws here.
		goodsModel.fetchGoodsDetail(Integer.parseInt(goodsModel.goodsId));
		goodsModel.loadGoodsDesc(Integer.parseInt(goodsModel.goodsId));
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		if (jo == null) {
			// A null reply carries no data, so no view is changed.
			return;
		}
		// "/goods/desc" does not end with "/goods", so the two fetches never match the same
		// branch.
		if (url.endsWith("/goods")) {
			// The photo screen reads the pictures from CartHolder.
			CartHolder.getInstance().goods = goodsModel.goods;
			nameText.setText(goodsModel.goods.goodsName);
			collectIcon.setImageResource(goodsModel.goodsDetail.collectStatus == 1 ? R.drawable.icon_collect : R.drawable.icon_collected);
			photoViews.clear();
			// One ImageView is made per picture, each loaded asynchronously with the shared
			// pictureOptions placeholders.
			for (int i = 0; i < goodsModel.goods.pictures.size(); i++) {
				ImageView photo = new ImageView(this);
				ImageLoader.getInstance().displayImage(((PHOTO) goodsModel.goods.pictures.get(i)).url, photo, EcmobileApp.pictureOptions);
				photoViews.add(photo);
			}
			photoPager.setAdapter(new ProductPhotoPagerAdapter(this));
			relatedList.setAdapter(new SimpleGoodsAdapter(this, goodsModel.data.items));
			handler.sendEmptyMessage(5);
		} else if (url.endsWith("/goods/desc")) {
			// A null base URL makes relative links in the description resolve against about:blank.
			descWebView.loadDataWithBaseURL(null, goodsModel.goodsDesc, "text/html", "utf-8", null);
		} else if (url.endsWith("/user/collect/create")) {
			// collectStatus 1 means not collected yet: CollectClickListener collects on 1.
			goodsModel.goodsDetail.collectStatus = 0;
			Toast.makeText(this, R.string.handle_collect_success, Toast.LENGTH_SHORT).show();
		} else if (url.endsWith("/user/collect/delete")) {
			goodsModel.goodsDetail.collectStatus = 1;
			// Both collect replies only update the stored status and show a toast; the icon is set
			// only on a detail reply.
			Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
		}
	}

	void showPriceInfo() {
		// shopPrice is shown as the model holds it, with no formatting.
		priceText.setText(goodsModel.goods.shopPrice);
	}

	void share() {
		// ShareSDK is initialized before the OnekeyShare panel is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(true);
		oks.disableSSOWhenAuthorize();
		oks.setTitle("亲爱的，这件宝贝很配你！");
		// The title link and the site link point to the same goods share page, built from the
		// goods id.
		oks.setTitleUrl("http://api.shop.example/goods_share.php?goods_id=" + goodsModel.goods.id);
		oks.setText(goodsModel.goods.goodsName);
		oks.setComment("");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://api.shop.example/goods_share.php?goods_id=" + goodsModel.goods.id);
		// Only the first picture is shared, and only when the goods has at least one.
		if (goodsModel.goods.pictures.size() > 0) {
			oks.setImageUrl(((PHOTO) goodsModel.goods.pictures.get(0)).url);
		}
		oks.setDialogMode();
		oks.setShareContentCustomizeCallback(new OtherProductShareCallback(this));
		oks.show(this);
	}
}
