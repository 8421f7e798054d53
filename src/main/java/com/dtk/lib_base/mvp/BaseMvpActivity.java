package com.dtk.lib_base.mvp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dtk.lib_base.statusbar.StatusBarUtil;

import butterknife.ButterKnife;
import io.reactivex.disposables.Disposable;

/**
 * An activity with a presenter: sets its layout, gives it the default setup unless it opts out,
 * binds its views, attaches the presenter, then runs initView(); the presenter detaches when the
 * activity is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected Context context;
    private P presenter;

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getLayoutId());
        if (useDefaultSetup()) {
            StatusBarUtil.setColor(this, Color.WHITE);
            StatusBarUtil.setLightMode(this);
        }
        ButterKnife.bind(this);
        // Attached before initView, so initView may already start requests through the presenter.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
    }

    /**
     * The default setup is a white status bar with dark icons, for screens with a white top bar;
     * a screen that lays out its own title bar under the status bar returns false.
     */
    protected boolean useDefaultSetup() {
        return true;
    }

    public P getPresenter() {
        return presenter;
    }

    protected void addDisposable(Disposable disposable) {
        // Without a presenter the disposable is not kept anywhere.
        if (presenter != null) {
            presenter.addDisposable(disposable);
        }
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        // String.valueOf shows "null" for an error without a message instead of throwing.
        Toast.makeText(this, String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Detaching first clears pending requests, so none reaches the view while it is torn down.
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
