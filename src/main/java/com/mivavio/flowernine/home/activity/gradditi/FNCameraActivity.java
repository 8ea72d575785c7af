package com.mivavio.flowernine.home.activity.gradditi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.android.widget.utils.ColorTitleBar;
import com.common.module.base.BaseActivity;
import com.common.module.util.FNCheckClickUtils;
import com.mivavio.flowernine.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照 for the graffiti upload. A camera is a device this build has none of (the CameraX screens
 * under app/camera are left out), so this stands in for it: the viewfinder is a plain frame, and
 * the shutter takes what the frame shows as the picture, saves it as a JPEG in the cache and
 * returns RESULT_OK with its path as "imgPath", which FNGraffitiUploadActivity reads.
 */
public class FNCameraActivity extends BaseActivity {

    /**
     * The result key. Changing it means changing it where FNGraffitiUploadActivity reads the path.
     */
    public static final String EXTRA_IMG_PATH = "imgPath";

    public ColorTitleBar mTitlebar;
    public View viewfinder;
    public TextView shutter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
        super.initView();
        mTitlebar = findViewById(R.id.titleBar);
        viewfinder = findViewById(R.id.viewfinder);
        shutter = findViewById(R.id.shutter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int id) {
                if (id == R.id.left_layout) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that the click guard rejects are dropped, so a quick double press does not
                // save two pictures.
                if (FNCheckClickUtils.isValidClick()) {
                    takePicture();
                }
            }
        });
    }

    /**
     * Draws the viewfinder into a picture and hands its file back; a picture that cannot be saved
     * shows a hint and the screen stays.
     */
    public final void takePicture() {
        // Before layout the frame measures 0, and Bitmap.createBitmap rejects a 0 side, so each
        // side is at least 1. For example, an unmeasured frame gives a 1x1 picture.
        int width = Math.max(1, viewfinder.getWidth());
        int height = Math.max(1, viewfinder.getHeight());
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        viewfinder.draw(new Canvas(picture));
        // The time stamp gives each shot its own file in the app cache, which the system may clear
        // later.
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToastRes(R.string.fn_camera_save_failed);
            return;
        } finally {
            // The bitmap is recycled on every path, including the failed save. Only the file is
            // kept.
            picture.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after the stream opened without an IOException. The caller gets the
        // absolute path.
        Intent data = new Intent();
        data.putExtra(EXTRA_IMG_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
