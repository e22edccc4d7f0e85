package com.braneza.umanto.protocol;

/**
 * An article category as the subject list shows it.
 */
public class SubjectItem {
	protected String id;
	protected String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
