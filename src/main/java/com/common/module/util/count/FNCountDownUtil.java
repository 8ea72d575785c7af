/*
 * Wraps Android's CountDownTimer behind chained setters. The setters only record the total time,
 * the interval and the two callbacks. start cancels any timer still running, then builds a new one
 * from the values held at that moment. Instances come fresh from create or are shared through
 * getInstance. cancel stops both the ticks and the finish callback.
 */
package com.common.module.util.count;

import android.os.CountDownTimer;

/**
 * 倒计时：设好总时长和间隔后 start，每个间隔回调一次剩余毫秒，到时回调结束。
 * 界面的变化（按钮不可点、显示剩余秒数、恢复）由调用方在回调里做。
 */
public class FNCountDownUtil {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    public static FNCountDownUtil instance;

    private long millisInFuture;
    /**
     * Milliseconds between onTick calls when no interval is set.
     */
    private long countDownInterval = 1000L;
    private TickDelegate tickDelegate;
    private FinishDelegate finishDelegate;
    private CountDownTimer timer;

    /**
     * 新建一个倒计时。
     */
    public static FNCountDownUtil create() {
        return new FNCountDownUtil();
    }

    /**
     * 共用的倒计时；再次 start 时先停掉还在走的那次。
     */
    public static FNCountDownUtil getInstance() {
        if (instance == null) {
            instance = new FNCountDownUtil();
        }
        return instance;
    }

    public FNCountDownUtil setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public FNCountDownUtil setTotalTime(long totalTime) {
        return setMillisInFuture(totalTime);
    }

    public FNCountDownUtil setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    public FNCountDownUtil setInterval(long interval) {
        return setCountDownInterval(interval);
    }

    public FNCountDownUtil setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
        return this;
    }

    public FNCountDownUtil setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
        return this;
    }

    public void start() {
        // Cancelling first means that two start calls in a row leave only one timer running.
        cancel();
        // Copying the callbacks to locals means later setter calls affect only the next start, not
        // the timer being built here.
        final TickDelegate tick = tickDelegate;
        final FinishDelegate finish = finishDelegate;
        // For example, with setTotalTime(60000) and the default interval, onTick is called about
        // once a second with the milliseconds left, and onFinish is called once at the end.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tick != null) {
                    tick.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field once the timer has finished lets a later cancel skip the
                // timer that is already done.
                timer = null;
                if (finish != null) {
                    finish.onFinish();
                }
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时，之后不再有回调（也不回调结束）。
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TickDelegate {
        void onTick(long millisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }
}
