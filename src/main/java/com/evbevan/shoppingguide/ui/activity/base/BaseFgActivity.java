package com.evbevan.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A screen hosting fragments that listens to its own clicks: sets and binds its layout, then runs
 * createPresenter, initView, initData and initListener in that order.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    public abstract int getLayoutId();

    public void createPresenter() {
    }

    protected void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind can find its views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The hooks run after binding, in this fixed order; initData alone receives the saved
        // state.
        createPresenter();
        initView();
        initData(savedInstanceState);
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
