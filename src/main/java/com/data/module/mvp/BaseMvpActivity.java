/*
 * Base activity that builds its presenter in onCreate through the subclass's createPresenter,
 * attaches itself as that presenter's view, then calls initView. Each later lifecycle callback
 * (start, resume, pause, save state, stop, destroy) first runs the framework's own handling and
 * then forwards to the presenter. The presenter field is set before initView runs, so subclasses
 * can use it there. The IErrorView callbacks are empty defaults for subclasses to override.
 */
package com.data.module.mvp;

import android.os.Bundle;

import com.common.module.base.BaseActivity;

import java.util.Objects;

/**
 * <P>描述：只需要将MVP中的P层自己处理,重写一下{@link #createPresenter()}并返回对应的P层对象<p>
 * <p>当View也要主动管理生命周期的时候需要手动重写{@link #onCreate(Bundle)}方法<p>
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity implements IErrorView {

    public P presenter;

    /**
     * 获取mvp的Presenter
     *
     * @return 返回的类型
     */
    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter runs only after super.onCreate, and a null result stops creation with a
        // NullPointerException carrying the hint message.
        presenter = createPresenter();
        Objects.requireNonNull(presenter, "Presenter is null! Do you return null in createPresenter()?");
        presenter.attachView(this, savedInstanceState);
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
            // The view is detached before the presenter's own onDestroy, so that cleanup already
            // sees no view; false is passed for backHome.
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

    @Override
    public void showMessage(String message) {

    }
}
