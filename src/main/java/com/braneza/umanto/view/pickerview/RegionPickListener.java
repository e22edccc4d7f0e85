package com.braneza.umanto.view.pickerview;

import com.braneza.umanto.util.RegionListItem;

/**
 * Receives the province, city and county picked in a RegionPickerView; a level left unpicked is null.
 */
public interface RegionPickListener {
	void onRegionPicked(RegionListItem province, RegionListItem city, RegionListItem county);
}
