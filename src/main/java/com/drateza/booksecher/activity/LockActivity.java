/*
 * Shows a numeric password field and a confirm button. A click compares the entry with the Lock
 * stored in BookRepository and, on a match, calls setCheck on the static MyFragment instance if
 * there is one, then closes.
 */
package com.drateza.booksecher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drateza.booksecher.bean.Lock;
import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.DialogViews;

/**
 * Asks for the lock code to turn private mode off; a wrong code is refused.
 */
public class LockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, "输入密码");
        final EditText code = new EditText(this);
        // The number class with the password variation gives a digit keypad and masks the entry.
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        code.setHint("输入密码");
        root.addView(code);
        DialogViews.button(root, "确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lock lock = BookRepository.getInstance().getLock();
                // A missing Lock counts as a wrong code. equals is exact, so "0123" and "123"
                // differ.
                if (lock == null || !lock.getPassword().equals(code.getText().toString())) {
                    ToastUtils.showSingleToast("密码错误");
                    return;
                }
                // The static field may be null; the screen still closes on a correct code.
                if (MyFragment.myFragment != null) {
                    MyFragment.myFragment.setCheck();
                }
                finish();
            }
        });
    }
}
