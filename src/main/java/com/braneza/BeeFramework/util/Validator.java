package com.braneza.BeeFramework.util;

/**
 * Checks what users type.
 */
public class Validator {
    /**
     * An 11-digit mainland China mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isMobileNumber(String number) {
        return number.matches("1[3-9]\\d{9}");
    }
}
