/*
 * Static helpers that load images into an ImageView through Glide. Loads from a string source use
 * shared options that cache on disk and can centre-crop. Many entry points are aliases that
 * forward to loadImage. Resource loads can attach LoopCountListener, which limits how often an
 * animated gif plays. Drawable and Bitmap loads use Glide's defaults without those options.
 */
package com.common.module.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 用 Glide 把网络图片、本地文件、资源或 Bitmap 显示到 ImageView。
 * 默认按 centerCrop 铺满控件；centerCrop 为 false 时不裁剪，按控件的 scaleType 显示。
 */
public class GlideUtils {

    /**
     * 加载用的选项：磁盘缓存原图和结果，centerCrop 为 true 时裁剪铺满。
     */
    public static RequestOptions buildOptions(boolean centerCrop) {
        // DiskCacheStrategy.ALL stores both the fetched source data and the transformed result on
        // disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // A new options object is built on every call, so a caller can add placeholder or error
        // settings without touching other loads.
        return centerCrop ? options.centerCrop() : options;
    }

    /**
     * Alias of buildOptions, for callers that apply the options to their own requests.
     */
    public static RequestOptions getRequestOptions(boolean centerCrop) {
        return buildOptions(centerCrop);
    }

    /**
     * 加载图片（网络地址或本地路径），centerCrop 铺满。
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(buildOptions(true)).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, boolean centerCrop) {
        Glide.with(context).load(url).apply(buildOptions(centerCrop)).into(imageView);
    }

    /**
     * 加载图片，加载中和失败时显示 placeholder。
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // The same resource serves as the placeholder while loading and as the error image, so a
        // failed load leaves the placeholder on screen.
        Glide.with(context).load(url).apply(buildOptions(true).placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * Alias of the placeholder overload of loadImage.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    /**
     * Alias of the placeholder overload of loadImage.
     */
    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    /**
     * Alias of the three-argument loadImage: centre-cropped, disk-cached, no placeholder.
     */
    public static void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * Alias of the three-argument loadImage.
     */
    public static void loadUrl(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * 圆角图片：圆角由控件自己画，这里只负责铺满加载。
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url) {
        // No rounding transform is applied, so the result is identical to loadImage.
        loadImage(context, imageView, url);
    }

    /**
     * 加载资源图片；是动图（gif）时只播放 loopCount 遍。
     */
    public static void loadImage(Context context, ImageView imageView, int resId, int loopCount) {
        // Without asGif, Glide chooses the decoder. The listener acts only when the result is a
        // GifDrawable, so still images load unchanged.
        Glide.with(context).load(resId).listener(new LoopCountListener<Drawable>(loopCount)).into(imageView);
    }

    /**
     * 以动图方式加载 gif 资源，播放 loopCount 遍后停在最后一帧。
     */
    public static void loadGif(Context context, ImageView imageView, int resId, int loopCount) {
        // asGif makes the result a GifDrawable, which matches the listener's type parameter.
        Glide.with(context).asGif().load(resId).listener(new LoopCountListener<GifDrawable>(loopCount)).into(imageView);
    }

    /**
     * 加载 drawable 资源（位图或 xml 均可）。
     */
    public static void loadDrawable(Context context, ImageView imageView, int resId) {
        // None of buildOptions is applied here, so there is no centre crop and no explicit
        // disk-cache setting.
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 显示内存里的 Bitmap（不写磁盘缓存）。
     */
    public static void b(Context context, ImageView imageView, Bitmap bitmap) {
        // Uses the Bitmap object itself as the model, with none of buildOptions applied.
        Glide.with(context).load(bitmap).into(imageView);
    }

    /**
     * 资源加载好后，若是 gif 则设定播放遍数。
     */
    public static class LoopCountListener<T> implements RequestListener<T> {

        /**
         * Value passed to GifDrawable.setLoopCount, the number of times the gif plays.
         */
        public final int loopCount;

        public LoopCountListener(int loopCount) {
            this.loopCount = loopCount;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            // Returning false lets Glide carry on with its normal failure handling, such as
            // showing an error drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            // Only gif results get a loop count; any other resource passes through untouched.
            if (resource instanceof GifDrawable) {
                ((GifDrawable) resource).setLoopCount(loopCount);
            }
            // Returning false means Glide still puts the resource on the target itself.
            return false;
        }
    }
}
