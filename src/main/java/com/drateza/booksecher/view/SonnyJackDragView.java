/*
 * Adds a view to the activity's content frame at a given margin and size, then makes it follow the
 * finger through a touch listener. The Builder gathers the activity, view, position, size and edge
 * option, and build() does all the work at once, so every setter must come before build(). A
 * gesture that stays within 10 pixels on both axes counts as a tap and calls performClick. With
 * edge snapping on, a longer drag ends with the view animated to the left or right edge.
 */
package com.drateza.booksecher.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating button over the screen that can be dragged; let go, it snaps to the nearer side when
 * asked to. A tap still reaches the view's own click listener.
 */
public class SonnyJackDragView {

    private final View view;

    private SonnyJackDragView(Builder builder) {
        view = builder.view;
        final boolean needNearEdge = builder.needNearEdge;
        // The view is square: size gives both its width and its height, in pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(builder.size, builder.size);
        params.leftMargin = builder.left;
        params.topMargin = builder.top;
        // Both activity and view must be set before build(). android.R.id.content is a
        // FrameLayout, so these FrameLayout margins position the view.
        final ViewGroup root = builder.activity.findViewById(android.R.id.content);
        root.addView(view, params);
        view.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY, startX, startY;
            boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates keep the finger's offset steady while the view
                        // itself moves. getX and getY record where the view sat in its parent at
                        // the start.
                        downX = e.getRawX();
                        downY = e.getRawY();
                        startX = v.getX();
                        startY = v.getY();
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                        // Once any move passes 10 pixels, the gesture stays a drag. For example,
                        // dx 12 followed by dx 3 still leaves moved true.
                        moved |= Math.abs(dx) > 10 || Math.abs(dy) > 10;
                        v.setX(startX + dx);
                        v.setY(startY + dy);
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            v.performClick();
                        } else if (needNearEdge) {
                            // The side is chosen by the view's centre. With root width 1080 and a
                            // 150 view at x 400, the centre is 475 < 540, so it goes to x 0. At x
                            // 600 it goes to 1080-150=930.
                            boolean left = v.getX() + v.getWidth() / 2f < root.getWidth() / 2f;
                            v.animate().x(left ? 0 : root.getWidth() - v.getWidth()).setDuration(150).start();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private View view;
        private int left;
        private int top;
        /**
         * The side length defaults to 150 pixels when setSize is never called. left and top
         * default to 0.
         */
        private int size = 150;
        private boolean needNearEdge;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setDefaultLeft(int left) {
            this.left = left;
            return this;
        }

        public Builder setDefaultTop(int top) {
            this.top = top;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SonnyJackDragView build() {
            return new SonnyJackDragView(this);
        }
    }
}
