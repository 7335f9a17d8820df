package com.qq.e.ads.nativ;

/**
 * Stand-in for Tencent's ad SDK (GDT): a native ad's size in dp.
 */
public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
