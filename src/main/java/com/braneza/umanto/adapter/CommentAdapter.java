/*
 * Shows a list of CommentModel.Comment entries, one row each with author, content and creation
 * time. The row view is reused when the list recycles it.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.api.CommentModel;

import java.util.List;

/**
 * Rows of goods comments: author, text and time.
 */
public class CommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public and held by reference, so changes to this list show after notifyDataSetChanged.
	 */
	public List dataList;

	public CommentAdapter(Context context, List comments, int comment_type) {
		this.context = context;
		this.dataList = comments;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.b5_product_comment_cell, null);
		}
		// Every entry must be a CommentModel.Comment; anything else throws ClassCastException
		// here.
		CommentModel.Comment comment = (CommentModel.Comment) dataList.get(position);
		((TextView) view.findViewById(R.id.comment_item_name)).setText(comment.author);
		((TextView) view.findViewById(R.id.comment_item_cont)).setText(comment.content);
		((TextView) view.findViewById(R.id.comment_item_time)).setText(comment.createTime);
		// All three texts are set on each bind, so a recycled row shows nothing left over from its
		// earlier comment.
		return view;
	}
}
