/*
 * Process-wide static holders for screen width, height and scale factor.
 */
package com.braneza.umanto.util;

public class Globals {
	public static int screenWidth;
	public static int screenHeight;
	public static float scale;

}
