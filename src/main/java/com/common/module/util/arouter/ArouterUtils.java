/*
 * Maps path strings to activity classes registered with addRoute and opens them with an explicit
 * Intent. navigate looks up the path, then starts the activity from the top activity, or from the
 * application in a new task when there is no top activity.
 */
package com.common.module.util.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.module.base.DifApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 按路径打开页面。路径对应的页面在应用启动时用 addRoute 登记（ARouter 在运行时扫描 dex 找路由，
 * 这里不依赖扫描），打开时用 Intent 启动。
 */
public class ArouterUtils {

    /**
     * Shared by every caller; calling addRoute again with the same path replaces the class stored
     * earlier.
     */
    private static final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    public static void addRoute(String path, Class<? extends Activity> activity) {
        routes.put(path, activity);
    }

    /**
     * 打开 path 对应的页面；从最上面的页面启动，没有页面时从应用启动新任务。未登记的路径不做任何事。
     */
    public static void navigate(String path) {
        Class<? extends Activity> target = routes.get(path);
        if (target == null) {
            Log.w("ArouterUtils", "没有登记的路径: " + path);
            return;
        }
        DifApplication application = DifApplication.getInstance();
        Context context = application.getTopActivity();
        Intent intent;
        if (context == null) {
            intent = new Intent(application, target);
            // Starting an activity from the application context, which is not an activity,
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context = application;
        } else {
            intent = new Intent(context, target);
        }
        context.startActivity(intent);
    }
}
