package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader: the view shown while pulling.
 */
public interface RefreshHeader {
}
