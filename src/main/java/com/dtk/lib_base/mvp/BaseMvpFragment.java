/*
 * Gives each fragment page the same lifecycle wiring as the activity base. The presenter lives
 * from onCreateView to onDestroyView, so it follows the view, not the fragment. The loading hooks
 * do nothing by default, and errors become a short toast.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * A fragment with a presenter: inflates its layout, binds its views, attaches the presenter, then
 * runs initView(view); the presenter detaches when the view is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {
    private P presenter;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(View view);

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // A new presenter is made each time the view is created; null is allowed, and then nothing
        // is attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs last so the bound views and the presenter are ready for it.
        initView(view);
        return view;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Once the fragment is detached getContext returns null, so the error is dropped; a null
        // message shows as "null".
        if (getContext() != null) {
            Toast.makeText(getContext(), String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching first clears the presenter's requests, so none calls back into views being
        // unbound.
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
