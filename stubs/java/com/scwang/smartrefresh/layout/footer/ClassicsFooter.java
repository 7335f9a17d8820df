package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout's ClassicsFooter.
 */
public class ClassicsFooter extends View implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    /**
     * Ignored here; the library sizes the footer's icons with it.
     */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }
}
