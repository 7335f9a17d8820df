package com.qq.e.ads.banner;

/**
 * Stand-in for Tencent's ad SDK (GDT): banner sizes.
 */
public enum ADSize {
    BANNER
}
