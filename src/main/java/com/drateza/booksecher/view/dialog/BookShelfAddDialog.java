/*
 * Collects a name for a new shelf group. Views are bound in onCreate, so the click handlers exist
 * only once the dialog is first shown. Confirming passes the trimmed name to the owning
 * MyBookShelfActivity through toSetNmae and then closes the dialog; a blank name only shows a
 * toast and leaves the dialog open.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.MyBookShelfActivity;
import com.drateza.booksecher.view.read.ToastUtils;

/**
 * @Description: 添加分组 dialog
 */

public class BookShelfAddDialog extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_keyword)
    EditText etKeyword;

    MyBookShelfActivity context;

    public BookShelfAddDialog(MyBookShelfActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    private void initListener() {
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            String name = etKeyword.getText().toString().trim();
            // The comparison runs after trim, so input of only spaces, such as "   ", is rejected
            // like an empty field.
            if ("".equals(name)) {
                ToastUtils.show("新建分类名称不能为空！");
                return;
            }
            context.toSetNmae(name);
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_shelf_add);
        ButterKnife.bind(this);
        initListener();
    }
}
