/*
 * Observes a stream of cached beans. It hands each value to three empty hooks, which a subclass
 * overrides to receive the cache, and logs errors at debug level.
 */
package com.android.widget.cache;

import com.android.widget.utils.logger.KLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 读取缓存的 Observer：缓存中的 bean 到达时依次回调 onCacheResult、onSuccess、onResult，
 * 子类按需重写其一。缓存为空时 RxJava 以错误结束（onNext 不接受 null），走 onError。
 */
public class CacheObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // The hooks run in this order for every item. A subclass overriding two of them receives
        // the same value twice.
        onCacheResult(t);
        onSuccess(t);
        onResult(t);
    }

    public void onCacheResult(T t) {
    }

    public void onSuccess(T t) {
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        KLog.debug("CacheObserver", "no cache: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
