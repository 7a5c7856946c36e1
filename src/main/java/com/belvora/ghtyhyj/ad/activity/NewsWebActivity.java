/*
 * A web screen built on BaseActivity: it uses the activity_web layout, and initWidget wires the
 * back arrow, sets the title and loads a page. The title and address come from getPageTitle and
 * getPageUrl, which subclasses override to show other pages.
 */
package com.belvora.ghtyhyj.ad.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvora.ghtyhyj.R;

/**
 * Shows the page named by the "url" extra under a title bar whose back closes it.
 */
public class NewsWebActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ImageView back = findViewById(R.id.toolBar_onBack);
        back.setImageResource(R.mipmap.on_back_black);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolBar_title)).setText(getPageTitle());
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getPageUrl());
    }

    protected String getPageTitle() {
        return "资讯详情";
    }

    protected String getPageUrl() {
        // Null when the intent carries no such extra.
        return getIntent().getStringExtra("url");
    }
}
