/*
 * Shows the goods' pictures from CartHolder in a swipeable pager and lets the user add those goods
 * to the cart from the same screen. onCreate builds a GoodsDescModel and registers this activity
 * on it, so the cartCreate request made by addSpecsToCart comes back through OnMessageResponse.
 * The pager adapter reads the picture list from CartHolder on each call, so its pages follow
 * whatever goods CartHolder holds at that moment.
 */
package com.braneza.umanto.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.api.GoodsDescModel;
import com.braneza.umanto.protocol.PHOTO;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;
import com.braneza.umanto.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Full-screen pager over the pictures of CartHolder's goods, opened at the "position" extra. The
 * action button puts the goods with the chosen specifications into the cart.
 */
public class B3_ProductPhotoActivity extends FragmentActivity implements ResponseListener {
	private ViewPager photoPager;
	private GoodsDescModel goodsModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b3_product_photo);
		goodsModel = new GoodsDescModel(this);
		goodsModel.addResponseListener(this);
		findViewById(R.id.photo_close).setOnClickListener(new PhotoCloseClickListener(this));
		findViewById(R.id.photo_cart).setOnClickListener(new PhotoCartClickListener(this));
		findViewById(R.id.photo_action).setOnClickListener(new ProductPhotoActionClickListener(this));
		photoPager = (ViewPager) findViewById(R.id.photo_pager);
		photoPager.setAdapter(new PhotoPagerAdapter());
		// Set after the adapter so the index has pages to land on; a missing extra opens the first
		// picture.
		photoPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	/**
	 * Turns each selected SPECIFICATION_VALUE into its id and sends them with the goods id and
	 * quantity from CartHolder; Integer.parseInt throws NumberFormatException if the goods id is
	 * not a whole number.
	 */
	void addSpecsToCart() {
		ArrayList<Integer> specIds = new ArrayList<Integer>();
		for (int i = 0; i < CartHolder.getInstance().selectedSpecs.size(); i++) {
			specIds.add(Integer.valueOf(((SPECIFICATION_VALUE) CartHolder.getInstance().selectedSpecs.get(i)).id));
		}
		goodsModel.cartCreate(Integer.parseInt(CartHolder.getInstance().goods.id), specIds, CartHolder.getInstance().goodsQuantity);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		// Only a successful cart/create reply gives feedback; a failed one is silent.
		if (url.endsWith("/cart/create") && jo != null && jo.optJSONObject("status").optInt("succeed") == 1) {
			Toast.makeText(this, R.string.add_success, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * One PhotoView per picture of the goods.
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Read fresh on each call, so the count always matches CartHolder's current goods.
			return CartHolder.getInstance().goods.pictures.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a new view that is added to the container and returned as the page
			// key, which is why isViewFromObject compares by identity and destroyItem can cast the
			// key back to a View.
			PhotoView photo = new PhotoView(B3_ProductPhotoActivity.this);
			ImageLoader.getInstance().displayImage(((PHOTO) CartHolder.getInstance().goods.pictures.get(position)).url, photo, EcmobileApp.pictureOptions);
			container.addView(photo);
			return photo;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
