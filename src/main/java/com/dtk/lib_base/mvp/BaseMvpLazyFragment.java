package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * A page of a pager with a presenter, loaded lazily: inflates its layout, binds its views, attaches
 * the presenter from initPresenter(), then runs initView(view), which sets isPrepared. The pager's
 * setUserVisibleHint sets isVisibleToUser and, when the page becomes visible, calls lazyLoad(). The
 * presenter detaches when the view is destroyed.
 */
public abstract class BaseMvpLazyFragment extends Fragment implements BaseView {
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    private BasePresenter presenter;

    protected abstract BasePresenter initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(view);
        return view;
    }

    public BasePresenter getPresenter() {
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
        if (getContext() != null) {
            Toast.makeText(getContext(), String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
