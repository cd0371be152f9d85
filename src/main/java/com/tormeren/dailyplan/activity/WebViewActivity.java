package com.tormeren.dailyplan.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tormeren.dailyplan.R;

/**
 * 网页页面: shows the "title" extra and loads the "url" extra.
 */
public class WebViewActivity extends BaseActivity {
    TextView tv_title;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        tv_title = findViewById(R.id.tv_title);
        webview = findViewById(R.id.webview);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        tv_title.setText(getIntent().getStringExtra("title"));
        // Links and redirects stay in this page rather than opening a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
