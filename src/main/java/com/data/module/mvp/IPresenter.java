package com.data.module.mvp;

import android.os.Bundle;

/**
 * mvp框架P
 *
 */
public interface IPresenter<V extends BaseView> {
    //在onResume方法中被调用
    void onResume();

    //在onPause方法中被调用
    void onPause();

    //在onDestroy方法中被调用
    void onDestroy();

    //绑定view，一般在初始化中调用该方法
    void attachView(V view, Bundle savedInstanceState);

    //在onSavaInstanceState中被调用
    void onSaveState(Bundle outState);

    //解除绑定view，一般在onDestroy中调用
    void detachView(boolean backHome);

    //当Activity的onStart方法被调用时当前方法也被调用
    void onStart();

    //当Activity的onStop方法被调用时当前方法也被调用
    void onStop();

}
