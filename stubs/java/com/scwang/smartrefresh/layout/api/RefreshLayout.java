package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout: what a listener or creator may call on the
 * layout.
 */
public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);

    RefreshLayout setEnableLoadMore(boolean enable);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
