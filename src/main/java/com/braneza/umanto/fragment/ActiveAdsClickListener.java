/*
 * Opens GuaJiangActivity for a tapped active-ad item. It copies that item's url, image url, id and
 * type from the fragment's home data list into intent extras with matching keys.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.GuaJiangActivity;
import com.braneza.umanto.protocol.ACTIVEADS;
import com.braneza.umanto.view.ItemClickListener;

class ActiveAdsClickListener implements ItemClickListener {
    final MainPageFragment fragment;

    ActiveAdsClickListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), GuaJiangActivity.class);
        // The position indexes activeAds directly, so the list must be in the same order as the
        // displayed items. Each extra reads the same element again.
        intent.putExtra("url", ((ACTIVEADS) fragment.homeDataManager.activeAds.get(position)).url);
        intent.putExtra("imageUrl", ((ACTIVEADS) fragment.homeDataManager.activeAds.get(position)).imageUrl);
        intent.putExtra("id", ((ACTIVEADS) fragment.homeDataManager.activeAds.get(position)).id);
        intent.putExtra("type", ((ACTIVEADS) fragment.homeDataManager.activeAds.get(position)).type);
        fragment.startActivity(intent);
    }
}
