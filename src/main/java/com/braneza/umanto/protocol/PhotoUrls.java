/*
 * Plain holder for four image address strings (thumb, url, small, big) with no parsing of its own;
 * values arrive only through the setters.
 */
package com.braneza.umanto.protocol;

public class PhotoUrls {
	
	private String thumb;
	
	private String url;
	
	private String small;

	private String big;
	
	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getSmall() {
		return small;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBig() {
		return big;
	}

	public void setSmall(String small) {
		this.small = small;
	}

	public void setBig(String big) {
		this.big = big;
	}
	
	
}
