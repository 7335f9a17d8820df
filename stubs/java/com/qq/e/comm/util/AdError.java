package com.qq.e.comm.util;

/**
 * Stand-in for Tencent's ad SDK (GDT): why no ad came.
 */
public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
