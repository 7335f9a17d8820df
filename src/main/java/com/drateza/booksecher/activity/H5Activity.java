/*
 * Shows a WebView that fills the page under the given title and loads the "url" extra into it.
 */
package com.drateza.booksecher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * A web page (extras "title", "url") under its title.
 */
public class H5Activity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, getIntent().getStringExtra("title"));
        webView = new WebView(this);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // -1 is MATCH_PARENT for both width and height.
        root.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and leaves the screen only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
