/*
 * Loads one goods record by the id argument and, when the "/goods" reply arrives, fills the name,
 * price, photo pager, related-goods cells and chosen specifications. The goods is also put into
 * CartHolder, whose selectedSpecs give the specification text after loading and on a resume with
 * resumeFlag false. A Timer task built with step 1 drives paging through handleMessage, which
 * moves the pager modulo the photo count; the timer is replaced on each load and cancelled in
 * onDestroy.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.api.GoodsDescModel;
import com.braneza.umanto.protocol.PHOTO;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Upper page of the goods detail: photo banner, name, price, the chosen specifications and the
 * rows that open comments, description, parameters and related goods. Argument "goods_id".
 */
public class GoodsDetaileHeadFragment extends Fragment implements ResponseListener, Handler.Callback, View.OnClickListener {
	GoodsDescModel detailModel;
	List<View> photoViews = new ArrayList<View>();
	boolean autoPlay = false;
	/**
	 * Starts true; onResume refreshes the specification text only after this has been set false,
	 * then sets it back, so each clear gives one refresh.
	 */
	boolean resumeFlag = true;
	/**
	 * Built with this as callback, so its messages reach handleMessage on the looper of the thread
	 * that created the fragment.
	 */
	Handler bannerHandler = new Handler(this);
	/**
	 * Cancelled and replaced on each load with several photos, since a cancelled Timer cannot
	 * schedule again and keeping the old one would run two banner tasks.
	 */
	private Timer bannerTimer = new Timer();
	private ViewPager photoPager;
	private TextView nameText;
	private TextView priceText;
	private TextView specText;
	private LinearLayout relatedLayout;
	private GoodsRelatedClickListener relatedListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.b2_product_detail_head, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		photoPager = (ViewPager) view.findViewById(R.id.goods_photo_pager);
		nameText = (TextView) view.findViewById(R.id.goods_name);
		priceText = (TextView) view.findViewById(R.id.goods_price);
		specText = (TextView) view.findViewById(R.id.goods_spec_text);
		relatedLayout = (LinearLayout) view.findViewById(R.id.goods_related_layout);
		relatedListener = new GoodsRelatedClickListener(this);
		view.findViewById(R.id.goods_spec_layout).setOnClickListener(new SpecificationClickListener(this, getResources()));
		view.findViewById(R.id.goods_comment_layout).setOnClickListener(new GoodsCommentClickListener(this));
		view.findViewById(R.id.goods_review_button).setOnClickListener(new GoodsReviewClickListener(this));
		view.findViewById(R.id.goods_desc_layout).setOnClickListener(new GoodsDescClickListener(this));
		view.findViewById(R.id.goods_param_layout).setOnClickListener(new GoodsParamClickListener(this));
		detailModel = new GoodsDescModel(getActivity());
		detailModel.addResponseListener(this);
		detailModel.goodsId = getArguments().getString("goods_id");
		// The id must be a decimal integer; a missing or non-numeric "goods_id" throws
		// NumberFormatException here.
		detailModel.fetchGoodsDetail(Integer.parseInt(detailModel.goodsId));
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		if (url.endsWith("/goods") && jo != null) {
			// The photo, parameter and specification screens read the goods from CartHolder.
			CartHolder.getInstance().goods = detailModel.goodsDetail;
			nameText.setText(detailModel.goodsDetail.name);
			priceText.setText(detailModel.goodsDetail.shopPrice);
			// Cleared first, like the related layout below, so a repeated reply rebuilds the views
			// rather than appending.
			photoViews.clear();
			for (int i = 0; i < detailModel.goodsDetail.pictures.size(); i++) {
				ImageView photo = new ImageView(getActivity());
				photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(((PHOTO) detailModel.goodsDetail.pictures.get(i)).url, photo, EcmobileApp.pictureOptions);
				photoViews.add(photo);
			}
			photoPager.setAdapter(new GoodsPhotoPagerAdapter(this));
			relatedLayout.removeAllViews();
			for (int i = 0; i < detailModel.goodsDetail.relatedGoods.size(); i++) {
				// Passing the parent with false gives the cell its layout params without attaching
				// it; addView does that below.
				TextView cell = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.b2_related_cell, relatedLayout, false);
				cell.setText(getString(R.string.goods_related_item) + detailModel.goodsDetail.relatedGoods.get(i).goodsId);
				// The tag is the index into relatedGoods that onClick hands to relatedListener.
				cell.setTag(i);
				cell.setOnClickListener(this);
				relatedLayout.addView(cell);
			}
			showSpecification();
			// With one photo or none there is nothing to page; otherwise the first tick comes 3000
			// ms after loading, then every 3000 ms.
			if (photoViews.size() > 1) {
				bannerTimer.cancel();
				bannerTimer = new Timer();
				bannerTimer.schedule(new GoodsBannerTimerTask(this, 1), 3000, 3000);
			}
		}
	}

	/**
	 * A related-goods cell was tapped; its tag is its index.
	 */
	@Override
	public void onClick(View v) {
		relatedListener.onClick(v, (Integer) v.getTag());
	}

	/**
	 * A timer tick: the banner moves on by the task's index, from the last page to the first.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// The guard avoids % by zero. With 3 photos on page 2 and what 1, (2 + 1) % 3 = 0.
		if (photoViews.size() > 0) {
			photoPager.setCurrentItem((photoPager.getCurrentItem() + msg.what) % photoViews.size());
		}
		return true;
	}

	private void showSpecification() {
		// Each label is followed by a space, so labels Red and XL give "Red XL "; an empty
		// selection gives empty text.
		StringBuilder chosen = new StringBuilder();
		for (int i = 0; i < CartHolder.getInstance().selectedSpecs.size(); i++) {
			chosen.append(((SPECIFICATION_VALUE) CartHolder.getInstance().selectedSpecs.get(i)).label).append(' ');
		}
		specText.setText(chosen.toString());
	}

	@Override
	public void onResume() {
		super.onResume();
		autoPlay = true;
		// Back from the specification screen: show what was chosen there.
		if (!resumeFlag) {
			resumeFlag = true;
			showSpecification();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		autoPlay = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the banner ticks once the fragment is gone.
		bannerTimer.cancel();
	}
}
