/*
 * Draws the reading page through a PageLoader that is created once and sized to the view, shifting
 * it by the current page animation's offsets and tinting the lines of the paragraph being read
 * aloud. Each touch goes first to the TouchListener on finger-down, which can refuse the whole
 * gesture, and then to a GestureDetector that sends taps, horizontal flings and long presses to
 * tap, turn and select. A turn asks the listener, then moves the loader, and animates only if the
 * loader moved. A long press rebuilds the paragraph from the loader's shown lines and hands it to
 * BookChapterActivity.
 */
package com.drateza.booksecher.view.pages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.pages.animation.PageAnimation;
import com.drateza.booksecher.view.pages.animation.ScrollPageAnim;

import java.util.List;

/**
 * The reading page. A tap on the left third turns back, on the right third forward (anywhere
 * forward when "tap anywhere" is on), in the middle opens the menu; a swipe turns too. A long
 * press picks the paragraph under the finger for purify, replace or share, or reports the
 * chapter's link as bad; after the regular
 * purify hint (pageOperateWindowStype 1) two long presses pick its start and its end.
 */
public class PageView extends View {

    /** Page mode used until the reader chooses one. */
    public static int mPageMode = 1;

    /**
     * Set in onSizeChanged, so it stays 0 until the first layout.
     */
    public int mViewHeight;
    /**
     * Only the value 1 is read here; select resets it to 0 once the second paragraph of a
     * start/end pick arrives.
     */
    public int pageOperateWindowStype;

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private PageAnimation mPageAnim;
    private List<ShowDuan> mTtsData;
    /**
     * -1 means no paragraph is marked; onDraw also skips any index outside mTtsData.
     */
    private int mTtsIndex = -1;
    /**
     * First paragraph of a start/end pick; null while waiting for the first press.
     */
    private String mRegularStart;
    /**
     * Alpha 60 of 255 keeps the tinted text readable under the rectangle drawn over it.
     */
    private final Paint mHighlight = new Paint();
    private final GestureDetector mGesture;

    public interface TouchListener {
        void center();

        boolean onTouch();

        boolean prePage();

        boolean nextPage();

        void cancel();
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHighlight.setColor(Color.argb(60, 213, 37, 37));
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling counts only when it travels further sideways than up or down; a leftward
                // swipe (for example x 600 to 200) turns forward.
                if (e1 != null && Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
                    turn(e2.getX() < e1.getX());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                select(e.getY());
            }
        });
    }

    /**
     * Later calls ignore their arguments and return the first loader; if the view is not laid out
     * yet (width 0), onSizeChanged sizes it instead.
     */
    public PageLoader getPageLoader(Activity activity, BookInfo book) {
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(activity, this, book);
            setPageMode(mPageLoader.getmPageMode());
            if (getWidth() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    void setPageMode(int mode) {
        // Mode 4 scrolls and turns pages itself through mPageLoader.next(); every other mode gets
        // a plain PageAnimation for that mode.
        mPageAnim = mode == 4 ? new ScrollPageAnim(this, new ScrollPageAnim.PageTurner() {
            @Override
            public boolean nextPage() {
                return mPageLoader.next();
            }
        }) : new PageAnimation(this, mode);
    }

    public PageAnimation getmPageAnim() {
        return mPageAnim;
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    /** Splits the chapter again and redraws. */
    public void refreshPage() {
        if (mPageLoader != null) {
            mPageLoader.refreshPage();
        }
    }

    /** Marks the paragraph being read aloud. */
    public void setTTSData(int index, List<ShowDuan> paragraphs) {
        mTtsIndex = index;
        mTtsData = paragraphs;
        invalidate();
    }

    /** Clears the read-aloud mark. */
    public void Release() {
        mTtsIndex = -1;
        mTtsData = null;
        invalidate();
    }

    void animateTurn(boolean next) {
        if (mPageAnim != null) {
            mPageAnim.startTurn(next);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewHeight = h;
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader == null) {
            return;
        }
        // ScrollPageAnim reports 0 here and gives its movement as a vertical offset instead, so
        // exactly one of dx and dy moves the page.
        float dx = mPageAnim == null ? 0 : mPageAnim.getOffset();
        float dy = mPageAnim instanceof ScrollPageAnim ? ((ScrollPageAnim) mPageAnim).getScrollOffset() : 0;
        mPageLoader.draw(canvas, dx, dy);
        // Drawn after the page, so each full-width rectangle from a line's top to its bottom lies
        // over that line's text.
        if (mTtsData != null && mTtsIndex >= 0 && mTtsIndex < mTtsData.size()) {
            for (ShowLine line : mTtsData.get(mTtsIndex).getLineData()) {
                canvas.drawRect(0, line.top, getWidth(), line.bottom, mHighlight);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked only on finger-down; returning false there means the rest of this gesture is not
        // delivered to the view.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mTouchListener != null && !mTouchListener.onTouch()) {
            return false;
        }
        return mGesture.onTouchEvent(event);
    }

    private void tap(float x) {
        if (mPageLoader == null) {
            return;
        }
        // Integer thirds: at width 1080, x in (360, 720) opens the menu, x 720 or more turns
        // forward, and x 360 or less turns back unless tap-anywhere is on.
        int third = getWidth() / 3;
        if (x > third && x < getWidth() - third) {
            if (mTouchListener != null) {
                mTouchListener.center();
            }
        } else {
            turn(x >= getWidth() - third || ReadSettingManager.getInstance().getAllClick());
        }
    }

    private void turn(boolean next) {
        // A false answer from the listener vetoes the turn and calls cancel; with no listener, the
        // turn goes ahead.
        if (mTouchListener != null && !(next ? mTouchListener.nextPage() : mTouchListener.prePage())) {
            if (mTouchListener != null) {
                mTouchListener.cancel();
            }
            return;
        }
        // Animates only when the loader actually moved, so a turn back on the first page shows
        // nothing.
        if (next ? mPageLoader.next() : mPageLoader.prev()) {
            animateTurn(next);
        }
    }

    private void select(float y) {
        // Every action below calls BookChapterActivity methods, so other hosts get no long-press
        // handling.
        if (mPageLoader == null || !(getContext() instanceof BookChapterActivity)) {
            return;
        }
        final String paragraph = paragraphAt(y);
        if (paragraph == null) {
            return;
        }
        final BookChapterActivity activity = (BookChapterActivity) getContext();
        // First press stores the start; the second passes both paragraphs and returns later long
        // presses to the menu below.
        if (pageOperateWindowStype == 1) {
            if (mRegularStart == null) {
                mRegularStart = paragraph;
            } else {
                pageOperateWindowStype = 0;
                activity.showPurifyRegularDialog(mRegularStart, paragraph);
                mRegularStart = null;
            }
            return;
        }
        new AlertDialog.Builder(activity).setTitle(paragraph)
                .setItems(new String[]{"净化", "替换", "分享", "报告错误链接"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item positions decide the action: 0 purify, 1 replace, 2 share, and the
                        // last reports the link.
                        if (which == 0) {
                            activity.showChapterPurifyStypeDialog(paragraph);
                        } else if (which == 1) {
                            activity.showReplaceDialog(paragraph);
                        } else if (which == 2) {
                            activity.toSelectShare(paragraph);
                        } else {
                            activity.callBack();
                        }
                    }
                }).show();
    }

    /** The text of the paragraph whose line is drawn at height y. */
    private String paragraphAt(float y) {
        List<ShowLine> lines = mPageLoader.getShowLineList();
        int hit = -1;
        // The loop keeps the last line containing y, so at a shared edge the lower line wins.
        for (int i = 0; i < lines.size(); i++) {
            if (y >= lines.get(i).top && y <= lines.get(i).bottom) {
                hit = i;
            }
        }
        if (hit < 0) {
            return null;
        }
        int start = hit;
        // A line ending in "\n" closes a paragraph, so the start lies just after the nearest
        // earlier such line: for lines A, B\n, C, D\n and a hit on D, start stops at C.
        while (start > 0 && !lines.get(start - 1).getLineData().endsWith("\n")) {
            start--;
        }
        StringBuilder sb = new StringBuilder();
        // Stops at the first closing line; a paragraph running past the page's last line yields
        // only its part on this page.
        for (int i = start; i < lines.size(); i++) {
            sb.append(lines.get(i).getLineData());
            if (lines.get(i).getLineData().endsWith("\n")) {
                break;
            }
        }
        // Removes every U+3000 ideographic space and trims the ends, which also drops the closing
        // newline.
        return sb.toString().replace("\u3000", "").trim();
    }
}
