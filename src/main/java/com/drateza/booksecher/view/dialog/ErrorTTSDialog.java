/*
 * Two-button dialog for a speech problem on a BookChapterActivity, where each button only calls
 * into the activity: confirm calls toTtsSettings and cancel calls toStartSpeek.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drateza.booksecher.R;
import com.drateza.booksecher.demo.BookChapterActivity;

/**
 * @Description: 语音问题 dialog
 */

public class ErrorTTSDialog extends Dialog {
    private BookChapterActivity context;

    public ErrorTTSDialog(BookChapterActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_tts);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onViewClicked(View view) {
        // Neither branch calls dismiss, so the dialog stays on screen unless the activity closes
        // it.
        switch (view.getId()) {
            case R.id.confirm:
                context.toTtsSettings();
                break;
            case R.id.cancel:
                context.toStartSpeek();
                break;
            default:
        }
    }
}
