package com.mivavio.flowernine.sina;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.common.module.base.BaseActivity;
import com.mivavio.flowernine.R;

/**
 * 分享到微博. The Weibo SDK is not part of this build, so the share goes to the Weibo app through
 * the system share (ACTION_SEND to package com.sina.weibo): type 1 shares a web page (title,
 * description and link as text), type 2 shares the picture left in shareBitmap or mImage (put in
 * the media store to get a shareable uri). Without the Weibo app a hint is shown. The screen has
 * nothing of its own to show: it closes when the share returns.
 */
public class SinaEntryActivity extends BaseActivity {

    /**
     * The share goes only to this package; if it is not installed, resolveActivity finds nothing.
     */
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final int TYPE_WEB = 1;
    public static final int TYPE_IMAGE = 2;
    /**
     * Matched in onActivityResult to close this screen.
     */
    public static final int REQUEST_SHARE = 400;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESC = "desc";

    /**
     * The picture an image share sends; set by the caller before starting, cleared after.
     */
    public static Bitmap mImage;
    /**
     * When both are set, shareBitmap wins over mImage.
     */
    public static Bitmap shareBitmap;

    public static void startShare(Context context, int type, String url, String title, String desc) {
        Intent intent = new Intent(context, SinaEntryActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DESC, desc);
        context.startActivity(intent);
    }

    public static void share(Context context, int type, String url, String title, String desc) {
        startShare(context, type, url, title, desc);
    }

    /**
     * Puts no text extras in the intent, so this form is for image shares, which read the static
     * bitmaps.
     */
    public static void startShare(Context context, int type) {
        Intent intent = new Intent(context, SinaEntryActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public static void launch(Context context, int type) {
        startShare(context, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sina_entry;
    }

    @Override
    public void initData() {
        super.initData();
        Intent share = buildShareIntent();
        // Null means an image share had no picture; buildShareIntent has already shown the failure
        // hint.
        if (share == null) {
            finish();
            return;
        }
        if (share.resolveActivity(getPackageManager()) == null) {
            showToastRes(R.string.fn_share_weibo_not_installed);
            finish();
            return;
        }
        startActivityForResult(share, REQUEST_SHARE);
    }

    /**
     * The intent that hands the share to the Weibo app; null when an image share has no picture.
     */
    @Nullable
    public final Intent buildShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WEIBO_PACKAGE);
        // A missing type counts as a web share.
        if (getIntent().getIntExtra(EXTRA_TYPE, TYPE_WEB) == TYPE_IMAGE) {
            Bitmap picture = shareBitmap != null ? shareBitmap : mImage;
            if (picture == null || picture.isRecycled()) {
                showToastRes(R.string.fn_share_failed);
                return null;
            }
            // Each image share writes another copy of the picture into the gallery; null means the
            // insert failed.
            String saved = MediaStore.Images.Media.insertImage(getContentResolver(), picture, getString(R.string.app_name), "");
            if (saved == null) {
                showToastRes(R.string.fn_share_failed);
                return null;
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(saved));
        } else {
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            String desc = getIntent().getStringExtra(EXTRA_DESC);
            String url = getIntent().getStringExtra(EXTRA_URL);
            StringBuilder text = new StringBuilder();
            // Non-empty parts are joined by one space; e.g. title "A", desc null, url "u" give "A
            // u".
            for (String part : new String[]{title, desc, url}) {
                if (part != null && part.length() > 0) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(part);
                }
            }
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, cancel included, closes the screen.
        if (requestCode == REQUEST_SHARE) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared even when no share took place, so each share needs the bitmap set again.
        mImage = null;
        shareBitmap = null;
        super.onDestroy();
    }
}
