package com.belvora.ghtyhyj.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base for screens that take their layout from getContentId: sets it, binds views, then runs the
 * init hooks, as BaseFragment does for fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        initWidget();
        initClick();
    }

    protected abstract int getContentId();

    protected void initWidget() {
    }

    protected void initClick() {
    }
}
