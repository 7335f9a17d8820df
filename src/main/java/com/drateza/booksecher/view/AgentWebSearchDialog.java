package com.drateza.booksecher.view;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.activity.AgentwebActivity;

/**
 * The one-tap filter's result: how many hits the whole-web search found, and a button to list
 * them.
 */
public class AgentWebSearchDialog extends Dialog {

    public AgentWebSearchDialog(final AgentwebActivity activity, String count) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "筛选出" + count + "个结果");
        DialogViews.button(column, "查看结果").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.toJump();
            }
        });
    }
}
