/*
 * Builds image and text layers for an OperateView canvas, using an Activity for the three handle
 * bitmaps, for the screen width and for a warning toast. addImage and addText each turn the
 * caller's x, y and layout_id into a point measured from one corner or from the centre of the
 * view, then construct the layer object and return it; neither method passes the object to the
 * view. The view must already be laid out, because its width and height are read at call time and
 * are 0 before that.
 */
package com.common.module.photosdk.operate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.common.module.R;

/**
 * 图片文字操作工具类
 */
public class OperateUtils {
    public Activity activity;

    public int screenWidth = 0;
    /**
     * Set once in the constructor to the screen width in pixels, the same value as screenWidth.
     */
    public int MAX_WIDTH;


    /**
     * Reads the default display's metrics through the activity's window manager, so the activity
     * passed in must be attached to a window at this point.
     */
    public OperateUtils(Activity context) {
        this.activity = context;
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            MAX_WIDTH = screenWidth;
        }
    }

    /***
     * 添加图片素材
     *
     * @param bitmap
     *            传递进来的图片
     */
    public ImageObject addImage(Bitmap bitmap, String imgPath, boolean isOriginal, OperateView fnCanvasView, int layout_id, int x, int y) {
        // The variable names do not match the handle roles; by position in the ImageObject
        // constructor, handle_scale becomes the scale handle, handle_rotate the rotate handle and
        // handle_delete the delete handle.
        Bitmap bitmapLeftTop, bitmapRightTop, bitmapLeftBottom;
        bitmapLeftTop = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.handle_rotate);
        bitmapLeftBottom = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.handle_delete);
        bitmapRightTop = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.handle_scale);

        int canvasWidth = fnCanvasView.getWidth();
        int canvasHeight = fnCanvasView.getHeight();


        // layout_id 2 measures x from the right edge, 3 measures y from the bottom, 4 does both, 5
        // centres the object and ignores x and y, and any other value keeps x and y from the top
        // left; for example, a 1080-wide canvas with x 100 and layout 2 gives x 980.
        switch (layout_id) {
            case 2:// 右上角
                x = canvasWidth - x;
                break;
            case 3:// 左下角
                y = canvasHeight - y;
                break;
            case 4:// 右下角
                x = canvasWidth - x;
                y = canvasHeight - y;
                break;
            case 5:// 中间部
                x = canvasWidth / 2;
                y = canvasHeight / 2;
                break;
        }

        // The constructor copies the bitmap into a new ARGB_8888 bitmap and stores position and
        // handles only when bitmap is non-null; with a null bitmap the object keeps its default
        // position and has no handles.
        ImageObject tempObj = new ImageObject(bitmap, x, y, bitmapRightTop,
                bitmapLeftTop, bitmapLeftBottom);
        // This recomputes radius and angle from the bitmap size and scale; without them radius
        // stays 0, every corner collapses onto the position, and hit tests and handle drawing
        // fail.
        tempObj.refreshBounds(new Point(20, 20));
        tempObj.setTag(imgPath);
        tempObj.setVisible(isOriginal);
        return tempObj;
    }

    /***
     * 添加文字素材
     */
    public TextObject addText(String text, OperateView fnCanvasView, int layout_id, int x, int y) {
        // Null or empty text shows a toast and returns null, so every caller must check the result
        // before using it.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity, "请添加文字", Toast.LENGTH_SHORT).show();
            return null;
        }

        int canvasWidth = fnCanvasView.getWidth();
        int canvasHeight = fnCanvasView.getHeight();
        // Same placement rules as addImage; for example, a 1920-high canvas with y 100 and layout
        // 3 gives y 1820.
        switch (layout_id) {
            case 2:// 在右上角添加文字
                x = canvasWidth - x;
                break;
            case 3:// 在左下角添加文字
                y = canvasHeight - y;
                break;
            case 4:// 在右下角添加文字
                x = canvasWidth - x;
                y = canvasHeight - y;
                break;
            case 5:// 在中间添加文字
                x = canvasWidth / 2;
                y = canvasHeight / 2;
                break;
        }

        Bitmap bitmapLeftTop = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.handle_rotate);
        Bitmap bitmapLeftBottom = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.handle_delete);
        Bitmap bitmapRightTop = BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.handle_scale);

        TextObject tempObj = new TextObject(activity, text, x, y,
                bitmapRightTop, bitmapLeftTop, bitmapLeftBottom);
        tempObj.setLocked(true);

        return tempObj;
    }
}
