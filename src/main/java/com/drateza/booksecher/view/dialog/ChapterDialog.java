/*
 * Shows a chapter list in a ListView inside a dialog whose only other control is a cancel button.
 * The layout is inflated and attached in the constructor, so show(List) can be called straight
 * after construction. The adapter is created on the first such call and reused afterwards.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.demo.CateListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 切换章节 dialog
 */

public class ChapterDialog extends Dialog {

    Activity context;
    TextView tv_cancel;
    ListView lv_source;

    CateListAdapter adapter;
    /**
     * Holds the list last passed to show(List); it starts empty and is replaced by reference on
     * each call, not copied into.
     */
    List<BookChapterBean> list = new ArrayList<>();

    public ChapterDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_chapter, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        lv_source = view.findViewById(R.id.lv_source);
        setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing else happens here because the content view is already set in the constructor.
        super.onCreate(savedInstanceState);
    }

    /**
     * The first call builds the adapter from the given list. Later calls hand the given list to
     * the existing adapter before showing.
     */
    public void show(List<BookChapterBean> list) {
        this.list = list;
        if (adapter == null) {
            adapter = new CateListAdapter(list, context);
            lv_source.setAdapter(adapter);
        } else {
            adapter.setList(list);
        }
        show();
    }

}
