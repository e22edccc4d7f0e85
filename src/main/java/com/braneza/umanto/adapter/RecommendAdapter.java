/*
 * RecyclerView adapter over the goods list of a HomeRequest.Promotion. Each GoodsHolder inflates
 * one temai_recommend_cell, is bound to the GOODS at its position and, as its own click listener,
 * opens B2_ProductDetailActivity for the goods it last held. The count and every bind call
 * getGoodsList again rather than using a copy taken at construction.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.model.HomeRequest;
import com.braneza.umanto.protocol.GOODS;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Horizontal strip of the promotion's goods; a tap opens the goods' detail.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.GoodsHolder> {
	private Context context;
	private HomeRequest.Promotion promotion;

	public RecommendAdapter(Context context, HomeRequest.Promotion promotion) {
		this.context = context;
		this.promotion = promotion;
	}

	@Override
	public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.temai_recommend_cell, parent, false));
	}

	@Override
	public void onBindViewHolder(GoodsHolder holder, int position) {
		// The holder keeps the bound goods so that its click handler starts the detail for the
		// goods shown now, not for the one the holder was first created with.
		holder.goods = (GOODS) promotion.getGoodsList().get(position);
		holder.name.setText(holder.goods.getName());
		// When the goods has no image, displayImage is not called and the ImageView is left as it
		// was.
		if (holder.goods.getImage() != null) {
			ImageLoader.getInstance().displayImage(holder.goods.getImage().getUrl(), holder.image, EcmobileApp.defaultImageOptions);
		}
	}

	@Override
	public int getItemCount() {
		return promotion.getGoodsList().size();
	}

	class GoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView image;
		TextView name;
		GOODS goods;

		GoodsHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.temai_recommend_image);
			name = (TextView) view.findViewById(R.id.temai_recommend_name);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, B2_ProductDetailActivity.class);
			intent.putExtra("good_id", goods.getGoodsId());
			context.startActivity(intent);
		}
	}
}
