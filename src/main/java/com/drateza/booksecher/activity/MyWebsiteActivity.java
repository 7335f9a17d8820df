package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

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
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.custom, new FindFragment()).commit();
        }
    }
}
