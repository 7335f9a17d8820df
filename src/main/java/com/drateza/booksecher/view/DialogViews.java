/*
 * Builds dialog content in code: column makes a white vertical LinearLayout 300 dp wide and sets
 * it as the dialog's content, and text, button and radio append views. Call column first, since
 * the other helpers add to the layout it returns.
 */
package com.drateza.booksecher.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Builds the plain content of the app's small dialogs: a white column of texts and buttons.
 */
public class DialogViews {

    public static LinearLayout column(Dialog dialog) {
        Context context = dialog.getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 16);
        column.setPadding(pad, pad, pad, pad);
        // Width is fixed in dp so the dialog keeps the same size across screens, while height
        // wraps its children.
        dialog.setContentView(column, new ViewGroup.LayoutParams(dp(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    public static TextView text(LinearLayout parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(0xff333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = dp(parent.getContext(), 8);
        view.setPadding(0, pad, 0, pad);
        parent.addView(view);
        return view;
    }

    public static TextView button(LinearLayout parent, String text) {
        // A button is a text row with centred red text and 12 dp side padding; it keeps the 8 dp
        // top and bottom padding from text.
        TextView view = text(parent, text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xffd52525);
        int pad = dp(parent.getContext(), 12);
        view.setPadding(pad, view.getPaddingTop(), pad, view.getPaddingBottom());
        return view;
    }

    public static RadioButton radio(RadioGroup group, String text) {
        RadioButton button = new RadioButton(group.getContext());
        // A generated id lets the RadioGroup track which button is checked.
        button.setId(View.generateViewId());
        button.setText(text);
        group.addView(button);
        return button;
    }

    static int dp(Context context, int dp) {
        // Truncates rather than rounds: 300 dp at density 2.625 is 787.5, giving 787 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
