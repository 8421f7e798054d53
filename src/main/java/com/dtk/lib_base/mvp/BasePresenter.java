package com.dtk.lib_base.mvp;

import com.dtk.lib_base.entity.BaseResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds its view while attached and the requests it started, which end when the view detaches.
 */
public class BasePresenter<V extends BaseView> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear, not dispose, so the composite still takes requests after a later attachView.
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs a server call off the main thread and hands its data, on the main thread, to the view
     * while it is attached; a failure goes to the view's onError.
     */
    protected <T> void request(Observable<BaseResult<T>> call, Consumer<T> onData) {
        // The subscription is kept so that detachView ends it.
        addDisposable(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only data is handed on: the answer's code and msg are not looked at, and
                    // data may be null.
                    if (view != null) {
                        onData.accept(result.getData());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onError(throwable);
                    }
                }));
    }
}
