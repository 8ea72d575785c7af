/*
 * Static helpers used across the app: string and Base64 conversion, bitmap decoding, scaling,
 * saving and printing, view sizing and visibility, a wheel-picker popup, a counting-number
 * animation, and checks for file access, cameras and activity state. The methods hold no shared
 * state and are mostly independent. A few build on each other: decodeBitmapFile passes its result
 * through validateBitmap, and scaleToDefaultSize delegates to scaleToFit. validateBitmap (on its
 * failure path) and showWheelPopup cast the Context to Activity, so they need an Activity context.
 * Results that depend on the user arrive through the two callback interfaces declared at the top.
 */
package com.common.module.util;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.print.PrintHelper;

import com.android.widget.utils.AppSysDateMgr;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.R;
import com.common.module.view.picker.WheelView;
import com.common.module.view.picker.adapter.ArrayWheelAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FNUtils {

    /**
     * Callback for showWheelPopup. It receives the confirm button view and the index of the wheel
     * item that was current when the button was tapped.
     */
    public interface OnWheelViewClick {

        void onItemSelected(View view, int index);
    }

    /**
     * checkAllFilesPermission calls this only when all-files access is already held or is not
     * needed on the running OS version. It is not called after the settings screen has been
     * opened.
     */
    public interface OnPermission {
        void onGranted();
    }
    /**
     * 指定位置大写字符串
     */
    public static String capitalizeSubstring(String message, int start, int end) {
        // Only the characters from start to end are uppercased; the rest of the message is kept.
        return message.substring(0, start) + message.substring(start, end).toUpperCase(Locale.getDefault()) + message.substring(end);
    }

    /**
     * 字符串编码为base64
     */
    public static String encodeBase64(String originalEncode) {
        // getBytes uses the platform default charset, and Base64.DEFAULT inserts line breaks into
        // long output. decodeBase64 undoes this with the same flag and charset.
        byte[] encodeBytes = originalEncode.getBytes();
        return Base64.encodeToString(encodeBytes, Base64.DEFAULT);
    }

    /**
     * Returns the bitmap unchanged if reading its width succeeds. A null bitmap gives null with no
     * message. An exception from getWidth shows a toast and also gives null.
     */
    public static Bitmap validateBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            try {
                // The value is discarded; the call only probes whether the bitmap can be read.
                bitmap.getWidth();
                return bitmap;
            } catch (Exception e) {
                // On this path the context must be an Activity because of the cast.
                ToastLayoutUtils.showToast((Activity) context, FNStringUtils.getStringById(R.string.r));
            }
        }
        return null;
    }

    /**
     * 文件转换bitmap
     */
    public static Bitmap decodeBitmapFile(Context context, String picPath) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, so this path
        // yields null without a toast.
        return validateBitmap(context, BitmapFactory.decodeFile(picPath));
    }

    /**
     * 打印图片
     */
    public static void printBitmap(Context context, Bitmap bitmap) {
        // Fits the bitmap to the page and hands it to the system print flow under a fixed job
        // name.
        PrintHelper photoPrinter = new PrintHelper(context);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        photoPrinter.printBitmap("FN定制", bitmap);
    }

    /**
     * 为管理所有文件权限
     */
    public static void checkAllFilesPermission(Context mContext, OnPermission onPermission) {
        // All-files access exists only from Android 11 (API 30). On older versions the callback
        // runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean isAllFilesScanPermission = Environment.isExternalStorageManager();
            KLog.debug(isAllFilesScanPermission);
            if (!isAllFilesScanPermission) {
                Intent allFileIntent = new Intent();
                allFileIntent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                // Only opens the system settings screen. The callback is not run, so the caller
                // must check again after the user returns.
                mContext.startActivity(allFileIntent);
            } else {
                onPermission.onGranted();
            }
        } else {
            onPermission.onGranted();
        }
    }

    /**
     * 滚轮选择弹窗
     */
    public static void showWheelPopup(Context context, String title, ArrayList<?> arrayList, int setCurrentItem, final OnWheelViewClick listener) {
        // The window is created before the listeners so the click and touch handlers below can
        // close over it.
        PopupWindow popupWindow = new PopupWindow();
        //设置layout视图
        View view = LayoutInflater.from(context).inflate(R.layout.f, null);
        TextView btnOpen, newTitle;
        btnOpen = view.findViewById(R.id.h);
        newTitle = view.findViewById(R.id.l0);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.r0);
        wheelView.setAdapter(new ArrayWheelAdapter<>(arrayList)); // 设置 数据list
        wheelView.setCyclic(false);// 是否可以循环
        wheelView.setTextSize(16f);
        newTitle.setText(title);
        wheelView.setCurrentItem(setCurrentItem);//设置选中项
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, then the listener gets the index the wheel shows at the
                // moment of the tap.
                popupWindow.dismiss();
                listener.onItemSelected(v, wheelView.getCurrentItem());
            }
        });

        // This second button closes the popup without calling the listener.
        view.findViewById(R.id.g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The popup closes only on a finger-up above the top of this child view; returning
                // true consumes every touch on the root. Example: with that top at 1200 px,
                // ACTION_UP at y = 800 closes the popup, while y = 1300 does not.
                int height = v.findViewById(R.id.F).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });

        //设置动画效果
        popupWindow.setAnimationStyle(R.style.d);
        //设置视图
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background is set together with outside-touchable and focusable so that the
        // back key and outside touches can dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // At full-screen size nothing lies outside the window, so the touch listener above decides
        // when a tap away from the picker closes it.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//全屏
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置popupwindow的显示位置
        popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
    }
    // 播放数字变化动画

    public static void animateNumber(final TextView counterTv, final float start, final float end, final long elapsedTimeMillis) {

        // 使用ValueAnimator

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public FloatEvaluator evaluator = new FloatEvaluator();

            public DecimalFormat decimalFormat = new DecimalFormat("####0");

            @Override

            public void onAnimationUpdate(ValueAnimator animation) {

                // The fraction runs from 0 to 1 after interpolation, and FloatEvaluator maps it to
                // start + fraction * (end - start). For example, start 0, end 200 and fraction
                // 0.25 give 50.
                float fraction = animation.getAnimatedFraction();

                float evaluateNum = evaluator.evaluate(fraction, start, end);

                // The pattern ####0 prints a whole number with no grouping, so 49.6 shows as 50.
                counterTv.setText(decimalFormat.format(evaluateNum));

            }

        });

        // The duration is in milliseconds. The default interpolator is used, so the count speeds
        // up and then slows down rather than moving at a constant rate.
        valueAnimator.setDuration(elapsedTimeMillis);

        valueAnimator.start();

    }
//base64解码

    public static String decodeBase64(String originalEncode) {
        // Decodes using the platform default charset. Input that is not valid Base64 makes
        // Base64.decode throw IllegalArgumentException.
        byte[] encodeBytes = originalEncode.getBytes();
        return new String(Base64.decode(encodeBytes, Base64.DEFAULT));
    }
//格式化价钱

    public static String formatPrice(double price) {
        // Always prints two decimals and no grouping, with the decimal separator taken from the
        // default locale. For example, 1234.5 gives 1234.50, and 0.125 gives 0.12 under
        // DecimalFormat's half-even rounding.
        DecimalFormat format = new DecimalFormat("###########0.00");
        return format.format(price);
    }

    /**
     * A BitmapDrawable returns its own backing bitmap and ignores the requested size. Any other
     * drawable is rendered into a new ARGB_8888 bitmap of imageWeight by imageHeight.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int imageWeight, int imageHeight) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(imageWeight, imageHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas, so the drawable stretches to fill the new bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static String getDownloadPath(String url) {
        // The file name is everything after the last slash, so a URL ending in /files/a.apk gives
        // a.apk. A query string stays in the name. Without any slash the whole URL is used,
        // because lastIndexOf returns -1.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        return Environment.getExternalStorageDirectory() + "/Download/" + fileName;
    }

    /**
     *获取状态栏高度
     */
    public static  int getStatusBarHeight(Context context){
        // The framework dimension is looked up by name at run time. If it is absent, getIdentifier
        // returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * 构建视频文件的媒体库信息
     */
    public static ContentValues buildVideoValues(final File file, long timestamp ) {
        // The same timestamp, in whatever unit the caller passes, goes into all three date
        // columns. SIZE is the file length in bytes read at call time. The audio DATA constant
        // names the same _data column as the video one.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp);
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp);
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
    /**
     * 检查是否有摄像头
     *
     * @param context Context
     * @return true：有   false：没有
     */
    public static boolean hasCamera(Context context) {
        //Android提供的类库判断相机是否可用
        PackageManager packageManager = context.getPackageManager();
        // Any one of three checks is enough: the back-camera feature, the front-camera feature, or
        // a camera count above zero from the old Camera API.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) || android.hardware.Camera.getNumberOfCameras() > 0) {
            return true;
        }
        return false;
    }

    /**
     * A null activity counts as destroyed, so one check covers both cases before touching UI.
     */
    public static boolean isActivityDestroyed(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else return false;
    }

    /**
     * 判断字符串是否是纯英文字母
     * @param str 待判断的字符串
     * @return 如果是返回true,不是返回false
     */
    public static boolean isAlphaString(String str) {
        // Accepts only ASCII letters in either case and whitespace, so a string of spaces passes.
        // An empty string fails because of the +, and a null string throws.
        return str.matches("^[a-zA-Z\\s]+$");
    }

    /**
     * 打印缩放以符合限制
     * @param bitmap 原始图像
     * @return 缩放后的图像
     */
    public static Bitmap scaleForPrint(Bitmap bitmap) {
        // Landscape images are fitted into 1100 by 600 and all others into 700 by 1000, using the
        // smaller scale to keep the aspect ratio. Example: 2200 by 1000 gives min(0.5, 0.6) = 0.5,
        // so the result is 1100 by 500. Smaller images are enlarged, since the scale can exceed 1.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float widthScale;
            float heightScale;
            if (width > height) {
                widthScale = 1100f / width;
                heightScale = 600f / height;
            } else {
                widthScale = 700f / width;
                heightScale = 1000f / height;
            }
            float scale = Math.min(widthScale, heightScale);
            // 创建一个缩小的矩阵
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // 创建一个缩小的图像
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return null;
    }

    /**
     * 将图像缩放至默认大小
     * @param bitmap 原始图像
     * @return 缩放后的图像
     */
    public static Bitmap scaleToDefaultSize(Bitmap bitmap) {
        return scaleToFit(bitmap, 130, 130);
    }

    /**
     * 将图像缩放以适应指定的宽度和高度
     * @param bitmap 原始图像
     * @param width  指定的宽度
     * @param height 指定的高度
     * @return 缩放后的图像
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        // The smaller ratio keeps the whole image inside the box. Example: 400 by 200 fitted into
        // 130 by 130 gives min(0.65, 0.325) = 0.325, so the result is 130 by 65. Null input gives
        // null.
        if (bitmap != null) {
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            // 计算缩放比例
            float scale = Math.min((float) height / originalHeight,
                    (float) width / originalWidth);
            // 创建一个缩小的矩阵
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // 创建一个缩小的图像
            return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        }
        return null;
    }

    /**
     * 缩放图像以符合4000x3000的尺寸限制
     * @param bitmap 原始图像
     * @return 缩放后的图像
     */
    public static Bitmap scaleToLimit(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Images under the limit are scaled up as well. Example: 2000 by 1000 gives min(2, 3)
            // = 2, so the result is 4000 by 2000.
            float widthScale = 4000f / width;
            float heightScale = 3000f / height;
            float scale = Math.min(heightScale, widthScale);
            // 创建一个缩小的矩阵
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // 创建一个缩小的图像
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return null;
    }

    /**
     * 将Bitmap保存为PNG文件
     * @param bitmap 要保存的Bitmap对象
     * @return 保存后的文件对象
     */
    public static File saveBitmapAsPng(Bitmap bitmap) {
        // 将Bitmap转换为PNG格式
        ByteArrayOutputStream bos;
        // The whole PNG is encoded in memory and then written in one call. The quality of 100 has
        // no effect because PNG is lossless.
        bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

        // 以当前时间戳为文件名，存储在本地存储中
        SimpleDateFormat simpleDateFormat;
        // The name is the local time to the second, plus the suffix from AppSysDateMgr and .png.
        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp;
        timeStamp = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        File file;
        // On Android 11 and later the folder comes from getExternalStoragePublicDirectory; on
        // earlier versions it comes from getExternalStorageDirectory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(Environment.getExternalStoragePublicDirectory(
                    ""), timeStamp + AppSysDateMgr.getFileNameSuffix() + ".png");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), timeStamp + AppSysDateMgr.getFileNameSuffix() + ".png");
        }

        // 将PNG文件写入到本地存储中
        try {
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            try {
                fos.write(bos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                KLog.debug(e.getMessage());
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            KLog.debug(e.getMessage());
            e.printStackTrace();
        }
        // Write failures are only logged, and the File is returned either way. The result alone
        // does not show whether the PNG was written.
        return file;
    }


    /**
     * change context to activity
     */
    public static Activity getActivity(Context mContext) {
        // Unwraps ContextWrapper layers through getBaseContext recursively until an Activity is
        // found. An application context, or a chain that ends in a non-Activity, gives null.
        if (mContext == null) {
            return null;
        } else if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else if (mContext instanceof ContextWrapper) {
            Context newContext = ((ContextWrapper) mContext).getBaseContext();
            return getActivity(newContext);
        }
        return null;
    }


    /**
     * 简述:按宽度等比设置ImageView大小
     */
    public static void setImageWidthKeepRatio(ImageView imageView, Bitmap bitmap, int width) {
        // The height is width / imageWidth * imageHeight, truncated; for example, width 300 for an
        // 800 by 600 bitmap gives 225. FIT_XY then stretches the bitmap exactly into that box. The
        // view must already have layout params.
        if (bitmap != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            float newHeight = (float) width / (float) imageWidth * (float) imageHeight;
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            para.width = width;
            para.height = (int) newHeight;
            imageView.setLayoutParams(para);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 简述:隐藏
     */
    public static void hideView(View view) {
        // The params object is changed in place without setLayoutParams. The new size applies on
        // the layout pass that the visibility change triggers.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setVisibility(View.GONE);
        layoutParams.height = 0;
        layoutParams.width = 0;
    }

    /**
     * 简述:隐藏后显示
     */
    public static void showView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setVisibility(View.VISIBLE);
        // Restores WRAP_CONTENT height and MATCH_PARENT width, whatever size the view had before
        // hideView.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static void setGradientText(TextView textView, String startColor, String endColor) {
        float textSize = textView.getPaint().getTextSize();
        // The gradient runs diagonally across a square one text-size wide. CLAMP holds the end
        // colour beyond that square, so glyphs past it take endColor. Color.parseColor throws
        // IllegalArgumentException for an unknown colour string.
        Shader shader = new LinearGradient(0, textSize, textSize, 0,
                Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    // 用外部应用打开链接
    public static void openUrl(Context context, String url) {
        // An implicit VIEW intent lets the system pick the handling app. If no app handles the
        // URI, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

}
