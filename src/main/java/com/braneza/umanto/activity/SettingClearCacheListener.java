/*
 * Click handler that calls close() on the settings activity's cacheManager and does nothing else.
 */
package com.braneza.umanto.activity;

import android.view.View;

class SettingClearCacheListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingClearCacheListener(SettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cacheManager.close();
    }
}
