/*
 * Sets up the whole process at start: the shared instance, a string cache, cache and crash
 * helpers, a route to the password login page, and default refresh header and footer. It also
 * keeps the pages that BaseActivity adds on create and removes on destroy, in opening order.
 * getTopActivity and finishAllActivities read that list.
 */
package com.common.module.base;

import android.app.Activity;
import android.app.Application;
import android.widget.ProgressBar;

import com.android.widget.cache.CacheHelper;
import com.common.module.util.arouter.ArouterUtils;
import com.common.module.util.cache.CacheUtil;
import com.data.module.util.CrashHandler;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：启动时准备缓存、崩溃处理和页面路由，并记下打开着的页面，便于一次全部关闭。
 */
public class DifApplication extends Application {

    /**
     * Assigned at the start of onCreate; getInstance returns null before then.
     */
    public static DifApplication instance;

    /**
     * 按 key 存取的字符串缓存，启动时创建。
     */
    public static CacheUtil cacheUtil;

    /**
     * 打开着的页面，按打开的先后排列。
     */
    public final List<Activity> activities = new ArrayList<>();

    public static DifApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        cacheUtil = new CacheUtil(this);
        CacheHelper.init(this);
        CrashHandler.getInstance().init(this);
        // Links the route path string to the login activity class for the app's router.
        ArouterUtils.addRoute("/flowernine/activity/loginRegister/FNLoginPwdActivity", FNLoginPwdActivity.class);
        // 刷新布局默认的头部、底部（SmartRefreshLayout 1.x 自带，2.x 内核不带）：没有它们，下拉刷新、上拉加载开始后结束不了
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
        // These creators are static defaults, so they apply to every SmartRefreshLayout that has
        // no header or footer of its own.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)) {
            @Override
            public boolean setNoMoreData(boolean noMoreData) {
                // 没有更多时底部不变，照样收起
                return true;
            }
        });
    }

    public void addActivity(Activity activity) {
        // Adding the same page twice leaves a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing a page that is not in the list does nothing.
        activities.remove(activity);
    }

    /**
     * 最后打开、还没关闭的页面，没有时返回 null。
     */
    public Activity getTopActivity() {
        // Scans from the newest page. With pages A, B, C where C is finishing, B is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭所有打开着的页面，即退出应用。
     */
    public static void finishAllActivities() {
        if (instance == null) {
            return;
        }
        // Iterates over a copy, so the loop never sees the list change, even if a finish leads to
        // removeActivity.
        List<Activity> open = new ArrayList<>(instance.activities);
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, so the later removeActivity calls from each page's
        // onDestroy find nothing to remove.
        instance.activities.clear();
    }
}
