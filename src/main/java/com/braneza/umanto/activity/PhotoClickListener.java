/*
 * Opens the full photo screen for one pager page on click. The page index fixed at construction
 * goes as the extra position, and the adapter's activity starts the screen.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final ProductPhotoPagerAdapter adapter;

    final int position;

    PhotoClickListener(ProductPhotoPagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.activity, B3_ProductPhotoActivity.class);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }
}
