/*
 * Opens the two rule lists from two buttons: both start ChapterPurifyActivity with the same false
 * and null arguments. Only the mode string differs, "净化" for purify rules and "替换" for replace
 * rules.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.view.DialogViews;

/**
 * The rule manager: the purify rules and the replace rules of all books.
 */
public class MyReplaceAndPurifyActivity extends AppCompatActivity {

    /**
     * Lets any Context open this screen without building the Intent itself.
     */
    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, MyReplaceAndPurifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, "净化和替换");
        DialogViews.button(root, "我的净化").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterPurifyActivity.jumpTo(MyReplaceAndPurifyActivity.this, "净化", false, null);
            }
        });
        DialogViews.button(root, "我的替换").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same call as the purify button, so ChapterPurifyActivity tells the two lists
                // apart by this string alone.
                ChapterPurifyActivity.jumpTo(MyReplaceAndPurifyActivity.this, "替换", false, null);
            }
        });
    }
}
