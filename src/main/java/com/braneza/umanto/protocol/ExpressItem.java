package com.braneza.umanto.protocol;

/**
 * One step of a parcel's way: what happened and when.
 */
public class ExpressItem {
	public String content;
	public String time;
}
