package com.drateza.booksecher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The side drawer of the tab home: its first child is the menu, its second the main content,
 * which slides right to show the menu.
 */
public class DragLayout extends FrameLayout {

    private boolean isOpen;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        move(true);
    }

    public void close() {
        move(false);
    }

    public boolean isOpen() {
        return isOpen;
    }

    private void move(boolean open) {
        isOpen = open;
        if (getChildCount() > 1) {
            View main = getChildAt(1);
            main.animate().translationX(open ? getWidth() * 0.7f : 0).setDuration(250).start();
        }
    }
}
