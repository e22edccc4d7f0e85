package com.braneza.BeeFramework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Compares the server's "yyyy-MM-dd HH:mm:ss" times.
 */
public class TimeHelper {
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The sign of a - b: -1, 0 or 1.
     */
    public int compareTime(String a, String b) {
        try {
            return format.parse(a).compareTo(format.parse(b));
        } catch (ParseException e) {
            return Integer.signum(a.compareTo(b));
        }
    }
}
