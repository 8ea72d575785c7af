/*
 * Shares images and web pages through the WeChat open SDK. Each share creates and registers an API
 * object, shows a dialog and stops if the app is missing, then builds a media message with a
 * thumbnail and sends it to the given scene. The bitmap helpers prepare thumbnails: compressToJpeg
 * crops and encodes to JPEG bytes, and blendToRgb flattens transparency onto white.
 */
package com.common.module.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.android.widget.view.dialog.MaterialDialog;
import com.common.module.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享工具类
 */
public class ShareUtils {

    /**
     * Crops the top-left square whose side is the shorter edge; for example, 120 by 200 keeps the
     * top 120 by 120. It draws that square onto an RGB_565 bitmap without alpha and encodes it as
     * JPEG at quality 100. With needRecycle true the input is recycled and must not be used
     * afterwards.
     */
    public static byte[] compressToJpeg(Bitmap baseBitmap, boolean needRecycle) {

        int desWidth = 0;
        int desHeight = 0;

        if (baseBitmap.getHeight() > baseBitmap.getWidth()) {
            desWidth = baseBitmap.getWidth();
            desHeight = baseBitmap.getWidth();
        } else {
            desWidth = baseBitmap.getHeight();
            desHeight = baseBitmap.getHeight();
        }
        Bitmap mBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.RGB_565);
        Canvas mCanvas = new Canvas(mBitmap);
        mCanvas.drawBitmap(baseBitmap, new Rect(0, 0, desWidth, desHeight),
                new Rect(0, 0, desWidth, desHeight), null);
        if (needRecycle) baseBitmap.recycle();

        ByteArrayOutputStream mBAOS = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mBAOS);
        // The temporary square is recycled after encoding, so only the byte array is returned.
        mBitmap.recycle();

        byte[] jpgData = mBAOS.toByteArray();

        try {
            mBAOS.close();
        } catch (Exception e) {
            desWidth = (int) baseBitmap.getHeight();
            desHeight = (int) baseBitmap.getHeight();
        }
        return jpgData;
    }

    /**
     * Appends the current millisecond time to type; a null type gives the time alone.
     */
    public static String generateTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Reads each pixel with getPixel, blends it over white and builds a new opaque ARGB_8888
     * bitmap. The input is left unchanged. It makes one call per pixel, so the cost grows with
     * width times height.
     */
    public static Bitmap blendToRgb(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = bitmap.getPixel(x, y);
                pixels[index] = blendPixelWithAlpha(color);
                index++;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static int blendPixelWithAlpha(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        r = blendChannel(r, a);
        g = blendChannel(g, a);
        b = blendChannel(b, a);

        return Color.rgb(r, g, b);
    }

    /**
     * Composites one channel over white: c * a / 255 + (255 - a) in integer arithmetic. Fully
     * opaque keeps c, fully transparent gives 255, and c = 0 at a = 128 gives 0 + 127 = 127.
     */
    public static int blendChannel(int c, int a) {
        int temp = c * a / 255 + 255 - a;
        return temp <= 255 ? temp : 255;
    }

    /**
     * Passes newBitmap as true, so the caller's bitmap is recycled once its thumbnail exists and
     * must not be reused.
     */
    public static void shareImageToWeChat(final Context context, final Bitmap bitmap, final int mTargetScene) {
        shareImage(context, true, bitmap, mTargetScene);
    }

    /**
     * 分享图片
     */
    public static void shareImage(final Context context, boolean newBitmap,
                                   final Bitmap bitmap, final int scene) {

        // 创建微信api
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // 没安装微信
        if (!api.isWXAppInstalled()) {
            // Only the not-installed dialog is shown; no request is sent.
            showWeChatNotInstalledDialog(context);
            return;
        }

        // The full image goes into the message body, and the thumbnail below is scaled from the
        // same bitmap, so it must still be valid here.
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        // Recycling comes only after scaling, because createScaledBitmap reads the source pixels.
        if (newBitmap) {
            bitmap.recycle();
        }

        // The 120 by 120 thumbnail is already square, so compressToJpeg keeps it whole, recycles
        // it and leaves only JPEG bytes in thumbData.
        msg.thumbData = compressToJpeg(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("imgshareappdata");
        req.message = msg;
        req.scene = scene;

        api.sendReq(req);
    }

    /**
     * 分享网页
     */
    public static void shareWebpage(final Context context, final String webUrl,
                                    final String title, final String message,
                                    final int mTargetScene) {

        // 创建微信api
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // 没安装微信
        if (!api.isWXAppInstalled()) {
            showWeChatNotInstalledDialog(context);
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = message;

        // 设置分享图片
        try {
            // Decodes the bundled image, flattens its transparency onto white and scales it to 150
            // by 150. Any failure is only printed, and the page is then shared without a
            // thumbnail.
            Bitmap original = BitmapFactory.decodeResource(context.getResources(), R.mipmap.a);
            Bitmap blendToRgb = blendToRgb(original);
            Bitmap thumBmp = Bitmap.createScaledBitmap(blendToRgb, 150, 150, true);
            // The intermediate bitmap is recycled once the scaled copy exists.
            blendToRgb.recycle();
            msg.setThumbImage(thumBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike shareImage, the transaction here is the bare millisecond time.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene;

        api.sendReq(req);
    }

    public static void showWeChatNotInstalledDialog(Context context) {

        final MaterialDialog dialog = new MaterialDialog(context);

        // A single button that only closes the dialog.
        dialog.setMessage(R.string.c)
                .setPositiveButton(R.string.p, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
