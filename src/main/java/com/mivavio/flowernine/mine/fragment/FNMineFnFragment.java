/*
 * Runs the user's profile page: a header with avatar and name taken from the cached login info, a
 * title bar that fades in as the page scrolls, two tabbed pages, and login-gated entries for
 * tracks, orders and user info. Tapping the avatar passes through a login check, a click debounce
 * and an all-files permission check, then runtime permissions, then a photo dialog. The picker
 * returns with code 188 to onActivityResult, which uploads the compressed image and hands its URL
 * to the presenter; onSuccess then refetches user info, and an FNUserInfoMessage event redraws the
 * header. The scan button shares the same permission array and result callback, and isPhotoRequest
 * tells the callback which flow to resume. Scanned QR codes arrive as FNQRCodeParseMessage events,
 * are copied to the clipboard, and are opened in a web view when they are http or https.
 */
package com.mivavio.flowernine.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.IOUtil;
import com.android.widget.utils.TitleBarItem;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.androidkun.xtablayout.XTabLayout;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.RuntimeRationale;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.EventIndexMessage;
import com.common.module.util.eventbus.FNQRCodeParseMessage;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.common.module.util.glide.GlideEngine;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.CustomViewPager;
import com.common.module.view.dialog.FNPhotoDialog;
import com.common.module.view.scroll.RecyclerScrollView;
import com.data.module.ResponseManager;
import com.data.module.mvp.BaseMvpFragment;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.adapter.fragment.FNFragmentTitleAdapter;
import com.mivavio.flowernine.mine.activity.FNMyTracksActivity;
import com.mivavio.flowernine.mine.activity.order.FNOrderActivity;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.zxing.android.CaptureActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter comes from createPresenter, and this fragment is the click listener shared by the
 * tracks, order, info and name views.
 */
public class FNMineFnFragment extends BaseMvpFragment<MineContract.MinePresenter> implements View.OnClickListener {
    @BindView(R.id.titleBar)
    ColorTitleBar mTitlebar;

    @BindView(R.id.mScrollview)
    RecyclerScrollView mScrollview;

    @BindView(R.id.head)
    RoundImageView head;

    @BindView(R.id.mTablayout)
    XTabLayout mTablayout;
    @BindView(R.id.mViewpager)
    CustomViewPager mViewpager;

    @BindView(R.id.mTracks)
    LinearLayout mTracks;
    @BindView(R.id.mOrder)
    LinearLayout mOrder;
    @BindView(R.id.mInfo)
    LinearLayout mInfo;

    @BindView(R.id.userName)
    TextView userName;

    /**
     * Created in initParams, shown by uploadAvatar and dismissed by onSuccess, showErrorCode or a
     * failed upload.
     */
    private FlowerLoadingDialog loadingDialog;

    /**
     * tabTitles and tabFragments are parallel lists, so index i in one matches index i in the
     * other; only setupTabs fills them, and it appends without clearing.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    /**
     * Scroll distance over which the title bar goes from transparent to opaque.
     */
    private int scrollThreshold = 200;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_fn;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initParams() {
        super.initParams();
        loadingDialog = new FlowerLoadingDialog(getContext());
    }

    /**
     * Records which flow last asked for permissions, so onRequestPermissionsResult can resume it:
     * requestScanPermission sets false and requestPhotoPermission sets true.
     */
    private boolean isPhotoRequest = true;
    /**
     * The photo flow and the scan flow both request this same array.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rebuilt on every request; only its size is read, to decide whether to ask the system.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    /**
     * onRequestPermissionsResult acts only on this code and ignores any other.
     */
    private final int permissionRequestCode = 20000;

    /**
     * The scroll listener uses View.setOnScrollChangeListener, which needs API 23, so older
     * versions go without it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        super.initView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Beyond the threshold the bar is fully opaque.
                    if (scrollY > scrollThreshold) {
                        int argb = Color.argb(255, 0, 0, 1);
                        mTitlebar.setBackgroundColor(argb);
                    } else if (scrollY > 0 && scrollY <= scrollThreshold) {
                        // Linear fade: scrollY 50 gives scale 0.25 and alpha 63.75, cast to 63;
                        // scrollY 200 gives 255.
                        float scale = (float) scrollY / scrollThreshold;
                        float alpha = (255 * scale);
                        mTitlebar.setBackgroundColor(Color.argb((int) alpha, 0, 0, 1));
                    } else {
                        // scrollY of 0, or a negative overscroll value, leaves the bar
                        // transparent.
                        mTitlebar.setBackgroundColor(Color.argb((int) 0, 0, 0, 1));
                    }
                }
            });
        }

        // The left item is the scan icon and the right item is the cart icon; clicks report them
        // as left_layout and right_layout.
        TitleBarItem item = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.fn_mine_scan_bar));
        mTitlebar.addLeftItem(item);

        TitleBarItem rightBar = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.fn_mine_shopping_bar));
        mTitlebar.addRightItem(rightBar);

        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int id) {
                if (id == R.id.left_layout) {
                    requestScanPermission();
                } else if (id == R.id.right_layout) {
                    //跳到购物车页面
                    EventBusUtil.post(new EventIndexMessage(3));
                }
            }
        });

        // Fills the header from the login info cached at this point; later changes arrive through
        // updataUserInfo.
        refreshUserInfo();

        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo flow is reached only after login, a debounced click and the all-files
                // permission callback, in that order.
                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        if (FNCheckClickUtils.isValidClick()) {
                            FNUtils.checkAllFilesPermission(getActivity(), new FNUtils.OnPermission() {
                                @Override
                                public void onGranted() {
                                    requestPhotoPermission();
                                }
                            });
                        }
                    }
                });
            }
        });

        // These four views are routed through the shared onClick switch.
        mTracks.setOnClickListener(FNMineFnFragment.this);
        mOrder.setOnClickListener(FNMineFnFragment.this);
        mInfo.setOnClickListener(FNMineFnFragment.this);

        userName.setOnClickListener(FNMineFnFragment.this);
    }

    //触发扫一扫动作
    private void requestScanPermission() {
        // Set before any request, so that a permission grant resumes the scan flow and not the
        // photo flow.
        isPhotoRequest = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deniedPermissions.clear();
            // Collects each permission that is not yet granted; one missing grant is enough to
            // trigger a request.
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }

            if (deniedPermissions.size() > 0) {
                // Asks for the whole array, not just the denied entries; the answer comes back
                // through onRequestPermissionsResult, which calls this method again once
                // everything is granted.
                ActivityCompat.requestPermissions(getActivity(), permissions, permissionRequestCode);
            } else {
                // With all permissions granted, the scanner opens only when the device has a
                // camera; its result comes back as an FNQRCodeParseMessage event.
                if (FNUtils.hasCamera(getContext())) {
                    Intent startQrcode = new Intent(getContext(), CaptureActivity.class);
                    startActivity(startQrcode);
                } else {
                    showToast(getString(R.string.fn_non_support_camera_tip));
                }
            }
        } else {
            // Below API 23 permissions are granted at install, so the method goes straight to the
            // camera check.
            if (FNUtils.hasCamera(getContext())) {
                Intent startQrcode = new Intent(getContext(), CaptureActivity.class);
                startActivity(startQrcode);
            } else {
                showToast(getString(R.string.fn_non_support_camera_tip));
            }
        }
    }

    private void refreshUserInfo() {
        // When logged out, the name shows a login prompt and the avatar shows a fixed default
        // image.
        userName.setText(FNLoginInfoUtils.isLogin ? FNLoginInfoUtils.name : getString(R.string.fn_mine_login_register_str));
        GlideUtils.loadImage(getContext(), head, FNLoginInfoUtils.isLogin ? FNLoginInfoUtils.avatar : "https://test.app.example/upload_img/touxiang.png");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Tabs are added on every loadData call.
        setupTabs();
        // Returns to the top, which through the scroll listener leaves the title bar transparent.
        mScrollview.smoothScrollTo(0, 0);
    }

    private void setupTabs() {
        //会员中心  更多
        tabTitles.add(getString(R.string.fn_tab_membership_center));
        tabTitles.add(getString(R.string.fn_tab_more));

        // Each title gets one tab and one FNMembershipMoreFragment built from the same string.
        for (int i = 0; i < tabTitles.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(tabTitles.get(i)));
            FNMembershipMoreFragment fragment = FNMembershipMoreFragment.newInstance(tabTitles.get(i));
            tabFragments.add(fragment);
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        FNFragmentTitleAdapter mPagerAdapter = new FNFragmentTitleAdapter(getChildFragmentManager());
        mPagerAdapter.setData(tabTitles, tabFragments);
        // A limit equal to the page count keeps every page alive; with two titles the limit is 2.
        mViewpager.setOffscreenPageLimit(tabTitles.size());

        mViewpager.setAdapter(mPagerAdapter);
        // Links tab selection to the pager, then builds the tabs from the adapter's titles.
        mTablayout.setupWithViewPager(mViewpager);

        mTablayout.setTabsFromPagerAdapter(mPagerAdapter);
    }

    @Override
    public MineContract.MinePresenter createPresenter() {
        // Supplies the presenter whose updateAvatar is called from uploadAvatar.
        return new MineImpl.UpdataHeadImpl();
    }

    @Override
    public void onSuccess(String result) {
        // The avatar update succeeded: the loading dialog is closed, the server message is shown,
        // and fresh user info is requested.
        super.onSuccess(result);
        loadingDialog.dismissLoading();
        showToast(result);

        ResponseManager.fetchUserInfo();
    }

    @Override
    public void showErrorCode(String result, int errorNo) {
        // The presenter reported an error: the loading dialog is closed and the message is shown.
        super.showErrorCode(result, errorNo);
        loadingDialog.dismissLoading();
        showToast(result);
    }

    private void requestPhotoPermission() {
        // Marks the photo flow, so a permission grant resumes here.
        isPhotoRequest = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deniedPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }

            // Works the same way as the scan flow, but ends in the photo dialog instead of the
            // scanner.
            if (deniedPermissions.size() > 0) {
                ActivityCompat.requestPermissions(getActivity(), permissions, permissionRequestCode);
            } else {
                showPhotoDialog();
            }
        } else {
            showPhotoDialog();
        }
    }

    private void showPhotoDialog() {
        // The dialog offers album and camera, and each choice dismisses it after acting.
        FNPhotoDialog photoDialog = new FNPhotoDialog(getContext());
        photoDialog.show();
        photoDialog.setOnAlbumListener(new FNPhotoDialog.OnAlbumListener() {
            @Override
            public void onAlbum() {
                showAlbum();
                photoDialog.dismiss();
            }

            @Override
            public void onCamera() {
                // The camera capture is cropped and compressed and uses result code 188, the same
                // as the album, so onActivityResult handles both.
                if (FNUtils.hasCamera(getContext())) {
                    PictureSelector.create(getActivity())
                            .openCamera(PictureMimeType.ofImage())
                            .setStatusBarColorPrimaryDark(ContextCompat.getColor(getContext(), R.color.picture_color_grey))
                            .setCropTitleBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.picture_color_grey))
                            .setCropStatusBarColorPrimaryDark(ContextCompat.getColor(getContext(), R.color.picture_color_grey))
                            .setCropTitleColor(ContextCompat.getColor(getContext(), R.color.white))
                            .enableCrop(true)
                            .compress(true)
                            .circleDimmedLayer(true)
                            .freeStyleCropEnabled(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .forResult(188);
                } else {
                    showToast(getString(R.string.fn_non_support_camera_tip));
                }

                photoDialog.dismiss();
            }
        });
    }

    private void showAlbum() {
        // A single image that returns directly after the crop; compression is on because
        // onActivityResult uploads only compressed files.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.getInstance())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isZoomAnim(true)
                .isSingleDirectReturn(true)
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results carrying any other request code fall through untouched.
        if (permissionRequestCode == requestCode) {
            boolean hasDenied = false;

            // A single denial anywhere in the results sends the user to the settings rationale and
            // stops the flow, with no retry.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasDenied = true;
                }
            }

            if (hasDenied) {
                RuntimeRationale.showSettingsRationale(getContext());
            } else {
                // With everything granted, the flow re-enters its request method, which now finds
                // no denials and moves on to the dialog or the scanner.
                if (isPhotoRequest) {
                    requestPhotoPermission();
                } else {
                    requestScanPermission();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qrCode(FNQRCodeParseMessage qrCode) {
        // Null events, failed parses and empty content are all ignored.
        if (qrCode != null && qrCode.isSuccess()) {
            if (AppStringUtils.isEmpty(qrCode.getContent())) {
                return;
            }

            KLog.log("你扫描到的内容是：" + qrCode.getContent());
            if (!AppStringUtils.isEmpty(qrCode.getContent())) {
                //将扫描到的内容复制到粘贴板
                IOUtil.copyToClipboard(getContext(), qrCode.getContent());
                showToast("内容已复制到剪切板");

                //跳到webview页面
                if (isWebUrl(qrCode.getContent())) {
                    FNWebviewActivity.openUrl(getContext(), qrCode.getContent());
                }
            }
        }
    }

    private static boolean isWebUrl(String content) {
        // The content is trimmed and only its scheme is compared, ignoring case, so HTTPS passes.
        // Plain text with no scheme yields null, and equalsIgnoreCase returns false for null.
        String scheme = Uri.parse(content.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataUserInfo(FNUserInfoMessage message) {
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        // For info and name the callback is empty, so only the login step with its option runs.
        switch (v.getId()) {
            case R.id.mInfo:
            case R.id.userName:
                FNLoginUtils.requireLoginWithOption(getContext(), true, new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                    }
                });
                break;
            case R.id.mTracks:
                //我的足迹(访问浏览记录的)
                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        FNMyTracksActivity.start(getContext());
                    }
                });
                break;
            case R.id.mOrder:
                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        FNOrderActivity.start(getContext());
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 returns before the result code is looked at.
        if (requestCode == 100) {
            return;
        }

        // Only a RESULT_OK with code 188 is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each compressed item whose file decodes to a bitmap is uploaded; the bitmap
                    // itself serves only as that check. Single selection normally yields one item.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            KLog.log("压缩--" + media.getCompressPath());
                            Bitmap bitmap = FNUtils.decodeBitmapFile(getContext(), media.getCompressPath());
                            if (bitmap != null) {
                                uploadAvatar(media.getCompressPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The loading dialog stays up until onSuccess or showErrorCode from the presenter, or until the
     * upload itself fails. A failed upload shows no message.
     */
    private void uploadAvatar(String path) {
        // Shown before the upload starts, so it covers both the upload and the presenter call that
        // follows.
        loadingDialog.showLoading();
        ResponseManager.uploadCompressedFilePath(getContext(), path, new ResponseManager.OnUploadCallback() {
            @Override
            public void onUploadSuccess(String resourceUrl) {
                // Second step: the presenter records the uploaded image's URL as the new avatar.
                presenter.updateAvatar(resourceUrl);
            }

            @Override
            public void onUploadFailed(String msg) {
                loadingDialog.dismissLoading();
            }
        });
    }
}
