/*
 * Hosts SearchFragment alone in a bare screen, through Screens.fragment, with no title bar of its
 * own.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drateza.booksecher.fragment.SearchFragment;

/**
 * The search screen: the search tab's page on its own.
 */
public class SearchActivity extends AppCompatActivity {

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens.fragment adds the fragment only when there is no saved state, so the restored
        // one is not duplicated.
        Screens.fragment(this, savedInstanceState, new SearchFragment());
    }
}
