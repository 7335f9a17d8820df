package com.drateza.booksecher.api;

/**
 * The app's own backend. Relative request paths (such as "/info.json") are resolved against it.
 */
public class NetWorkApi {
    public static String baseUrl = "http://api.booksecher.example";
}
