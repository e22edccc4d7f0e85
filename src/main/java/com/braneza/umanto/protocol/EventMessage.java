package com.braneza.umanto.protocol;

/**
 * An event bus message carrying one string.
 */
public class EventMessage {
	private String message;

	public EventMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
