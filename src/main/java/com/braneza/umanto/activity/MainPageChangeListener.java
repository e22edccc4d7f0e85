/*
 * Keeps the main screen's header and tab icons in step with the pager. While the pager scrolls,
 * the current and next tab icons cross-fade. When a page settles, the title and the header
 * button's icon and click handler are set for that page. Pages 0 to 2 share the search button
 * handled by the activity; page 3 swaps in a message icon and a MainMineClickListener.
 */
package com.braneza.umanto.activity;

import android.support.v4.view.ViewPager;

import com.braneza.umanto.R;
import com.braneza.umanto.view.ChangeColorIconWithTextView;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cross-fades the current and next tab icons, and an offset above 0 guarantees the next page
        // exists. Example: an offset of 0.25 sets alphas 0.75 and 0.25. tabViews needs one entry
        // per page.
        if (positionOffset > 0.0F) {
            ChangeColorIconWithTextView currentTab = (ChangeColorIconWithTextView)activity.tabViews.get(position);
            ChangeColorIconWithTextView nextTab = (ChangeColorIconWithTextView)activity.tabViews.get(position + 1);
            currentTab.setIconAlpha(1.0F - positionOffset);
            nextTab.setIconAlpha(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.titleView.setText(R.string.app_name);
                activity.searchButton.setImageResource(R.drawable.search);
                // The click handler is set again on each of pages 0 to 2 because page 3 replaces
                // it. Without this, the message handler would stay after leaving page 3.
                activity.searchButton.setOnClickListener(activity);
                break;
            case 1:
                activity.titleView.setText(R.string._subject);
                activity.searchButton.setImageResource(R.drawable.search);
                activity.searchButton.setOnClickListener(activity);
                break;
            case 2:
                activity.titleView.setText(R.string._single);
                activity.searchButton.setImageResource(R.drawable.search);
                activity.searchButton.setOnClickListener(activity);
                break;
            case 3:
                activity.titleView.setText("\u6211\u7684");
                activity.searchButton.setImageResource(R.drawable.message);
                // A new listener is built on each selection of page 3, and it reads the activity
                // through this page listener.
                activity.searchButton.setOnClickListener(new MainMineClickListener(this));
                break;
            // Any other position leaves the header title, icon and handler as they were.
            default:
                break;
        }
    }
}
