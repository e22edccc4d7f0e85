/*
 * Opens the article detail screen for a tapped liked subject, passing its id, name and image URL.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.braneza.umanto.activity.ArticleDetailActivity;

class LikedSubjectItemClickListener implements OnItemClickListener {
	LikedSubjectFragment fragment;
	LikedSubjectItemClickListener(LikedSubjectFragment fragment){
		this.fragment = fragment;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with two subjects, list rows 1 and 2 map to subjects 0 and 1. All three extras
		// use the same index, so they come from one subject.
		Intent intent = new Intent(fragment.getActivity(), ArticleDetailActivity.class);
		// position-1 skips one header row at position 0. A click there would ask for index -1 and
		// throw.
		intent.putExtra("id", fragment.collectModel.subjects.get(position-1).id);
		intent.putExtra("name", fragment.collectModel.subjects.get(position-1).name);
		intent.putExtra("imageUrl", fragment.collectModel.subjects.get(position-1).imageUrl);
		fragment.startActivity(intent);
	}
}
