/*
 * Builds the frames of the simple screens and sets each as the activity's content view. page()
 * gives a vertical white column topped by a red bar with a Back label, which finishes the
 * activity, and the title; callers add their own views to the returned column, below the bar.
 * fragment() hosts a single fragment, and label() makes the white bar texts.
 */
package com.drateza.booksecher.activity;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain frame of the app's simple screens: a red title bar with Back, over a white column.
 */
class Screens {

    static LinearLayout page(final Activity activity, String title) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xffd52525);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Turns 12dp into pixels: at density 2.0 the padding is 24 px.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = label(bar, "返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Leading spaces keep the title apart from "返回"; a null title gives an empty label.
        TextView titleView = label(bar, title == null ? "" : "   " + title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(bar);
        activity.setContentView(root);
        return root;
    }

    /** A screen that shows one page (a home tab) on its own. */
    static void fragment(Activity activity, Bundle savedInstanceState, Fragment page) {
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id so the fragment transaction can target it and so a restored
        // fragment finds it again.
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        // After recreation the fragment manager puts back the earlier fragment, so adding another
        // would show two.
        if (savedInstanceState == null) {
            activity.getFragmentManager().beginTransaction().add(android.R.id.custom, page).commit();
        }
    }

    /**
     * Appends a white 15sp text to the parent and returns it, so callers can attach a click
     * listener or resize it.
     */
    static TextView label(LinearLayout parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        parent.addView(view);
        return view;
    }
}
