package com.dtk.lib_base.mvp;

/**
 * What every MVP view offers its presenter: a loading state and an error.
 */
public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    /**
     * BasePresenter.request calls this when the call fails, never for a BaseResult code.
     */
    void onError(Throwable throwable);
}
