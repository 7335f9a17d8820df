/*
 * Bottom sheet that lets the user pick the ordinary or the regular purify option, then forwards
 * the choice to the screen that opened it. isChapter decides the target: true routes to
 * BookChapterActivity, false to ChapterPurifyActivity, so the context must be of the matching
 * type. id and the selection are read only when a button is pressed, so setId and setSelect take
 * effect any time before the click.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.ChapterPurifyActivity;
import com.drateza.booksecher.demo.BookChapterActivity;

/**
 * @Description: 选择净化类型 dialog
 */

public class ChapterPurifyStypeDialog extends Dialog {

    @BindView(R.id.tv_ordinary)
    TextView tvOrdinary;
    @BindView(R.id.tv_regular)
    TextView tvRegular;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    Context context;
    /**
     * Stays -1 until setId is called and is passed unchanged to the target screen's methods.
     */
    private long id = -1;
    private String bookid;
    private boolean isChapter;
    private String mSelectStr;

    public ChapterPurifyStypeDialog(Context context, String bookid, boolean isChapter) {
        super(context, R.style.ShapreDialog);
        this.context = context;
        this.bookid = bookid;
        this.isChapter = isChapter;
    }

    public ChapterPurifyStypeDialog(Context context, String bookid, boolean isChapter, String mSelectStr) {
        super(context, R.style.ShapreDialog);
        this.context = context;
        this.bookid = bookid;
        this.isChapter = isChapter;
        this.mSelectStr = mSelectStr;
    }

    /**
     * Runs after setContentView in onCreate; it stretches the window to full width, sizes its
     * height to the content and pins it to the bottom edge.
     */
    private void setUpWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chapter_purify_stype);
        ButterKnife.bind(this);

        setUpWindow();
    }

    @OnClick({R.id.tv_ordinary, R.id.tv_regular, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ordinary:
                // Only the chapter screen receives mSelectStr; the purify screen is given just the
                // id.
                if (isChapter)
                    ((BookChapterActivity) context).showPurifyDialog(id,mSelectStr);
                else
                    ((ChapterPurifyActivity) context).showPurifyDialog(id);
                dismiss();
                break;
            case R.id.tv_regular:
                // On the chapter screen the regular option calls showHint, while the purify screen
                // opens its regular purify dialog with the id.
                if (isChapter)
                    ((BookChapterActivity) context).showHint();
                else
                    ((ChapterPurifyActivity) context).showPurifyRegularDialog(id);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelect(String select) {
        this.mSelectStr = select;
    }
}
