package com.umeng.socialize;

/**
 * Stand-in for Umeng's share/sign-in SDK: keeps the platform keys, which nothing here checks.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
