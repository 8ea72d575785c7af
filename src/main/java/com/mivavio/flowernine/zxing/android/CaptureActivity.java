package com.mivavio.flowernine.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.common.module.base.BaseActivity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNQRCodeParseMessage;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.util.QRCodeParseUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫. Scanning needs a camera, a device this build has none of, so this screen stands in for
 * it: the viewfinder is a plain frame, and the QR code is read (with zxing, through
 * QRCodeParseUtils) from a picture chosen from the gallery. What it reads is posted as
 * FNQRCodeParseMessage(true, text), which the mine page takes, and the screen closes; a picture
 * without a readable code shows a hint and the screen stays.
 */
public class CaptureActivity extends BaseActivity {

    /**
     * The request code that onActivityResult matches to recognise the picker's answer.
     */
    public static final int REQUEST_PICK_IMAGE = 300;
    /**
     * Pictures are read at most this many pixels on their long side.
     */
    public static final int MAX_SIDE = 1024;

    public ColorTitleBar mTitlebar;
    public TextView pickImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        super.initView();
        mTitlebar = findViewById(R.id.titleBar);
        pickImage = findViewById(R.id.pickImage);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
        pickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Any app offering images can answer. The result is a content Uri that is read
                    // through the ContentResolver.
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri is ignored. The screen stays open and shows
        // no hint.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            handleResult(decodeQrCode(data.getData()));
        }
    }

    /**
     * The text of the QR code in the picture at uri, or null when there is none or the picture
     * cannot be read.
     */
    public final String decodeQrCode(Uri uri) {
        Bitmap bitmap = loadBitmap(uri);
        if (bitmap == null) {
            return null;
        }
        try {
            // The picture is recycled whether decoding returns or throws. Nothing uses it after
            // this.
            return QRCodeParseUtils.decodeQrCode(bitmap);
        } finally {
            bitmap.recycle();
        }
    }

    public final void handleResult(String content) {
        // Null or empty text shows the hint and keeps the screen open for another pick.
        if (AppStringUtils.isEmpty(content)) {
            showToastRes(R.string.fn_capture_no_code_tip);
            return;
        }
        // The message is posted before finish so the receiver gets it as this screen closes.
        EventBusUtil.post(new FNQRCodeParseMessage(true, content));
        finish();
    }

    public final Bitmap loadBitmap(Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size, so a large picture is never decoded at full size.
        bounds.inJustDecodeBounds = true;
        if (!decode(uri, bounds)) {
            return null;
        }
        int sample = 1;
        // Doubles the sample until both sides fit within MAX_SIDE, because BitmapFactory works
        // best with powers of two.
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // decodeStream gives null for data it cannot read, and the caller treats that as no
            // code.
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private boolean decode(Uri uri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            BitmapFactory.decodeStream(in, null, options);
            // Non-positive sizes mean the data was not a readable picture.
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Close errors are dropped, because what was already read stands.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
