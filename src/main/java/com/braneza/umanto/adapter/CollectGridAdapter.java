/*
 * Shows collected goods two to a row, so row p displays items 2p and 2p+1, and the last row may
 * hold only one. Each bind reads the saved image preference to choose full-size or thumbnail
 * images. The mode field switches between browsing, where tapping an item goes to a click
 * listener, and editing, where items shake and show close icons. Close-icon taps reach the public
 * handler through the left and right listeners, which turn the row position back into an item
 * index.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.COLLECT_LIST;

import java.util.ArrayList;
import java.util.List;

public class CollectGridAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	public List items;

	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * 1 is the browse state and 2 the edit state; any other value leaves the recycled row's
	 * enabled state, close icons and animation as they were.
	 */
	public int mode;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Must be set by the owner before a close icon is tapped, because the fav listeners call its
	 * handleMessage directly.
	 */
	public Handler handler;

	private ArrayList tempList = new ArrayList();

	public CollectGridAdapter(Context context, List items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Rows needed at two items per row, rounding up: 5 items give 5/2+1 = 3 rows, and 4 items
		// give 2.
		return items.size() % 2 > 0 ? items.size() / 2 + 1 : items.size() / 2;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CollectItemViewHolder itemHolder;

		// A new row inflates the layout once and caches all twelve child views in a holder kept as
		// its tag; recycled rows reuse that holder.
		if (convertView == null) {
			itemHolder = new CollectItemViewHolder(this);
			convertView = inflater.inflate(R.layout.collect_grid_item, null);
			itemHolder.nameLayout = (LinearLayout) convertView
					.findViewById(R.id.first);
			itemHolder.nameFrame = (FrameLayout) convertView
					.findViewById(R.id.collect_grid_item_frame);
			itemHolder.nameIcon = (ImageView) convertView
					.findViewById(R.id.collect_grid_item_icon);
			itemHolder.nameView = (TextView) convertView
					.findViewById(R.id.collect_grid_item_name);
			itemHolder.priceView = (TextView) convertView
					.findViewById(R.id.collect_grid_item_price);
			itemHolder.closeIcon = (ImageView) convertView
					.findViewById(R.id.collect_grid_item_close);
			itemHolder.secondLayout = (LinearLayout) convertView
					.findViewById(R.id.second);
			itemHolder.secondFrame = (FrameLayout) convertView
					.findViewById(R.id.collect_grid_item_frame2);
			itemHolder.secondIcon = (ImageView) convertView
					.findViewById(R.id.collect_grid_item_icon2);
			itemHolder.secondNameView = (TextView) convertView
					.findViewById(R.id.collect_grid_item_name2);
			itemHolder.secondPriceView = (TextView) convertView
					.findViewById(R.id.collect_grid_item_price2);
			itemHolder.secondCloseIcon = (ImageView) convertView
					.findViewById(R.id.collect_grid_item_close2);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (CollectItemViewHolder) convertView.getTag();
		}

		// Preferences are read again on every bind, so a changed image setting takes effect as
		// rows are redrawn.
		prefs = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Only "high" and "low" are matched; the default and any other value fall through to the
		// network-based branch.
		String imageType = prefs.getString("imageType", "mind");

		// With 5 items, row 1 checks 3 < 5 and shows items 2 and 3, while row 2 checks 5 < 5,
		// fails, and shows item 4 alone.
		if (position * 2 + 1 < items.size()) { // 至少有双个

			final COLLECT_LIST item = (COLLECT_LIST) items.get(position * 2);
			final COLLECT_LIST item2 = (COLLECT_LIST) items.get(position * 2 + 1);

			// A recycled row may have had its right half hidden by the single-item branch, so it
			// is made visible again here.
			itemHolder.secondLayout.setVisibility(View.VISIBLE);

			if (mode == 1) {
				itemHolder.nameLayout.setEnabled(true);
				itemHolder.secondLayout.setEnabled(true);
				itemHolder.closeIcon.setVisibility(View.GONE);
				itemHolder.secondCloseIcon.setVisibility(View.GONE);
				itemHolder.nameFrame.clearAnimation();
				itemHolder.secondFrame.clearAnimation();

			} else if (mode == 2) {
				// Disabled item layouts do not fire their click listeners on a tap while the close
				// icons are shown.
				itemHolder.nameLayout.setEnabled(false);
				itemHolder.secondLayout.setEnabled(false);
				itemHolder.closeIcon.setVisibility(View.VISIBLE);
				itemHolder.secondCloseIcon.setVisibility(View.VISIBLE);

				// Both frames are started with the same Animation object.
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.shake);

				itemHolder.nameFrame.startAnimation(animation);
				itemHolder.secondFrame.startAnimation(animation);

			}

			itemHolder.nameView.setText(item.name);
			itemHolder.secondNameView.setText(item2.name);

			if (imageType.equals("high")) {
				imageLoader.displayImage(item.img.url, itemHolder.nameIcon, EcmobileApp.defaultImageOptions);
				imageLoader.displayImage(item2.img.url,
						itemHolder.secondIcon, EcmobileApp.defaultImageOptions);
			} else if (imageType.equals("low")) {
				imageLoader.displayImage(item.img.thumb, itemHolder.nameIcon, EcmobileApp.defaultImageOptions);
				imageLoader.displayImage(item2.img.thumb,
						itemHolder.secondIcon, EcmobileApp.defaultImageOptions);
			} else { // 跟随网络
				// netType defaults to "wifi", so with no saved value the full-size image is loaded.
				String netType = prefs.getString("netType", "wifi");

				if (netType.equals("wifi")) {
					imageLoader.displayImage(item.img.url, itemHolder.nameIcon, EcmobileApp.defaultImageOptions);
					imageLoader.displayImage(item2.img.url,
							itemHolder.secondIcon, EcmobileApp.defaultImageOptions);

				} else {
					imageLoader.displayImage(item.img.thumb, itemHolder.nameIcon, EcmobileApp.defaultImageOptions);
					imageLoader.displayImage(item2.img.thumb,
							itemHolder.secondIcon, EcmobileApp.defaultImageOptions);
				}
			}

			itemHolder.priceView.setText(item.shopPrice);
			itemHolder.secondPriceView.setText(item2.shopPrice);

			// Each listener gets the row position and works out the item index from it.
			itemHolder.closeIcon.setOnClickListener(new CollectLeftFavListener(
					this, item, position));
			itemHolder.secondCloseIcon.setOnClickListener(new CollectRightFavListener(
					this, item2, position));

			itemHolder.nameLayout.setOnClickListener(new CollectItemClickListener(this, 
					item));

			itemHolder.secondLayout.setOnClickListener(new CollectItemClickListener(this, 
					item2));

		} else { // 一个
			final COLLECT_LIST item = (COLLECT_LIST) items.get(position * 2);
			// INVISIBLE rather than GONE keeps the right half taking up its space in the row, and
			// an invisible view receives no taps.
			itemHolder.secondLayout.setVisibility(View.INVISIBLE);

			if (mode == 1) {
				itemHolder.nameLayout.setEnabled(true);
				itemHolder.closeIcon.setVisibility(View.GONE);
				itemHolder.nameFrame.clearAnimation();

			} else if (mode == 2) {
				itemHolder.nameLayout.setEnabled(false);
				itemHolder.closeIcon.setVisibility(View.VISIBLE);

				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.shake);

				itemHolder.nameFrame.startAnimation(animation);

			}

			itemHolder.nameView.setText(item.name);

			if (imageType.equals("high")) {

				imageLoader.displayImage(item.img.url, itemHolder.nameIcon, EcmobileApp.defaultImageOptions);

			} else if (imageType.equals("low")) {

				imageLoader.displayImage(item.img.thumb, itemHolder.nameIcon, EcmobileApp.defaultImageOptions);

			} else { // 跟随网络
				String netType = prefs.getString("netType", "wifi");

				if (netType.equals("wifi")) {
					imageLoader.displayImage(item.img.url, itemHolder.nameIcon, EcmobileApp.defaultImageOptions);

				} else {
					imageLoader.displayImage(item.img.thumb, itemHolder.nameIcon, EcmobileApp.defaultImageOptions);

				}
			}

			itemHolder.priceView.setText(item.shopPrice);

			// Only the left listeners are bound here; the right half's listeners from an earlier
			// bind stay on it but cannot be reached while it is invisible.
			itemHolder.closeIcon.setOnClickListener(new CollectLeftFavListener(this, 
					item, position));

			itemHolder.nameLayout.setOnClickListener(new CollectItemClickListener(this, 
					item));
		}

		return convertView;
	}
}
