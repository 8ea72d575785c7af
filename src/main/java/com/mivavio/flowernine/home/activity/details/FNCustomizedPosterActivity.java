/*
 * Shows a poster bitmap taken from the static posterBitmap field, adds a QR code built from the
 * download URL over it, and lets the user save or share the composed area. Saving and sharing both
 * capture screenRelative as a new bitmap at the moment of the action, so the image holds whatever
 * is on screen then. Saving goes through a storage permission check on API 23 and up, and a
 * granted result runs the check again, which then saves. The Weibo path passes the capture to
 * SinaEntryActivity through a static field before starting it.
 */
package com.mivavio.flowernine.home.activity.details;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.common.module.base.BaseActivity;
import com.common.module.util.BitmapUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.RuntimeRationale;
import com.common.module.util.ShareUtils;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.FNUrlConfig;
import com.data.module.ResponseManager;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiClothesActivity;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.sina.SinaEntryActivity;
import com.mivavio.flowernine.util.FNLoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义海报页
 */
public class FNCustomizedPosterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imageTitlebar)
    public ImageTitlebar mTitlebar;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.flowernineDownload)
    public ImageView flowernineDownload;//扫码底图
    @BindView(R.id.screenRelative)
    public RelativeLayout screenRelative;//截图区域
    @BindView(R.id.wechat)
    public LinearLayout wechat;
    @BindView(R.id.wechatCircle)
    public LinearLayout wechatCircle;
    @BindView(R.id.sina)
    public LinearLayout sina;

    /**
     * Static, so it outlives any one instance; launch does not set it, so it must already hold the
     * poster when initListener reads it.
     */
    public static Bitmap posterBitmap;
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cleared and refilled on each check; only its size is used, to decide whether to ask the
     * user.
     */
    public List<String> deniedPermissions = new ArrayList<>();
    /**
     * Compared in onRequestPermissionsResult so that results of other requests are ignored.
     */
    public final int permissionRequestCode = 20000;


    public FNCustomizedPosterActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customized_poster;
    }

    /**
     * Starts the activity with no extras; the poster reaches it only through posterBitmap.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FNCustomizedPosterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitlebar.setTitle(getString(R.string.fn_confirm_submit_str));
        mTitlebar.setOnItemClickListener(new ImageTitlebar.OnItemClickListener() {
            @Override
            public void onItemClick(int viewId) {
                if (viewId == R.id.firstImage) {//保存图片
                    // Saving happens only once both storage permissions are granted, possibly
                    // after a system prompt.
                    checkPermissionsAndShare();
                } else if (viewId == R.id.thirdImage) {//购物袋
                    // The shopping bag opens only after requireLogin reports that the user is
                    // logged in.
                    FNLoginUtils.requireLogin(FNCustomizedPosterActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.launch(FNCustomizedPosterActivity.this);
                        }
                    });
                } else if (viewId == R.id.backImage) {//返回
                    finish();
                }
            }
        });
        wechat.setOnClickListener(this);
        wechatCircle.setOnClickListener(this);
        sina.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        super.initListener();
        Bitmap bitmap = FNUtils.validateBitmap(this, posterBitmap);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            // The QR code is built only when the poster is valid, so a missing poster leaves both
            // images empty.
            Bitmap flowerNineCode = FNGraffitiClothesActivity.createQrBitmap(FNCustomizedPosterActivity.this, FNUrlConfig.buildDownloadUrl());
            if (FNUtils.validateBitmap(this, flowerNineCode) != null) {
                flowernineDownload.setImageBitmap(flowerNineCode);
            }
        }
    }

    /**
     * 根据控件信息，生成新的bitmap
     */
    public final Bitmap captureScreenBitmap() {
        // The capture covers the poster and the QR overlay together; the result is whatever
        // validateBitmap returns for it, and the WeChat branches in onClick treat null as a failed
        // capture.
        Bitmap bitmap = BitmapUtils.captureViewBitmap(screenRelative);
        return FNUtils.validateBitmap(this, bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //6.0权限动态申请
    public final void checkPermissionsAndShare() {
        // Below API 23 permissions are granted at install, so the save runs straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            deniedPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.size() > 0) {
                // Asks for the whole array rather than only the denied entries; the answer arrives
                // in onRequestPermissionsResult under permissionRequestCode.
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
            } else {
                BitmapUtils.saveBitmap(FNCustomizedPosterActivity.this, captureScreenBitmap());
            }
        } else {
            BitmapUtils.saveBitmap(FNCustomizedPosterActivity.this, captureScreenBitmap());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequestCode == requestCode) {
            boolean requestPermissionSuccess = true;
            // One denied entry marks the whole request failed; for example, read granted and write
            // denied leads to the settings rationale, not a save.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    requestPermissionSuccess = false;
                }
            }
            if (requestPermissionSuccess) {
                // Runs the check again rather than saving directly, so the save follows
                // checkSelfPermission confirming both permissions.
                checkPermissionsAndShare();
            } else {
                RuntimeRationale.showSettingsRationale(this);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Captured once before the switch, so every click on any of the three targets takes a new
        // capture.
        Bitmap copy = captureScreenBitmap();
        switch (v.getId()) {
            case R.id.wechat://微信好友
                if (copy != null) {
                    // The last argument picks the WeChat target, 0 here for a friend chat and 1
                    // below for Moments, as the case labels mark.
                    ShareUtils.shareImageToWeChat(FNCustomizedPosterActivity.this, copy, 0);
                    ResponseManager.claimShareReward();
                }
                break;
            case R.id.wechatCircle://朋友圈
                if (copy != null) {
                    ShareUtils.shareImageToWeChat(FNCustomizedPosterActivity.this, copy, 1);
                    ResponseManager.claimShareReward();
                }
                break;
            case R.id.sina:
                // The capture is handed over through a static field on SinaEntryActivity; this
                // branch starts it and claims the reward without checking copy for null.
                SinaEntryActivity.shareBitmap = copy;
                SinaEntryActivity.launch(FNCustomizedPosterActivity.this, 2);
                ResponseManager.claimShareReward();
                break;
        }
    }
}
