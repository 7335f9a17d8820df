package com.drateza.booksecher.view.pages.animation;

import android.view.View;

import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.demo.BookChapterActivity;

/**
 * Page mode 4 (上下): the page scrolls up. Auto reading scrolls one screen height in the chosen
 * time (ReadSettingManager.getReadSpeedScroll, ms) for as long as BookChapterActivity.isAuto
 * holds and until stopAnim pauses it, and turns to the next page at each screen.
 */
public class ScrollPageAnim extends PageAnimation {

    private final PageTurner turner;
    private boolean running;

    /** Turns to the next page; false at the end of the book. */
    public interface PageTurner {
        boolean nextPage();
    }

    public ScrollPageAnim(View view, PageTurner turner) {
        super(view, 4);
        this.turner = turner;
    }

    public void scrollAnim() {
        if (running) {
            return;
        }
        running = true;
        view.postDelayed(step, FRAME);
    }

    /** Pauses the scrolling where it stands; scrollAnim goes on from there. */
    public void stopAnim() {
        view.removeCallbacks(step);
        running = false;
    }

    private static final long FRAME = 40;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!BookChapterActivity.isAuto || view.getHeight() == 0) {
                running = false;
                offset = 0;
                view.invalidate();
                return;
            }
            offset -= view.getHeight() * FRAME / (float) ReadSettingManager.getInstance().getReadSpeedScroll();
            if (-offset >= view.getHeight()) {
                offset = 0;
                if (!turner.nextPage()) {
                    running = false;
                    return;
                }
            }
            view.invalidate();
            view.postDelayed(this, FRAME);
        }
    };

    @Override
    public float getOffset() {
        return 0;
    }

    /** How far the current page has scrolled up, in pixels (negative). */
    public float getScrollOffset() {
        return offset;
    }
}
