package com.hss01248.net.wrapper;

/**
 * Stand-in for the hss01248 NetWrapper library's GlobalConfig: the base URL of relative
 * requests and the log switch.
 */
public class GlobalConfig {

    String baseUrl;
    String logTag;

    public GlobalConfig openLog(String tag) {
        logTag = tag;
        return this;
    }
}
