package com.belvora.ghtyhyj.activity;

import com.belvora.ghtyhyj.ad.activity.NewsWebActivity;

/**
 * Shows the privacy statement ("flg" 1) or the user agreement ("flg" 2) that ship with the app,
 * under the "title" extra.
 */
public class WebActivity extends NewsWebActivity {

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getPageUrl() {
        return getIntent().getIntExtra("flg", 1) == 1 ? "file:///android_asset/privacy.html"
                : "file:///android_asset/user_agreement.html";
    }
}
