/*
 * Asks for the code twice and checks it in the button handler. The handler requires exactly four
 * digits and two matching entries, then saves a Lock through BookRepository and closes the screen.
 * Each failed check shows a toast and keeps the screen open.
 */
package com.drateza.booksecher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drateza.booksecher.bean.Lock;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.DialogViews;

/**
 * Sets the private-mode lock: a code of four digits, typed twice; the My tab's toggle then turns
 * private mode on.
 */
public class SetLockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, "设置密码锁");
        final EditText code = new EditText(this);
        final EditText again = new EditText(this);
        // A numeric keypad with masked input; the second field copies the same type.
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        again.setInputType(code.getInputType());
        code.setHint("输入4位数字密码");
        again.setHint("再次输入密码");
        root.addView(code);
        root.addView(again);
        DialogViews.button(root, "确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String first = code.getText().toString();
                // matches needs the whole string to fit, so "123" and "12345" are both rejected.
                if (!first.matches("\\d{4}")) {
                    ToastUtils.showSingleToast("请输入4位数字密码");
                } else if (!first.equals(again.getText().toString())) {
                    ToastUtils.showSingleToast("两次输入的密码不一致");
                } else {
                    // Saves the lock with a null first argument and the typed code.
                    BookRepository.getInstance().saveLock(new Lock(null, first));
                    ToastUtils.showSingleToast("密码锁已设置");
                    finish();
                }
            }
        });
    }
}
