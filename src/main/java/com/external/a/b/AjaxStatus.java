package com.external.a.b;

/**
 * Status of one finished request: the HTTP code, or NETWORK_ERROR when no reply
 * arrived, and the error text.
 */
public class AjaxStatus {
    public static final int NETWORK_ERROR = -101;

    public int code;
    public String error;

    public AjaxStatus(int code, String error) {
        this.code = code;
        this.error = error;
    }
}
