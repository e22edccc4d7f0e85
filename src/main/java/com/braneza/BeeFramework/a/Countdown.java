package com.braneza.BeeFramework.a;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Countdown text for a promotion. The server's end and now times ("yyyy-MM-dd HH:mm:ss") are
 * fixed per reply, so the time gone by since this object was made is taken off.
 */
public class Countdown {
    private long created = System.currentTimeMillis();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The time left as "HH:mm:ss", or "" once it has run out.
     */
    public String timeLeft(String endTime, String nowTime) {
        long left;
        try {
            left = format.parse(endTime).getTime() - format.parse(nowTime).getTime()
                    - (System.currentTimeMillis() - created);
        } catch (ParseException e) {
            return "";
        }
        if (left <= 0) {
            return "";
        }
        long seconds = left / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
