package com.evbevan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A screen that listens to its own clicks: reads its intent and tag, sets and binds its layout,
 * then runs initPresenter, initView, initData and loadData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String globalTag = "";

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    protected void initIntentTag() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read first so that initIntentTag can already use it.
        intent = getIntent();
        initIntentTag();
        // The layout is set before binding, because ButterKnife looks its views up in this layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Subclass hooks run only after the views are bound, in this fixed order.
        initPresenter();
        initView(savedInstanceState);
        initData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy, while the bound views are still held.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
