/*
 * A content container that takes every touch while its linked DragLayout is open, so the children
 * under it get none, and closes the drawer when the finger lifts. Until setDragLayout is called,
 * it behaves as a plain RelativeLayout.
 */
package com.drateza.booksecher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The main content of the tab home; while the drawer is open a touch on it closes the drawer.
 */
public class MainContentLayout extends RelativeLayout {

    private DragLayout dragLayout;

    public MainContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is intercepted, not only the up, so taps cannot reach the children while the
        // menu shows.
        if (dragLayout != null && dragLayout.isOpen()) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                dragLayout.close();
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true while the drawer is open, so the gesture stays with this view after the
        // down event.
        return dragLayout != null && dragLayout.isOpen() || super.onTouchEvent(event);
    }
}
