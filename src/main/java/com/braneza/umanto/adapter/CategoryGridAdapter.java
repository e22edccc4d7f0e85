/*
 * Feeds a grid of category cells and pads the count up to a multiple of four with blank filler
 * cells. Real positions show name and icon and open the product list on tap through
 * CategoryClickListener.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.CATEGORY;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
	
	Context context;
	List categories;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance() ;
	
	public CategoryGridAdapter(Context context,List categories) {
		this.context = context;
		this.categories = categories;
	}

	public int getCount() {
		// Rounds the size up to a multiple of four: 6 categories give ceil(1.5) × 4 = 8 cells,
		// with positions 6 and 7 as fillers; 8 give 8 and 0 give 0.
		return (int) (Math.ceil((double)categories.size()/4)*4);
	}

	public Object getItem(int i) {
		// Valid only for positions below categories.size(); a filler position is past the end of
		// the list.
		return categories.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		CategoryViewHolder holder;
	    if (view == null) {
	        holder = new CategoryViewHolder(this);
	        view = LayoutInflater.from(context).inflate(R.layout.category_item, null);
	        holder.nameText = (TextView)view.findViewById(R.id.label);
	        holder.iconView = (ImageView) view.findViewById(R.id.category_icon);
	        view.setTag(holder);
	    } else {
	        holder = (CategoryViewHolder)view.getTag();
	    }
	    
	    // Filler positions are cleared, so a recycled view there keeps no earlier text, image
	    // or click listener.
	    if(position<categories.size())
	    {
	    	final CATEGORY category = (CATEGORY) categories.get(position);

	    	holder.nameText.setText(((CATEGORY)categories.get(position)).name);
	    	// The icon URL is a fixed base address followed by the category's img path.
	    	imageLoader.displayImage("http://api.store.example/"+category.img,holder.iconView, EcmobileApp.pictureOptions);
	    	view.setOnClickListener(new CategoryClickListener(this, category, position));
	    }
	    else
	    {
	    	holder.nameText.setText("");
	    	imageLoader.displayImage(null, holder.iconView);
	    	view.setOnClickListener(null);
	    }
	    
		return view;
	}
	
}
