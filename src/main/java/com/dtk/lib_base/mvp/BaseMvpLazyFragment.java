package com.dtk.lib_base.mvp;

/**
 * A page of a pager with a presenter, loaded lazily: as BaseMvpFragment, with the presenter from
 * initPresenter(); initView(view) sets isPrepared. The pager's setUserVisibleHint sets
 * isVisibleToUser and, when the page becomes visible, calls lazyLoad().
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment<BasePresenter> {
    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    protected abstract BasePresenter initPresenter();

    protected abstract void lazyLoad();

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can come before onCreateView, so lazyLoad must check isPrepared itself.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Runs each time the page becomes visible; lazyLoad decides whether to load again.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so that visibility changes skip loading until the view is made again.
        isPrepared = false;
        super.onDestroyView();
    }
}
