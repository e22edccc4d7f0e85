/*
 * Opens the article detail screen for one home page entry when its image is tapped. The entry's
 * name, id and image path are passed as the "name", "id" and "imageUrl" extras, and the activity
 * is started from the adapter's context.
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.ArticleDetailActivity;
import com.braneza.umanto.protocol.MAINPAGEDATA;

class MainPageClickListener implements View.OnClickListener {
    final MainPageAdapter adapter;
    final MAINPAGEDATA item;

    MainPageClickListener(MainPageAdapter mainPageAdapter, MAINPAGEDATA mainpageData) {
        this.adapter = mainPageAdapter;
        this.item = mainpageData;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ArticleDetailActivity.class);
        intent.putExtra("name", this.item.getName());
        intent.putExtra("id", this.item.getId());
        intent.putExtra("imageUrl", this.item.getImageUrl());
        this.adapter.context.startActivity(intent);
    }
}
