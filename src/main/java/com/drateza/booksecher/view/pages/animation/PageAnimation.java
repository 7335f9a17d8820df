package com.drateza.booksecher.view.pages.animation;

import android.os.SystemClock;
import android.view.View;

/**
 * How a page turn is shown. Modes 1 (覆盖) and 2 (滑动) move the new page in over a short time,
 * mode 0 (仿真) turns like 覆盖, mode 3 (无) turns at once; the offset is what the page view draws
 * by.
 */
public class PageAnimation {

    protected final View view;
    private final int mode;
    protected float offset;
    private long start;
    private boolean next;

    public PageAnimation(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    /** Starts showing a turn to the next (or previous) page. */
    public void startTurn(boolean next) {
        this.next = next;
        if (mode == 3) {
            return;
        }
        start = SystemClock.uptimeMillis();
        step();
    }

    private void step() {
        long elapsed = SystemClock.uptimeMillis() - start;
        float progress = Math.min(1f, elapsed / 250f);
        offset = (1 - progress) * view.getWidth() * (next ? 1 : -1);
        view.invalidate();
        if (progress < 1) {
            view.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    step();
                }
            });
        }
    }

    /** Horizontal offset of the new page while it comes in; 0 once it is in place. */
    public float getOffset() {
        return offset;
    }
}
