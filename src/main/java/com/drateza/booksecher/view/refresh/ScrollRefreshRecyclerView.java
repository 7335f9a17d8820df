/*
 * Wraps a RecyclerView that fills this SwipeRefreshLayout, so pulling down shows the refresh
 * spinner above the list. The setters pass straight through to the inner list.
 */
package com.drateza.booksecher.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that is refreshed by pulling it down.
 */
public class ScrollRefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;

    public ScrollRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is created in code and added as the layout's child in the constructor.
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loaders must call this when they finish. Otherwise the spinner stays visible.
     */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
