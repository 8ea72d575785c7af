/*
 * Receives a bitmap from a ResponseManager request and, on the UI thread, validates it and adds it
 * to an FNCustomizedEditActivity together with the image path given at construction.
 */
package com.mivavio.flowernine.home.activity.details;

import android.graphics.Bitmap;

import com.common.module.util.FNUtils;
import com.data.module.ResponseManager;

public class FNCustomizedEditImageCallback implements ResponseManager.OnClientCallback {
    public final FNCustomizedEditActivity activity;
    public final String imagePath;

    public FNCustomizedEditImageCallback(FNCustomizedEditActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it, so onBitmap may be called from any thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap validated = FNUtils.validateBitmap(activity, bitmap);
                // A null result from validation skips both steps, leaving the loaded flag
                // unchanged.
                if (validated != null) {
                    // The flag is set before the image is added.
                    FNCustomizedEditActivity.setImageLoaded(activity, true);
                    FNCustomizedEditActivity.addImageFromBitmap(activity, validated, imagePath, false);
                }
            }
        });
    }
}
