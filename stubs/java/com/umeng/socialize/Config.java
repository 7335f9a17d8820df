package com.umeng.socialize;

/**
 * Stand-in for Umeng's share SDK settings.
 */
public class Config {
    public static boolean DEBUG = false;
}
