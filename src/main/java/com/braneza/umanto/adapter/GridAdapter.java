/*
 * RecyclerView adapter over a list of ACTIVEADS. Binding stores the ad in its holder and loads the
 * ad's image with the app's default image options. The click listener is attached once per holder
 * and reads holder.ad only when tapped. A recycled holder therefore opens the ad it was bound to
 * last, passing url, imageUrl, id and type to GuaJiangActivity.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.GuaJiangActivity;
import com.braneza.umanto.protocol.ACTIVEADS;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Horizontal strip of category ads (ACTIVEADS); a tap opens the ad's activity page.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.AdHolder> {
	private Context context;
	private List items;

	public GridAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with attach false gives the cell the parent's layout params while
		// leaving attaching to RecyclerView.
		return new AdHolder(LayoutInflater.from(context).inflate(R.layout.temai_grid_cell, parent, false));
	}

	@Override
	public void onBindViewHolder(AdHolder holder, int position) {
		holder.ad = (ACTIVEADS) items.get(position);
		ImageLoader.getInstance().displayImage(holder.ad.imageUrl, holder.image, EcmobileApp.defaultImageOptions);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * An inner class so that onClick can use the adapter's context to start the activity.
	 */
	class AdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView image;
		ACTIVEADS ad;

		AdHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.temai_grid_image);
			// Set once at creation; rebinding only swaps the ad field that onClick reads.
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, GuaJiangActivity.class);
			intent.putExtra("url", ad.url);
			intent.putExtra("imageUrl", ad.imageUrl);
			intent.putExtra("id", ad.id);
			intent.putExtra("type", ad.type);
			context.startActivity(intent);
		}
	}
}
