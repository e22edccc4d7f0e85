/*
 * Handles a tap in the region list. The activity's level decides which id and name pair stores the
 * tapped item: 1 province, 2 city, 3 county, 4 town. After that, the adapter loads the regions for
 * the tapped item's id.
 */
package com.braneza.umanto.activity;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final F3_RegionPickActivity activity;

    RegionItemClickListener(F3_RegionPickActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.level == 1) {
            this.activity.provinceId = this.activity.regionAdapter.items.get(position).id;
            this.activity.provinceName = this.activity.regionAdapter.items.get(position).name;
        } else if (this.activity.level == 2) {
            this.activity.cityId = this.activity.regionAdapter.items.get(position).id;
            this.activity.cityName = this.activity.regionAdapter.items.get(position).name;
        } else if (this.activity.level == 3) {
            this.activity.countyId = this.activity.regionAdapter.items.get(position).id;
            this.activity.countyName = this.activity.regionAdapter.items.get(position).name;
        } else if (this.activity.level == 4) {
            this.activity.townId = this.activity.regionAdapter.items.get(position).id;
            this.activity.townName = this.activity.regionAdapter.items.get(position).name;
        }
        // This runs at every level, including levels outside 1 to 4, which store nothing. The item
        // id must be a decimal integer string; otherwise parseInt throws NumberFormatException.
        this.activity.regionAdapter.loadRegions(Integer.parseInt(this.activity.regionAdapter.items.get(position).id));
    }
}
