/*
 * Hosts FindFragment alone in a bare screen, through Screens.fragment, without the page frame's
 * title bar.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drateza.booksecher.fragment.FindFragment;

/**
 * My websites: the find tab's page on its own.
 */
public class MyWebsiteActivity extends AppCompatActivity {

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, MyWebsiteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens.fragment adds the fragment only on a fresh start, so a recreated screen keeps
        // the one the fragment manager restores.
        Screens.fragment(this, savedInstanceState, new FindFragment());
    }
}
