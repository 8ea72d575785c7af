/*
 * Full-screen image preview with a swipe pager, a page counter and title-bar save and share
 * buttons. The "isBitmap" extra picks one of two modes. List mode shows LocalMedia entries from
 * the "SelectList" extra through SimpleFragmentAdapter, loading file paths with Glide and long
 * images with a subsampling view. Bitmap mode shows the static bitmapList through
 * BitmapFragmentAdapter. selectPosition follows the visible page, and save and share act on that
 * index. In list mode, sharing first downloads the image with OkHttp; bitmaps made that way are
 * kept in createdBitmaps and recycled in onDestroy.
 */
package com.mivavio.flowernine.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.widget.utils.logger.KLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.module.base.BaseActivity;
import com.common.module.util.BitmapUtils;
import com.common.module.util.FNPermissionUtil;
import com.common.module.util.ShareUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.dialog.FNShareDialog;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.ResponseManager;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.sina.SinaEntryActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FNPictureActivity extends BaseActivity {
    @BindView(R.id.imageTitlebar)
    public ImageTitlebar imageTitlebar;
    @BindView(R.id.pictureCount)
    public TextView mCount;
    @BindView(R.id.preview_pager)
    public PreviewViewPager viewPager;
    /**
     * Zero-based index of the visible page. It starts from the "selectPosition" extra,
     * onPageSelected updates it, and saveImage and the share button index the active list with it.
     */
    public int selectPosition = 0;
    public List<LocalMedia> selectList = new ArrayList<>();
    public SimpleFragmentAdapter simpleAdapter;
    public BitmapFragmentAdapter bitmapAdapter;
    public boolean isBitmapMode;
    /**
     * Bitmaps decoded for sharing in list mode, which this activity owns and recycles in
     * onDestroy. Bitmap-mode bitmaps are never added here, because they belong to bitmapList.
     */
    public List<Bitmap> createdBitmaps = new ArrayList<>();
    public FNShareDialog shareDialog;
    // 位图模式下预览的图片
    public static List<Bitmap> bitmapList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    public void initListener() {
        super.initListener();
        // With a null or empty list, neither adapter is attached and the pager stays empty. The
        // counter is one-based: selectPosition 2 with 5 images passes 3 and 5 to the format
        // string.
        isBitmapMode = getIntent().getBooleanExtra("isBitmap", false);
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        if (isBitmapMode) {
            if (bitmapList != null && bitmapList.size() > 0) {
                mCount.setText(getString(R.string.picture_preview_image_num, (selectPosition + 1),
                        bitmapList.size()));
                bitmapAdapter = new BitmapFragmentAdapter();
                viewPager.setAdapter(bitmapAdapter);
                // The start page is set before the listener is added, so this jump fires no
                // onPageSelected; that is why the counter is filled by hand just above.
                viewPager.setCurrentItem(selectPosition);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        mCount.setText(getString(R.string.picture_preview_image_num, (position + 1),
                                bitmapList.size()));
                        selectPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float arg1, int arg2) {
                    }
                });
            }
        } else {
            selectList = (List<LocalMedia>) getIntent().getSerializableExtra("SelectList");
            if (selectList != null && selectList.size() > 0) {
                mCount.setText(getString(R.string.picture_preview_image_num, (selectPosition + 1),
                        selectList.size()));
                simpleAdapter = new SimpleFragmentAdapter();
                viewPager.setAdapter(simpleAdapter);
                viewPager.setCurrentItem(selectPosition);

                // 长图不显示分享按钮
                boolean isLongImg = MediaUtils.isLongImg(selectList.get(selectPosition));
                // A null drawable hides the share button when the start page is a long image;
                // onPageSelected checks this again for each new page.
                imageTitlebar.setSecondImage((isLongImg ? null : ContextCompat.getDrawable(this, R.drawable.icon_titlebar_white_share)));
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        mCount.setText(getString(R.string.picture_preview_image_num, (position + 1),
                                selectList.size()));
                        selectPosition = position;
                        boolean isLongImg = MediaUtils.isLongImg(selectList.get(selectPosition));
                        imageTitlebar.setSecondImage((isLongImg ? null : ContextCompat.getDrawable(FNPictureActivity.this, R.drawable.icon_titlebar_white_share)));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float arg1, int arg2) {
                    }
                });
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // Save and share do nothing while the active list is null or empty, so the selectPosition
        // lookups below never run on an empty list.
        imageTitlebar.setOnItemClickListener(viewId -> {
            if (viewId == R.id.backImage) {
                finish();
                exitAnimation();
            } else if (viewId == R.id.firstImage) {//保存图片
                if (isBitmapMode) {
                    if (bitmapList != null && bitmapList.size() > 0) {
                        saveImage();
                    }
                } else if (selectList != null && selectList.size() > 0) {
                    saveImage();
                }
            } else if (viewId == R.id.secondImage) {//分享
                if (isBitmapMode) {
                    if (bitmapList != null && bitmapList.size() > 0) {
                        showShareDialog(bitmapList.get(selectPosition));
                    }
                } else if (selectList != null && selectList.size() > 0) {
                    // The OkHttp callback arrives on a worker thread, so the dialog is shown
                    // through runOnUiThread.
                    fetchBitmap(selectList.get(selectPosition).getPath(), new OnClientCallback() {
                        @Override
                        public void onBitmap(Bitmap bitmap) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showShareDialog(bitmap);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    public final void exitAnimation() {
        overridePendingTransition(R.anim.picture_anim_fade_in, R.anim.picture_anim_exit);
    }

    public final void showShareDialog(Bitmap shareBitmap) {
        // Only bitmaps decoded in list mode are recorded for recycling.
        if (!isBitmapMode) {
            createdBitmaps.add(shareBitmap);
        }
        // The dialog is created once and reused.
        if (shareDialog == null) {
            shareDialog = new FNShareDialog((this));
        }
        // The listener is set again on each show so that it captures the current shareBitmap.
        if (!shareDialog.isShowing() && !isFinishing()) {
            shareDialog.show();
            shareDialog.setOnShareListener(new FNShareDialog.OnShareListener() {
                @Override
                public void onClick(int position) {
                    // shareBitmap is null when decoding the download failed; a click then only
                    // closes the dialog.
                    if (shareBitmap == null) {
                        shareDialog.dismiss();
                        return;
                    }
                    // Option index 2 hands the bitmap to SinaEntryActivity through its static
                    // mImage field. Every other index goes to ShareUtils, with the boolean flag
                    // true only in list mode.
                    if (position != 2) {
                        ShareUtils.shareImage(FNPictureActivity.this, !isBitmapMode, shareBitmap, position);
                    } else {
                        SinaEntryActivity.mImage = shareBitmap;
                        SinaEntryActivity.startShare(FNPictureActivity.this, 2);
                    }
                    // The reward is claimed after any share that had a non-null bitmap.
                    ResponseManager.claimShareReward();
                    shareDialog.dismiss();
                }
            });
        }
    }

    public interface OnClientCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * A new client is built for each call. The path must be an http or https URL, since OkHttp's
     * Request.Builder rejects other schemes. On failure the callback is never invoked, so no
     * dialog appears.
     */
    public final void fetchBitmap(String path, final OnClientCallback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(path).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 得到图片的流
                InputStream is = response.body().byteStream();
                // decodeStream returns null if the body is not a decodable image, and that null is
                // passed on to the callback.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (callback != null) {
                    callback.onBitmap(bitmap);
                }
            }
        });
    }

    /**
     * 加载长图
     *
     * @param cuttingPath
     */
    @SuppressLint("CheckResult")
    public final void loadLongImage(String cuttingPath, Uri uri, SubsamplingScaleImageView longImg) {
        // 设置可以快速缩放
        longImg.setQuickScaleEnabled(true);
        // 设置可以缩放
        longImg.setZoomEnabled(true);
        // 设置允许滚动
        longImg.setPanEnabled(true);
        // 设置相应缩放显示动画时间
        longImg.setDoubleTapZoomDuration(100);
        // Glide first downloads the file to its cache. The subsampling view then decodes tiles
        // from that file URI itself, starting from scale 0, center (0,0) and no rotation.
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomDpi(2);
        Glide.with(this).load(cuttingPath).apply(GlideUtils.getRequestOptions(true))
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        longImg.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    }
                });
    }

    public class SimpleFragmentAdapter extends PagerAdapter {

        /**
         * Page views cached by position and reused by instantiateItem. An entry is evicted in
         * destroyItem only once more than 20 are cached.
         */
        public SparseArray<View> views = new SparseArray<>();

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
            // keeping the old views.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return selectList != null ? selectList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (views.size() > 20) {
                views.remove(position);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A cached view is added back to the container after destroyItem removed it, so the
            // image is bound again each time.
            View contentView = views.get(position);

            if (contentView == null) {
                contentView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.picture_image_preview, container, false);
                views.put(position, contentView);
            }

            final PhotoView imageView = contentView.findViewById(R.id.preview_image);
            final SubsamplingScaleImageView longImg = contentView.findViewById(R.id.longImg);

            LocalMedia media = selectList.get(position);
            if (media != null) {
                String path;
                // Path choice example: cut but not compressed gives getCutPath; compressed, with
                // or without a cut, gives getCompressPath; otherwise getAndroidQToPath is used
                // when it is non-empty, else getPath.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = !TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                }
                // Only one of the two views is visible. Long images use the subsampling view and
                // the rest use the PhotoView.
                boolean isLongImg = MediaUtils.isLongImg(media);
                imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                longImg.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                if (isLongImg) {
                    loadLongImage(path, PictureMimeType.isContent(path)
                            ? Uri.parse(path) : Uri.fromFile(new File(path)), longImg);
                } else {
                    GlideUtils.loadImage(contentView.getContext(), imageView, path);
                }
                // A tap on either view closes the preview with the exit animation.
                imageView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                        exitAnimation();
                    }
                });
                longImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        exitAnimation();
                    }
                });
            }

            // The pager matches a page to its view by identity, as isViewFromObject shows, so the
            // inflated view itself is returned as the key.
            container.addView(contentView, 0);
            return contentView;
        }

    }

    /**
     * Uses the same caching and rebuild rules as SimpleFragmentAdapter, but binds bitmapList
     * entries directly and has no long-image path.
     */
    public class BitmapFragmentAdapter extends PagerAdapter {
        public SparseArray<View> views = new SparseArray<>();

        @Override
        public int getCount() {
            return bitmapList != null ? bitmapList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (views.size() > 20) {
                views.remove(position);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View contentView = views.get(position);

            if (contentView == null) {
                contentView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.picture_image_preview, container, false);
                views.put(position, contentView);
            }

            final PhotoView imageView = contentView.findViewById(R.id.preview_image);
            final SubsamplingScaleImageView longImg = contentView.findViewById(R.id.longImg);
            // The bitmap is set as is, with no decoding. The long-image view stays hidden, but it
            // still closes the preview when clicked.
            imageView.setImageBitmap(bitmapList.get(position));
            longImg.setVisibility(View.GONE);
            longImg.setOnClickListener(view -> closeActivity(view));
            imageView.setOnViewTapListener((view, v, v1) -> {
                finish();
                exitAnimation();
            });
            container.addView(contentView, 0);
            return contentView;
        }

        private void closeActivity(View contentView) {
            finish();
            exitAnimation();
        }

    }

    /**
     * Storage permissions are requested first, and a denial only logs. In bitmap mode the
     * bitmapList entry at selectPosition is saved. In list mode Glide decodes getPath, which may
     * differ from the cut or compressed path shown in the pager, and that result is saved.
     */
    public final void saveImage() {
        FNPermissionUtil.requestPermissions(this, new FNPermissionUtil.PermissionRequest() {
            @Override
            public void onSuccess() {
                if (isBitmapMode) {
                    BitmapUtils.saveBitmap(FNPictureActivity.this, bitmapList.get(selectPosition));
                } else {
                    Glide.with(FNPictureActivity.this)
                            .asBitmap()
                            .load(selectList.get(selectPosition).getPath())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        BitmapUtils.saveBitmap(FNPictureActivity.this, resource);
                                    }
                                }
                            });
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                KLog.error();
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 runs the save again.
        if (requestCode == 100) {// 保存图片
            saveImage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitAnimation();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static list stops a later launch from showing these bitmaps again.
        if (bitmapList != null && bitmapList.size() > 0) {
            bitmapList = null;
        }
        if (createdBitmaps != null && createdBitmaps.size() > 0) {
            // Recycles each list-mode share bitmap that is still live, skipping nulls from failed
            // decodes.
            for (int i = 0; i < createdBitmaps.size(); i++) {
                Bitmap b = createdBitmaps.get(i);
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
    }


    /**
     * Opens the preview in list mode.
     */
    public static void startPreview(Activity context, List<LocalMedia> selectList, int position) {
        startPreviewWithMode(context, false, selectList, position);
    }

    public static void startPreviewWithMode(Activity context, boolean isBitmap, List<LocalMedia> selectList, int position) {
        Intent intent = new Intent(context, FNPictureActivity.class);
        // The cast needs selectList to be an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("SelectList", (ArrayList<? extends Parcelable>) selectList);
        intent.putExtra("selectPosition", position);
        intent.putExtra("isBitmap", isBitmap);
        context.startActivity(intent);
        // This enter transition pairs with exitAnimation on close.
        context.overridePendingTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }
}
