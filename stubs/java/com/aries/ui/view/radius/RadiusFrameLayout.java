package com.aries.ui.view.radius;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for UIWidget's RadiusFrameLayout: a FrameLayout with rounded corners whose background
 * colour is set through its delegate.
 */
public class RadiusFrameLayout extends FrameLayout {

    private final Delegate delegate = new Delegate();

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public class Delegate {
        public Delegate setBackgroundColor(int color) {
            GradientDrawable drawable = new GradientDrawable();
            // The radius is fixed at 8dp here, whereas UIWidget reads it from layout attributes.
            drawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            drawable.setColor(color);
            setBackground(drawable);
            return this;
        }
    }
}
