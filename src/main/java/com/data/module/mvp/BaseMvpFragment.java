/*
 * Fragment counterpart of the activity base class. onCreate asks the subclass for a presenter,
 * attaches this fragment as its view and calls initView. The lifecycle overrides relay start,
 * resume, pause, stop, save state and destroy to the presenter, each after the framework's own
 * handling. The success, load-error and error-code callbacks are empty defaults for subclasses to
 * override.
 */
package com.data.module.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.common.module.base.BaseFragment;

import java.util.Objects;

/**
 * mvp模式的Fragment基类
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends BaseFragment implements IErrorView {
    public P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // A null return from createPresenter fails here instead of being silently skipped in
        // later callbacks.
        Objects.requireNonNull(presenter, "Presenter is null! Do you return null in createPresenter()?");
        presenter.attachView(this, savedInstanceState);
        // initView runs after attachView, so the presenter is already bound when subclasses build
        // their UI here.
        initView();
    }

    /**
     * 初始化View
     */
    public void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //防止内存泄漏
        if (null != presenter) {
            // The view is detached before the presenter's onDestroy, so the presenter's cleanup
            // runs with the view already cleared; false is passed for backHome.
            presenter.detachView(false);
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != presenter) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != presenter) {
            presenter.onSaveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != presenter) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != presenter) {
            presenter.onStop();
        }
    }

    @Override
    public void onSuccess(String params) {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void showErrorCode(String message, int code) {

    }
}
