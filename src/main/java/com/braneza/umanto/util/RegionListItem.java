/*
 * Plain holder pairing a region's display name with its region id, as filled by RegionDao.
 */
package com.braneza.umanto.util;

public class RegionListItem {

	private String name;
	private String regionId;

	public RegionListItem() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	/**
	 * Shows both fields, for logging.
	 */
	@Override
	public String toString() {
		return "RegionListItem [name=" + name + ", regionId=" + regionId + "]";
	}
}
