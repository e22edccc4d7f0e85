/*
 * Receives the region picker's result on the edit-address screen. When province, city and county
 * are all given, it stores their ids on the activity, where the save check needs all four ids set.
 * It also shows the three names in the region field, each followed by a space, as in "A B C ". If
 * any of the three is null, it only shows a toast asking for all three and leaves the earlier ids
 * unchanged.
 */
package com.braneza.umanto.activity;

import android.widget.Toast;

import com.braneza.umanto.util.RegionListItem;
import com.braneza.umanto.view.pickerview.RegionPickListener;

class EditRegionPickListener implements RegionPickListener {
    final F2_EditAddressActivity activity;

    EditRegionPickListener(F2_EditAddressActivity activity) {
        this.activity = activity;
    }

    public void onRegionPicked(RegionListItem provinceItem, RegionListItem cityItem, RegionListItem countyItem) {
        if (provinceItem != null && cityItem != null && countyItem != null) {
            // Country is always "1"; the other ids are each item's region id.
            activity.countryId = "1";
            activity.provinceId = provinceItem.getRegionId();
            activity.cityId = cityItem.getRegionId();
            activity.countyId = countyItem.getRegionId();
            StringBuffer buffer = new StringBuffer().append(provinceItem.getName() + " ").append(cityItem.getName() + " ").append(countyItem.getName() + " ");
            activity.regionText.setText(buffer.toString());
        } else {
            Toast.makeText(activity, "请选择省市区", Toast.LENGTH_SHORT).show();
        }
    }
}
