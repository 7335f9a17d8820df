package com.qq.e.comm.pi;

/**
 * Stand-in for Tencent's ad SDK (GDT): what an ad holds.
 */
public interface AdData {
    int getAdPatternType();
}
