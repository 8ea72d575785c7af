package com.mivavio.flowernine.util.videoUtil;

import com.common.module.base.DifApplication;
import com.mivavio.flowernine.util.videoUtil.videoview.CacheIjkVideoView;

/**
 * Keeps one player for the whole app, so a video can move between rows and screens without
 * starting over. It is made with the application context, so it outlives the screens using it.
 */
public class SeamlessPlayHelper {

    private static SeamlessPlayHelper instance;

    /**
     * One view for the whole process; every screen that shows it gets this same instance.
     */
    private final CacheIjkVideoView videoView;

    private SeamlessPlayHelper() {
        videoView = new CacheIjkVideoView(DifApplication.getInstance());
    }

    /**
     * Synchronized so that two first calls at once still create only one player.
     */
    public static synchronized SeamlessPlayHelper getInstance() {
        if (instance == null) {
            instance = new SeamlessPlayHelper();
        }
        return instance;
    }

    public CacheIjkVideoView getVideoView() {
        return videoView;
    }
}
