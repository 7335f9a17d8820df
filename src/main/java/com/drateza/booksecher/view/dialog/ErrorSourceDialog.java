/*
 * Two-button dialog shown for a source error on a BookChapterActivity: confirm calls toSource and
 * closes, and cancel just closes. The layout is set and bound in onCreate, so the click handler
 * takes effect only from the first show onward.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drateza.booksecher.R;
import com.drateza.booksecher.demo.BookChapterActivity;

/**
 * @Description: 书源错误 dialog
 */

public class ErrorSourceDialog extends Dialog {

    private BookChapterActivity context;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    public ErrorSourceDialog(BookChapterActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_source);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.confirm, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // toSource runs before dismiss, so the activity acts while this dialog is still on
                // screen.
                context.toSource();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
        }
    }
}
