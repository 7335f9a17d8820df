/*
 * A ScrollView under its own type, adding no behaviour beyond the two-argument layout constructor.
 */
package com.drateza.booksecher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The search page's scrolling column.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
