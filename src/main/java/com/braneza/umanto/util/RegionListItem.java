package com.braneza.umanto.util;

public class RegionListItem {

	private String name;
	private String parentCode;

	public RegionListItem() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	@Override
	public String toString() {
		return "RegionListItem [name=" + name + ", pcode=" + parentCode + "]";
	}
}
