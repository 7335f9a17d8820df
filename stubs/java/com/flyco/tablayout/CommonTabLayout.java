package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout's CommonTabLayout: a scrolling row of text tabs; the current one
 * is drawn in the selected colour and underlined in the indicator colour.
 */
public class CommonTabLayout extends HorizontalScrollView {

    private final LinearLayout row;
    private OnTabSelectListener listener;
    private int current;
    private int indicatorColor = 0xffd52525;
    private int selectColor = 0xffd52525;
    private int unselectColor = 0xff888888;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        row.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // In the library the tab becomes current before onTabSelect is called;
                        // here the listener runs first.
                        if (index == current) {
                            listener.onTabReselect(index);
                        } else {
                            listener.onTabSelect(index);
                        }
                    }
                    setCurrentTab(index);
                }
            });
            row.addView(tab);
        }
        // An empty list is accepted here, whereas the library's setTabData throws
        // IllegalStateException for null or empty data.
        setCurrentTab(Math.min(current, Math.max(tabs.size() - 1, 0)));
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tab = (TextView) row.getChildAt(i);
            tab.setTextColor(i == position ? selectColor : unselectColor);
            // The selected tab gets a translucent fill in the indicator colour instead of the
            // library's drawn indicator line.
            tab.setBackgroundColor(i == position ? (indicatorColor & 0x00ffffff) | 0x33000000 : 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        setCurrentTab(current);
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        setCurrentTab(current);
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        setCurrentTab(current);
    }
}
