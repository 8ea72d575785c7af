/*
 * Builds bitmaps and saves them to the device gallery. addWatermark copies a source image onto a
 * new canvas and passes it to drawWatermark, which stamps a background graphic, a QR bitmap and
 * wrapped text at fixed pixel positions. captureViewBitmap renders a view at twice its size.
 * saveBitmap picks the storage path by platform level: a MediaStore insert on Android 11 and
 * later, otherwise a JPEG file in appDirectory followed by a media-scan broadcast. The toasts cast
 * the context to Activity, so callers must pass one.
 */
package com.common.module.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.view.View;

import com.android.widget.utils.logger.KLog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/** 保存bitmap到本地
 */
public class BitmapUtils {
    /**
     * A fixed folder under the external storage root, used only by the pre-Android 11 branch of
     * saveBitmap; it ends in a slash so file names are appended directly.
     */
    public static final String appDirectory = Environment.getExternalStorageDirectory().getPath() + "/com.example.albumapp/";

    /**
     * 给原图添加水印图片
     *
     * @param src      原图
     * @param qrBitmap
     * @return
     */
    public static Bitmap addWatermark(Context context, Bitmap src, Bitmap qrBitmap, String str) {
        int src_width = src.getWidth();
        int src_height = src.getHeight();
        //这里通过位图添加了个画布
        Bitmap xbitmap = Bitmap.createBitmap(src_width, src_height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(xbitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Both rectangles are the same size, so the source is copied over the whole new bitmap
        // without scaling and src itself is left unchanged.
        cv.drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()),
                new Rect(0, 0, xbitmap.getWidth(), xbitmap.getHeight()), paint);
        //将图片通过文字水印和二维码结合的方法将图片进行绘制
        drawWatermark(context, qrBitmap, cv, createWatermarkPaint(), str, 45, src_height / 5, src_width);

        //保存并恢复画布状态
        cv.save();
        cv.restore();

        return xbitmap;

    }

    /**
     * 添加文字水印和图片水印
     *
     * @param qrBitmap
     * @param cv
     * @param watermarkPaint
     * @param str
     * @param angle
     * @param dy
     * @param src_width
     */
    public static void drawWatermark(Context context, Bitmap qrBitmap, Canvas cv, TextPaint watermarkPaint, String str, int angle, int dy, int src_width) {
        // 处理文本
        // 创建绘制文本的StaticLayout
        final StaticLayout staticLayout = new StaticLayout(str, watermarkPaint, src_width - 20, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false);
        // 加载水印图片
        Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.mipmap.watermark_bg);

        // 设置水印位置
        int x = 330;
        // The graphic, the QR code and the text use fixed pixel coordinates that do not follow the
        // source size: background at (330, 790), QR at (490, 750), text origin at (353, 800). Only
        // the text adapts, wrapping at src_width minus 20.
        int y = 890 - 100;
        // 在图片上绘制水印
        Paint paint = new Paint();
        cv.drawBitmap(watermark, x, y, paint);
        // 加载二维码于图片水印图片
        cv.drawBitmap(qrBitmap, 490, 890 - 140, paint);

        // 画笔
        paint.setColor(Color.BLACK);
        // 将文本进行位移，显示到特定位置
        cv.translate(353, 800);
        // translate moves the canvas origin, so the layout, which draws from (0, 0), starts at
        // (353, 800). The text takes its size and white color from watermarkPaint.
        staticLayout.draw(cv);
    }



    /**
     * 生成一个唯一码
     * @return
     */
    public static String generateUUID() {
        // A random version 4 UUID string, 36 characters with dashes, used as a file name prefix.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    public static Bitmap captureViewBitmap(View view) {
        // The bitmap is twice the view size and the canvas is scaled by 2, so a 300x100 view draws
        // at full detail into a 600x200 bitmap. A view that has not been laid out yet has size 0,
        // which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() * 2, view.getHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.scale(2, 2);
        canvas.drawColor(Color.parseColor("#00ffffff"));
        view.draw(canvas);
        return bitmap;
    }

    //创建水印画笔
    public static TextPaint createWatermarkPaint() {
        //开启抗锯齿
        TextPaint tp = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DEV_KERN_TEXT_FLAG);
        //设置字体大小
        tp.setTextSize(20);
        //采用默认字体
        tp.setTypeface(Typeface.DEFAULT);
        //设置颜色
        tp.setColor(Color.WHITE);
        // Text size 20 is in pixels and is not scaled by screen density.
        return tp;
    }

    /**
     * 保存bitmap到本地
     *
     * @param context
     * @param bitmap 需要保存的bitmap
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.save_failed));
            return;
        }

        // Android 11 and later save through MediaStore with no direct file path; older versions
        // write a file directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 在Android 11及以上版本使用MediaStore保存图片
            saveBitmapToMediaStore(context, bitmap);
        }else {
            // 在Android 11以下版本使用传统方式保存图片
            String fileName = generateUUID() + ".JPEG";

            /**检查外部存储是否可用**/
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File f = new File(appDirectory + fileName);
                try {
                    if (!f.exists()) {
                        f.getParentFile().mkdirs();
                        f.createNewFile();
                    }
                    // The JPEG is written at quality 100, and the name is a fresh UUID on every
                    // call.
                    FileOutputStream fos = new FileOutputStream(f);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.save_success));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.save_failed));
                return;
            }

            /**保存文件到相册**/
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan request points at the same path built above, so the new file shows up in
            // the gallery.
            Uri uri = Uri.parse("file://" + appDirectory + fileName);
            intent.setData(uri);
            context.sendBroadcast(intent);

        }

    }

    /**
     * 在Android 11及以上版本使用MediaStore保存图片
     *
     * @param context
     * @param bitmap
     */
    public static void saveBitmapToMediaStore(Context context, Bitmap bitmap) {

        long timestamp = System.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String nowTime = fmt.format(new Date(timestamp));
        String fileNamePrefix = generateUUID();
        // The name is the UUID followed directly by the time in yyyyMMdd-HHmmss form and then
        // .png, with no separator between them.
        String fileName = String.format(fileNamePrefix + "%s.png", nowTime);
        // MediaStore date columns are in seconds, so the millisecond timestamp is divided by 1000.
        long loadTime = timestamp / 1000;

        /**创建保存参数**/
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dh");
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, loadTime);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, loadTime);
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING 1 hides the entry from other apps while it is being written, and DATE_EXPIRES
        // one day ahead lets the system remove it if it is never completed.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        /**保存文件**/
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }
            values.clear();
            // Clearing the pending flag and the expiry publishes the image. values is cleared
            // first so the update sends only these two columns.
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.save_success));
        } catch (IOException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // When the write fails, the inserted row is deleted so no empty entry is left; the
                // error is only logged and no toast is shown.
                resolver.delete(uri,null);
            }
            KLog.logWithTag("Exception", e.toString());
        }
    }



}
