package com.mivavio.flowernine.util.videoUtil.videoview;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.IjkVideoView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The player of the real-time page's video rows. With the cache enabled, a video that has a copy
 * in the app's cache (cache/video-cache, named by the MD5 of its url) is played from that copy
 * instead of the network.
 */
public class CacheIjkVideoView extends IjkVideoView {

    public boolean cacheEnabled;

    public CacheIjkVideoView(Context context) {
        super(context);
    }

    public CacheIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void setUrl(String url) {
        // Only http or https urls are looked up; local paths and other schemes play as given.
        if (cacheEnabled && url != null && url.startsWith("http")) {
            File cached = getCacheFile(getContext(), url);
            if (cached.exists()) {
                super.setUrl(cached.getAbsolutePath());
                return;
            }
        }
        super.setUrl(url);
    }

    /**
     * Where the cached copy of url is kept.
     */
    public static File getCacheFile(Context context, String url) {
        // The file name is 32 hex digits of MD5, or a hashCode number when MD5 fails.
        return new File(new File(context.getCacheDir(), "video-cache"), md5(url));
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x restores the leading zeros BigInteger drops, so a digest starting 0x0f still
            // gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // The fallback name can be negative, e.g. "-123".
            return String.valueOf(text.hashCode());
        }
    }
}
