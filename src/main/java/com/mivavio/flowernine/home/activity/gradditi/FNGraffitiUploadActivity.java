/*
 * Lets the user pick a photo, either a cropped gallery image or a camera shot, then scans it for a
 * QR code on a background task and turns it into a graffiti order. The shared fields imgPath,
 * filePath, shape, defaultType and isUpdata carry the state between steps. A picked image goes
 * through parseQrImage, QrCodeAsyncTask, onQrResult and, when a code is found, applyQrResult and
 * parseQrCode. These decide whether the type grid is shown or the type comes from the code. The
 * done button starts uploadGraffiti, whose presenter callbacks end in showPayDialog, which leads
 * to the shopping bag or the order confirmation screen.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.RuntimeRationale;
import com.common.module.util.glide.GlideEngine;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.dialog.FNPayDialog;
import com.common.module.view.dialog.FNPhotoDialog;
import com.common.module.view.screen.FNScreenBean;
import com.common.module.view.screen.FNScreenItemAdapter;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.ResponseManager;
import com.data.module.bean.home.graffiti.FNCreateGraffitiBean;
import com.data.module.bean.home.graffiti.FNDownloadBean;
import com.data.module.bean.home.graffiti.FNDownloadTypeBean;
import com.data.module.bean.home.graffiti.FNObtainPriceBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IUploadGraffitiView;
import com.mivavio.flowernine.mine.activity.FNMyGraffitiActivity;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.util.QRCodeParseUtils;
import com.mivavio.flowernine.widget.dialog.FNDownTypeDialog;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 花涂鸦上传
 */
public class FNGraffitiUploadActivity extends BaseMvpActivity<HomeContract.UploadGraffitiPresenter> implements View.OnClickListener, IUploadGraffitiView {
    @BindView(R.id.titleBar)
    public ImageTitlebar mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.imageBg)
    public ImageView imageBg;
    @BindView(R.id.imageAlbum)
    public ImageView imageAlbum;
    @BindView(R.id.typeText)
    public TextView typeText;
    @BindView(R.id.typeRelative)
    public RelativeLayout typeRelative;
    @BindView(R.id.uploadRule)
    public TextView uploadRule;
    @BindView(R.id.uploadPicture)
    public RoundRelativeLayout uploadPicture;
    @BindView(R.id.done)
    public RoundTextView done;
    @BindView(R.id.seeMyGraffiti)
    public RoundTextView seeMyGraffiti;
    /**
     * Grid items built by showDownloadList, all unchecked at first. The grid's click handler keeps
     * at most one item checked, and getSelectedTypeValue reads that item's content as the chosen
     * type.
     */
    public List<FNScreenBean> mData = new ArrayList<>();
    /**
     * Set only by showBackground. buildChatEntity returns null until it is non-empty.
     */
    public String imageUrl;
    /**
     * Local path of the last picked or cropped image that decoded to a bitmap. It is copied into
     * filePath only once the QR scan has finished.
     */
    public String imgPath = "";
    /**
     * Empty until a picked image has been scanned, then a local path. After a successful upload it
     * holds the string the server returned.
     */
    public String filePath = "";
    /**
     * Empty means uploadGraffiti must first ask for a shape through the shape dialog. It is filled
     * either from a QR payload or from the shape the user picks.
     */
    public String shape = "";
    public String type = "";
    /**
     * Type taken from a QR payload. getSelectedTypeValue uses it only while both type views are
     * GONE.
     */
    public String defaultType = "";
    /**
     * True while filePath still needs uploading. onQrResult and applyQrResult reset it for each
     * new image, and a successful upload clears it.
     */
    public boolean isUpdata = true;
    public FlowerLoadingDialog mLoadingDialog;
    /**
     * Price from onPriceObtained. showPayDialog parses its string price as a double.
     */
    public FNObtainPriceBean.ContentDTO priceEntity;
    /**
     * Result of onGraffitiCreated. Its image and ids are used by the pay dialog, the cart call and
     * addToShopBag.
     */
    public FNCreateGraffitiBean.ContentDTO content;
    /**
     * Requested together in checkPermissions before the photo dialog opens.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 声明一个集合，在后面的代码中用来存储用户拒绝授权的权
    public List<String> mPermissionList = new ArrayList<>();
    /**
     * onActivityResult and onRequestPermissionsResult have parameters with the same name, so the
     * field must be read as this.requestCode there.
     */
    public final int requestCode = 20000; // 权限请求码

    /**
     * Needs no extras. The screen loads everything it needs in loadData.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FNGraffitiUploadActivity.class));
    }

    /**
     * Relies on mLoadingDialog having been created in initDialog, as does every other callback
     * that dismisses it.
     */
    @Override
    public void onLoadError() {
        super.onLoadError();
        mLoadingDialog.dismissLoading();
        showToast(getString(R.string.empty_message));
    }

    /**
     * Continues the chain after loadUploadPrice by creating the graffiti. By this point filePath
     * holds the uploaded value, and the type and shape come from the current selection.
     */
    @Override
    public void onPriceObtained(FNObtainPriceBean.ContentDTO data) {
        priceEntity = data;
        presenter.uploadGraffiti(filePath, getSelectedTypeValue(), shape);
    }

    @Override
    public void initDialog() {
        super.initDialog();
        mLoadingDialog = new FlowerLoadingDialog(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        mTitlebar.setOnItemClickListener(new ImageTitlebar.OnItemClickListener() {
            @Override
            public void onItemClick(int resId) {
                // The back icon closes the screen. The first icon opens the shopping bag after
                // login. The third icon opens chat.
                int id = resId;
                if (id == R.id.backImage) {
                    finish();
                } else if (id == R.id.firstImage) {
                    FNLoginUtils.requireLogin(FNGraffitiUploadActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.start(FNGraffitiUploadActivity.this);
                        }
                    });
                } else if (id == R.id.thirdImage) {
                    // The entity may be null when no background URL has arrived yet, and it is
                    // passed on as it is.
                    FNChatDetailsEntity entity = buildChatEntity();
                    FNLoginUtils.loginAndStartChat(FNGraffitiUploadActivity.this, entity);
                }
            }
        });

        // All four views share this activity's onClick, which tells them apart by view id.
        uploadRule.setOnClickListener(this::onClick);
        uploadPicture.setOnClickListener(this::onClick);
        done.setOnClickListener(this::onClick);
        seeMyGraffiti.setOnClickListener(this::onClick);
    }

    @Override
    public void loadData() {
        // The type grid and the background image arrive later through the showDownloadList and
        // showBackground callbacks.
        super.loadData();
        presenter.loadUploadType(17);
        presenter.loadUploadTag("");
    }

    /**
     * Returns null until showBackground has set imageUrl.
     */
    public final FNChatDetailsEntity buildChatEntity() {
        FNChatDetailsEntity entity = new FNChatDetailsEntity();
        if (!AppStringUtils.isEmpty(imageUrl)) {
            entity.setTitle(getString(R.string.fn_graffiti_upload_mode_str));
            entity.setImageUrl(imageUrl);
            entity.setHerfUrl("https://app.shop.example/h5/#/pages/tuya/index");
            return entity;
        }
        return null;
    }

    @Override
    public void showBackground(String data) {
        this.imageUrl = data;
        // Once the user has picked an image, a late background response must not replace the
        // preview in imageBg.
        if (AppStringUtils.isEmpty(filePath))
            GlideUtils.loadImage(this, imageBg, data);
    }

    @Override
    public HomeContract.UploadGraffitiPresenter createPresenter() {
        return new HomeImpl.GraffitiUploadImpl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                if (FNUtils.decodeBitmapFile(FNGraffitiUploadActivity.this, data.getStringExtra("imgPath")) != null) {
                    imgPath = data.getStringExtra("imgPath");
                    parseQrImage(imgPath);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mData = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia local : mData) {
                if (local.isCut()) {
                    if (FNUtils.decodeBitmapFile(FNGraffitiUploadActivity.this, local.getCutPath()) != null) {
                        imgPath = local.getCutPath();
                        parseQrImage(imgPath);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.uploadRule == v.getId()) {
            // isValidClick guards every button here against quick repeated taps.
            if (FNCheckClickUtils.isValidClick()) FNRuleActivity.start(this);
        } else if (R.id.uploadPicture == v.getId()) {
            // Two permission steps: the all-files check must pass first, then checkPermissions
            // handles the runtime permissions.
            if (FNCheckClickUtils.isValidClick())
                FNUtils.checkAllFilesPermission(FNGraffitiUploadActivity.this, new FNUtils.OnPermission() {
                    @Override
                    public void onGranted() {
                        checkPermissions();
                    }
                });
        } else if (R.id.done == v.getId()) {
            if (FNCheckClickUtils.isValidClick())
                FNLoginUtils.requireLogin(FNGraffitiUploadActivity.this, new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        uploadGraffiti();
                    }
                });
        } else if (R.id.seeMyGraffiti == v.getId()) {
            if (FNCheckClickUtils.isValidClick())
                FNLoginUtils.requireLogin(FNGraffitiUploadActivity.this, new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        FNMyGraffitiActivity.start(FNGraffitiUploadActivity.this);
                    }
                });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.requestCode == requestCode) {
            boolean refuseFlag = false;
            // A single denied entry is enough to show the settings rationale. An empty
            // grantResults array leaves refuseFlag false, so the photo dialog opens.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    refuseFlag = true;
                }
            }
            if (refuseFlag) {
                RuntimeRationale.showSettingsRationale(FNGraffitiUploadActivity.this);
            } else {
                showPhotoDialog();
            }
        }
    }

    /**
     * The type comes from one of two sources, chosen by the visibility of the two type views. Both
     * GONE means a QR code was found, so defaultType is returned. Both VISIBLE returns the content
     * of the last checked grid item, or "" when none is checked. Mixed visibility also returns "".
     * For example, after a scan sets defaultType to "A" and hides both views, the result is "A".
     */
    public final String getSelectedTypeValue() {
        String selectedName = "";
        if (View.GONE == typeText.getVisibility() && View.GONE == typeRelative.getVisibility()) {
            selectedName = defaultType;
        }
        if (View.VISIBLE == typeText.getVisibility() && View.VISIBLE == typeRelative.getVisibility()) {
            for (FNScreenBean item : mData) {
                if (item.isChecked()) {
                    selectedName = item.getContent();
                }
            }
        }
        return selectedName;
    }

    /**
     * A null result means no QR code was read. The type grid is shown, any earlier shape is
     * cleared, and the image is marked for upload and shown as the preview.
     */
    public void onQrResult(String result) {
        KLog.log(result);
        if (result == null) {
            typeText.setVisibility(View.VISIBLE);
            typeRelative.setVisibility(View.VISIBLE);
            filePath = imgPath;
            shape = "";
            isUpdata = true;
            GlideUtils.loadImage(FNGraffitiUploadActivity.this, imageBg, filePath);
        } else {
            applyQrResult(result);
        }
    }

    /**
     * A QR code was read, but it only hides the type grid when parseQrCode finds a usable payload.
     * Otherwise the grid is shown and shape is cleared, so a shape from an earlier image cannot
     * carry over.
     */
    public final void applyQrResult(String result) {
        KLog.log(result);
        boolean containsQrCode = parseQrCode(result);
        if (containsQrCode) {
            typeText.setVisibility(View.GONE);
            typeRelative.setVisibility(View.GONE);
        } else {
            typeText.setVisibility(View.VISIBLE);
            typeRelative.setVisibility(View.VISIBLE);
            shape = "";
        }
        filePath = imgPath;
        isUpdata = true;
        GlideUtils.loadImage(FNGraffitiUploadActivity.this, imageBg, filePath);
    }

    /**
     * Reads the last query parameter after the first '?'. If it contains "fn=", that text is
     * removed and the rest is Base64-decoded, then split on '&'. The part after '=' in the first
     * pair becomes defaultType, and the part after '=' in the second pair becomes shape. For
     * example, if "x?a=1&fn=ENC" decodes ENC to "type=A&shape=B", then defaultType is "A", shape
     * is "B" and the method returns true. Any step that does not match returns false and leaves
     * both fields unchanged.
     */
    public final boolean parseQrCode(String result) {
        String[] strs = result.split("\\?");
        if (strs != null && strs.length > 1) {
            String[] urlStrs = strs[1].split("\\&");
            if (urlStrs != null && urlStrs.length > 0) {
                String str = urlStrs[urlStrs.length - 1];
                if (str.contains("fn=")) {
                    str = str.replace("fn=", "");
                    str = FNUtils.decodeBase64(str);
                    String[] lastStrs = str.split("\\&");
                    KLog.log(str);
                    if (lastStrs != null && lastStrs.length > 1) {
                        String lastStr = lastStrs[0];
                        String[] lastStrs2 = lastStr.split("\\=");
                        String lastStr3 = lastStrs[1];
                        String[] lastStrs3 = lastStr3.split("\\=");
                        if (lastStrs2 != null && lastStrs2.length > 1 && lastStrs3.length > 1) {
                            defaultType = lastStrs2[1];
                            shape = lastStrs3[1];
                            filePath = imgPath;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * description 异步解析二维码图片
     **/
    public static class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {
        public WeakReference<Activity> activityRef;
        public String mImgPath;

        public QrCodeAsyncTask(Activity activity, String path) {
            this.activityRef = new WeakReference<>(activity);
            this.mImgPath = path;
        }

        @Override
        public String doInBackground(String... strings) {
            // The varargs are ignored; the path given to the constructor is decoded instead.
            return QRCodeParseUtils.decodeQrCode(BitmapFactory.decodeFile(mImgPath));
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // The cast assumes the caller is this activity, which holds for parseQrImage, the only
            // place the task is created here. If the activity is gone, the result is dropped.
            FNGraffitiUploadActivity activity = (FNGraffitiUploadActivity) activityRef.get();
            if (activity != null) {
                activity.onQrResult(s);
            }
        }
    }

    /**
     * The UI updates for the scanned image happen later, in onQrResult, when the task finishes.
     */
    public final void parseQrImage(String imgPath) {
        QrCodeAsyncTask task = new QrCodeAsyncTask(FNGraffitiUploadActivity.this, imgPath);
        task.execute(imgPath);
    }

    /**
     * Rebuilds the grid on every call with four columns and a new adapter, so any earlier
     * selection is lost.
     */
    @Override
    public void showDownloadList(List<FNDownloadBean.ContentDTO> data) {
        mLoadingDialog.dismissLoading();
        mData.clear();
        for (FNDownloadBean.ContentDTO entity : data) {
            FNScreenBean item = new FNScreenBean();
            item.setChecked(false);
            item.setContent(entity.getTitle());
            item.setId(entity.getId());
            mData.add(item);
        }
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        FNScreenItemAdapter adapter = new FNScreenItemAdapter(this);
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(mData);
        adapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder holder, FNScreenBean item, int position) {
                // Tapping the checked item does nothing. Any other tap unchecks every item, checks
                // the tapped one and refreshes the adapter, which keeps the selection single.
                if (item.isChecked()) {
                } else {
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setChecked(false);
                        if (position == i) {
                            mData.get(position).setChecked(true);
                        }
                    }
                    adapter.setNewData(mData);
                }
            }
        });
    }

    public final void checkPermissions() {
        // Before Android M, permissions are granted at install time, so the photo dialog opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionList.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }

            if (mPermissionList.size() > 0) {
                // The whole permissions array is requested, not only the missing entries in
                // mPermissionList. The answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            } else {
                showPhotoDialog();
            }
        } else {
            showPhotoDialog();
        }
    }

    /**
     * Single-image picker with cropping turned on, so the result has a cut path that the
     * CHOOSE_REQUEST branch of onActivityResult uses.
     */
    public final void openGallery() {
        PictureSelector.create(FNGraffitiUploadActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isSingleDirectReturn(true)
                .enableCrop(true)
                .compress(false)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Server errors end the loading state and show the server's message.
     */
    @Override
    public void showErrorCode(String message, int code) {
        super.showErrorCode(message, code);
        mLoadingDialog.dismissLoading();
        showToast(message);
    }

    /**
     * The dialog is shown before it is filled. The price is set only when priceEntity exists, and
     * the size line shows the shape and the current type.
     */
    public final void showPayDialog() {
        FNPayDialog payDialog = new FNPayDialog(FNGraffitiUploadActivity.this);
        payDialog.show();
        if (priceEntity != null) {
            payDialog.setPrice(Double.parseDouble(priceEntity.getPrice()));
        }
        payDialog.setSize(shape, getSelectedTypeValue());
        if (content != null) payDialog.setImageUrl(content.getImage());
        payDialog.setPayTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    payDialog.dismiss();
                    // Passes the dialog's count, the unit price parsed from priceEntity, and the
                    // dialog's own total price.
                    addToShopBag(payDialog.getNumber(), Double.parseDouble(priceEntity.getPrice()), payDialog.getPrice());
                }
            }
        });

        payDialog.setInsertBag(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    payDialog.dismiss();
                    // Adding to the cart needs the created graffiti; without it, only an error
                    // toast is shown.
                    if (content != null) {
                        ResponseManager.addCartItemWithMold(FNGraffitiUploadActivity.this, 2, String.valueOf(content.getPersonalstyle_id()), shape, content.getImage(), payDialog.getNumber(), getSelectedTypeValue(), "");
                    } else {
                        showToast(getString(R.string.error_message));
                    }
                }
            }
        });
    }

    /**
     * Each choice dismisses the dialog. Album opens the cropping gallery. Camera starts
     * FNCameraActivity with request code 1000 when the device has a camera; otherwise it shows a
     * tip.
     */
    public final void showPhotoDialog() {
        FNPhotoDialog photoDialog = new FNPhotoDialog(FNGraffitiUploadActivity.this);
        photoDialog.show();
        photoDialog.setOnAlbumListener(new FNPhotoDialog.OnAlbumListener() {
            @Override
            public void onAlbum() {
                openGallery();
                photoDialog.dismiss();
            }

            @Override
            public void onCamera() {
                if (FNUtils.hasCamera(FNGraffitiUploadActivity.this)) {
                    startActivityForResult(new Intent(FNGraffitiUploadActivity.this, FNCameraActivity.class), 1000);
                } else {
                    showToast(getString(R.string.fn_non_support_camera_tip));
                }
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Shape dialog, reached when uploadGraffiti has no shape yet. Picking an entry stores the type
     * name and shape, then asks for the price, which leads on to onPriceObtained. An empty list
     * only shows a toast.
     */
    @Override
    public void showDownloadTypes(FNDownloadTypeBean data, String str) {
        mLoadingDialog.dismissLoading();
        if (data.getContent() != null && data.getContent().size() > 0) {
            List<FNDownloadTypeBean.ContentDTO> types = data.getContent();
            FNDownTypeDialog downTypeDialog = new FNDownTypeDialog(FNGraffitiUploadActivity.this);
            downTypeDialog.show();
            downTypeDialog.setTypeTitle(str);
            downTypeDialog.setTypeList(types);
            downTypeDialog.setOnItemTypeListener(new FNDownTypeDialog.OnItemTypeListener() {
                @Override
                public void onTypeSelected(FNScreenBean screenBean, String name) {
                    downTypeDialog.dismiss();
                    type = name;
                    shape = screenBean.getContent();
                    mLoadingDialog.showLoading();
                    presenter.loadUploadPrice(getSelectedTypeValue());
                }
            });
        } else {
            showToastRes(R.string.empty_message);
        }
    }

    /**
     * Last callback of the chain. It stores the created graffiti that showPayDialog and
     * addToShopBag read.
     */
    @Override
    public void onGraffitiCreated(FNCreateGraffitiBean.ContentDTO data) {
        content = data;
        mLoadingDialog.dismissLoading();
        showPayDialog();
    }

    /**
     * Builds a one-item list for order confirmation. n goes to the item count and to the order
     * screen, p is the item price, and price is passed on to the order screen. Without content,
     * only an error toast is shown.
     */
    public final void addToShopBag(int n, double p, double price) {
        List<FNShopBagEntity> extendBean = new ArrayList<>();
        FNShopBagEntity bean = new FNShopBagEntity();
        if (content != null) {
            bean.setGoodsId(content.getPersonalsuccessId());
            bean.setSelected(true);
            bean.setSpecName(getSelectedTypeValue());
            bean.setStatus(FNIdUtils.STATUS_REFUNDED);
            bean.setGoodsType(FNIdUtils.GRAFFITI_ACT_ID);
            bean.setImage(content.getImage());
            bean.setPrice(p);
            bean.setCount(n);
            bean.setSpec(shape);
            extendBean.add(bean);
            FNConfirmOrderActivity.start(FNGraffitiUploadActivity.this, extendBean, 2, n, price);
        } else {
            showToast(getString(R.string.error_message));
        }
    }

    /**
     * Starts the order flow. A type is needed only while the type picker is visible. When a QR
     * code hid the picker, the type comes from defaultType instead. isUpdata is true while
     * filePath is still a local path. After a successful upload, filePath holds the value the
     * server returned and isUpdata is false, so tapping again skips the re-upload. The presenter
     * calls then run in this order: with no shape, loadUploadTag leads to the shape dialog in
     * showDownloadTypes; then loadUploadPrice, onPriceObtained, uploadGraffiti, onGraffitiCreated
     * and finally showPayDialog.
     */
    public final void uploadGraffiti() {
        // The type is checked before the image, so a missing type is reported first.
        if (AppStringUtils.isEmpty(getSelectedTypeValue()) && View.VISIBLE == typeText.getVisibility() && View.VISIBLE == typeRelative.getVisibility()) {
            showToastRes(R.string.fn_graffiti_select_type_tip);
        } else if (AppStringUtils.isEmpty(filePath)) {
            showToastRes(R.string.fn_graffiti_select_picture_tip);
        } else {
            if (isUpdata) {
                mLoadingDialog.showLoading();
                // On failure only the loading dialog is hidden. isUpdata stays true, so the next
                // tap tries the upload again.
                ResponseManager.uploadFilePath(FNGraffitiUploadActivity.this, false, filePath, new ResponseManager.OnUploadCallback() {
                    @Override
                    public void onUploadFailed(String message) {
                        mLoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onUploadSuccess(String obj) {
                        // Both fields are updated before the presenter call, so any later tap goes
                        // straight to the shape or price step.
                        isUpdata = false;
                        filePath = obj;
                        if (AppStringUtils.isEmpty(shape)) {
                            presenter.loadUploadTag(getSelectedTypeValue());
                        } else {
                            presenter.loadUploadPrice(getSelectedTypeValue());
                        }
                    }
                });
            } else {
                // The loading dialog is shown here because the next presenter callback dismisses
                // it.
                mLoadingDialog.showLoading();
                if (AppStringUtils.isEmpty(shape)) {
                    presenter.loadUploadTag(getSelectedTypeValue());
                } else {
                    presenter.loadUploadPrice(getSelectedTypeValue());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_graffiti_upload;
    }
}
