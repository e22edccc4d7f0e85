package com.common.lib.util.text;

/**
 * Stand-in for the text utility of an outside library (not served by any registry). Its callers
 * pass the stored uid and open sign-in or sign-up when it holds true, so it holds for a missing
 * or empty value (the same check the obfuscated com.c.a.a.a.h.a made).
 */
public class TextChecker {
	public static boolean isValid(String text) {
		return text == null || text.length() == 0;
	}
}
