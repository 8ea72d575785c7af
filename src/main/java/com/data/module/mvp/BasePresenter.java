/*
 * Default presenter that holds its view through a WeakReference, so it does not keep a destroyed
 * activity or fragment reachable. attachView and detachView delegate to the final bindView and
 * clearView, and the lifecycle hooks are empty for subclasses to override.
 */
package com.data.module.mvp;

import android.os.Bundle;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> implements IPresenter<V> {
    public WeakReference<V> view;

    @Override
    public void attachView(V view, Bundle savedInstanceState) {
        bindView(view, savedInstanceState);
    }

    @Override
    public void detachView(boolean backHome) {
        clearView(backHome);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public final void bindView(V view, Bundle savedInstanceState) {
        this.view = new WeakReference<V>(view);
    }

    public final void clearView(boolean backHome) {
        if (null != view) {
            this.view.clear();
            this.view = null;
        }
    }

    public V getView() {
        // This throws a NullPointerException if called before bindView or after clearView; check
        // isViewAttached first.
        return view.get();
    }

    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }
}
