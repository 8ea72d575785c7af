package com.mivavio.flowernine.home.activity.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.photosdk.operate.ImageObject;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNUtils;
import com.common.module.view.dialog.FNCustomizedSubmitDialog;
import com.common.module.view.screen.FNScreenBean;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.OkFactoryUtils;
import com.data.module.ResponseManager;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.graffiti.FNCreateGraffitiBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.adapter.details.FNImageAdapter;
import com.mivavio.flowernine.home.adapter.details.FNSizeAdapter;
import com.mivavio.flowernine.home.bean.FNDetailsImageEntity;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IEditCreateView;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.widget.dialog.FNSubmitDialog;
import com.mivavio.flowernine.widget.dialog.bean.FNSubmitEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the two bottom buttons and as the IEditCreateView that receives
 * onSubmitSuccess, showErrorCode and onLoadError from its presenter.
 */
public class FNCustomizedOrderActivity extends BaseMvpActivity<HomeContract.CustonizedEditCreatePresenter> implements View.OnClickListener, IEditCreateView {

    /**
     * Passes empty sleeve and collar strings, so in non-housekeeper mode uploadBitmap later puts
     * one empty string into each list, and joinWithComma turns that into an empty parameter.
     */
    public static void start(Context context, boolean skillType, String articleId, String size, FNDetailsBean.ContentDTO contentDTO) {
        startWithSpecs(context, skillType, articleId, size, "", "", contentDTO);
    }
    /**
     * The extra keys written here must match the ones read in initListener; the boolean goes under
     * "type" and becomes isHousekeeper, and colorData is read back with getSerializableExtra.
     */
    public static void startWithSpecs(Context context, boolean packed, String productId, String size, String sleeve, String collar, FNDetailsBean.ContentDTO colorData) {
        Intent intent = new Intent(context, FNCustomizedOrderActivity.class);
        intent.putExtra("params", productId);
        intent.putExtra("type", packed);
        intent.putExtra("size", size);
        intent.putExtra("SLEEVE", sleeve);
        intent.putExtra("COLLAR", collar);
        intent.putExtra("COLOR_DATA", colorData);
        context.startActivity(intent);
    }

    @BindView(R.id.imageTitlebar)
    public ImageTitlebar mTitlebar;
    @BindView(R.id.guidebanner)
    public ConvenientBanner mGuideBanner;
    @BindView(R.id.lineIndicator)
    public LinearLayout mLineIndicator;
    @BindView(R.id.submitOrder)
    public TextView submitOrder;

    /**
     * Built by setupIndicators with one view per banner page and walked by updateIndicator; it
     * stays null when there is only one bitmap, which is why onPageSelected checks the size first.
     */
    public ImageView[] indicatorImages;
    /**
     * Only read in setupIndicators; because it stays 0, the first dot starts selected.
     */
    public int currentIndicator = 0;
    public int selectedDotRes = R.drawable.dots_shape_black;
    public int unselectedDotRes = R.drawable.dots_shape_cbcbcb;

    public String goodsId;
    public String sleeve;
    public String collar;
    public boolean isHousekeeper;
    /**
     * Set to the newest instance in initListener; nothing in this class resets it.
     */
    public static FNCustomizedOrderActivity instance;
    @BindView(R.id.peopleLinear)
    public LinearLayout peopleLinear;//人群
    @BindView(R.id.peopleText)
    public TextView peopleText;
    @BindView(R.id.peopleView)
    public RecyclerView mPeopleView;
    @BindView(R.id.sizeLinear)
    public LinearLayout sizeLinear;//尺寸
    @BindView(R.id.childLinear)
    public LinearLayout childLinear;
    @BindView(R.id.sizeText)
    public TextView sizeText;
    @BindView(R.id.sizeView)
    public RecyclerView mSizeView;
    /**
     * Starts as the "size" extra, is replaced by the size chosen in the submit dialog, and is sent
     * both as the "size" request parameter and as the bag entry's spec.
     */
    public String size;
    public FNSizeAdapter peopleAdapter,sizeAdapter;
    public List<FNScreenBean> peopleItems = new ArrayList<>();
    public List<FNScreenBean> sizeItems = new ArrayList<>();
    /**
     * Created in initListener and shown once a confirmed dialog has a size; the success callback,
     * every upload failure, showErrorCode and onLoadError dismiss it, so it must exist before any
     * of those can run.
     */
    public FlowerLoadingDialog loadingDialog;
    /**
     * Set on each dialog confirm and copied into the bag entry's parts list when an order is
     * placed.
     */
    public List<FNSubmitEntity.PartsDTO.ValueDTO> selectedParts;
    @Override
    public void onLoadError() {
        super.onLoadError();
        loadingDialog.dismissLoading();
        showToast(getString(R.string.empty_message));
    }
    /**
     * Falls back to page 0 when the banner view is not bound.
     */
    public int getCurrentBannerIndex() {
        if (mGuideBanner != null) {
            return mGuideBanner.getCurrentItem();
        }
        return 0;
    }
    /**
     * imageUrl receives the uploaded URL of the first bitmap and backgroundImage that of the
     * second; both start as empty strings and are sent as they are if no upload set them.
     */
    public String imageUrl = "", backgroundImage = "";
    /**
     * In housekeeper mode these collect front and back image URLs (remote tags first, newly
     * uploaded ones after) and are sent as images and bg_images; otherwise each holds one sleeve
     * or collar string sent as picture_sleeve or picture_collar.
     */
    public List<String> sleeveImageUrls = new ArrayList<>(), collarImageUrls = new ArrayList<>();
    /**
     * Static and only read here: prepareImages splits them into remote URLs and local images to
     * upload.
     */
    public static List<ImageObject> frontImageObjects, backImageObjects;
    /**
     * Static source of the banner pages and of the uploads; index 0 is uploaded as the main image
     * and, in housekeeper mode, index 1 as the background.
     */
    public static List<Bitmap> pictureBitmaps;
    /**
     * Filled with the files to upload for the front and back sides; prepareImages clears them
     * first so that a repeated confirm does not upload earlier files twice.
     */
    public List<File> frontFiles = new ArrayList<>(), backFiles = new ArrayList<>();

    /**
     * generateType (1) marks the add-to-bag flow and orderType (2) the submit-order flow; the
     * value travels through the upload chain and the presenter, and onSubmitSuccess compares it
     * with these fields. count defaults to one item.
     */
    public int generateType = 1, orderType = 2, count = 1;
    public String chainIds = "";
    public FNSubmitDialog submitDialog;

    public FNDetailsBean.ContentDTO detailContent;
    /**
     * Joins with commas and no spaces, e.g. ["a","b","c"] gives "a,b,c", a single element comes
     * back unchanged and an empty list gives "".
     */
    public final String joinWithComma(List<String> list) {
        StringBuilder joinedString = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String element = list.get(i);
            if (i > 0) {
                joinedString.append(",");
            }
            joinedString.append(element);
        }
        return joinedString.toString();
    }
    /**
     * Returns true as soon as one visible image is found; a null or empty list gives false, which
     * also guarantees that callers receiving true hold a non-null, non-empty list.
     */
    public final boolean hasLocalImages(List<ImageObject> images) {
        if (images != null && images.size() > 0) {
            for (ImageObject image : images) {
                if (image.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects the tags of images that are not visible and have a non-empty tag; e.g. tags u1
     * (hidden), p2 (visible) and an empty tag (hidden) give [u1].
     */
    public final List<String> getRemoteImageUrls(List<ImageObject> images) {
        List<String> urls = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (ImageObject image : images) {
                if (!AppStringUtils.isEmpty(image.getTag())&&!image.isVisible()) {
                    urls.add(image.getTag());
                }
            }
        }
        return urls;
    }

    /**
     * Takes visible images that have a non-empty tag and returns their tags as file paths; there
     * is no null check, so it is only called after hasLocalImages returned true.
     */
    public final List<String> getLocalImagePaths(List<ImageObject> images) {
        List<String> paths = new ArrayList<>();
        for (ImageObject image : images) {
            if (!AppStringUtils.isEmpty(image.getTag())&&image.isVisible()) {
                paths.add(image.getTag());
            }
        }
        return paths;
    }

    /**
     * Takes visible images with an empty tag and returns their in-memory bitmaps, so every visible
     * image lands in exactly one of getLocalImagePaths or getLocalBitmaps.
     */
    public final List<Bitmap> getLocalBitmaps(List<ImageObject> images) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (ImageObject image : images) {
            if (AppStringUtils.isEmpty(image.getTag()) && image.isVisible()) {
                bitmaps.add(image.getBitmap());
            }
        }
        return bitmaps;
    }
    /**
     * Does nothing for a null or empty list; otherwise it keeps the list in bannerBitmaps for the
     * poster button, disables looping and the banner's own points, and relies on the separate line
     * indicators below.
     */
    public void setupBanner(List<Bitmap> bitmaps) {
        if (bitmaps != null && bitmaps.size() > 0) {
            bannerBitmaps = bitmaps;
            mGuideBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder(View view) {
                            return new FNCustomizedSubmitDialog.LocalImageHolderView(view, FNCustomizedOrderActivity.this);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.d;
                        }
                    }, bitmaps)
                    // 设置指示器
                    .setPageIndicator(new int[]{unselectedDotRes, selectedDotRes})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPointViewVisible(false)
                    .setCanLoop(false)
                    // 设置页面变化监听器
                    .setOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int index) {
                            // Indicator views exist only when there is more than one page, so with
                            // one page this call is skipped.
                            if (bitmaps.size() > 1 && bitmaps.size() > index) {
                                updateIndicator(index);
                            }

                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        }
                    });
            // 处理指示器显示逻辑
            if (bitmaps.size() > 1) {
                // Padding 0 makes the indicator bars sit edge to edge.
                setupIndicators(this,bitmaps, 0);
            }
            // 设置点击监听器
            mGuideBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The preview gets the bitmaps through FNPictureActivity's static bitmapList
                    // and opens at the tapped page index.
                    if (FNCheckClickUtils.isValidClick()) {
                        FNPictureActivity.bitmapList = pictureBitmaps;
                        FNPictureActivity.startPreviewWithMode(FNCustomizedOrderActivity.this, true, null, i);
                    }

                }
            });
        }
    }

    public List<Bitmap> bannerBitmaps;
    /**
     * Bitmaps to recycle in onDestroy: the banner bitmaps and every bitmap handed to the poster
     * screen; the same bitmap can be added more than once, which onDestroy tolerates by checking
     * isRecycled.
     */
    public List<Bitmap> recycledBitmaps = new ArrayList<>();
    /**
     * Both branches hide the size row; the detail sections are filled only when no size came in
     * the intent and detail content is present.
     */
    public final void setupSizeSection() {
        if (AppStringUtils.isEmpty(size) && detailContent != null) {
            FNUtils.hideView(sizeLinear);
            // Argument order matters: size images, then the Zh images as the product images, then
            // the Zh text as the product fallback text and the size text as the size fallback
            // text.
            setupDetailImages(detailContent.getContentSizeImages(), detailContent.getContentZhImages(), detailContent.getContentZhText(), detailContent.getContentSizeText());
        } else {
            FNUtils.hideView(sizeLinear);
        }
    }
    @BindView(R.id.productImageRv)
    public RecyclerView productImageRv;//图片展示
    @BindView(R.id.productTextview)
    public TextView productTextview;//图文介绍
    @BindView(R.id.productWebLinear)
    public LinearLayout productWebLinear;//图文

    @BindView(R.id.sizeImageRv)
    public RecyclerView sizeImageRv;//图片展示
    @BindView(R.id.sizeTextview)
    public TextView sizeTextview;//图文介绍
    @BindView(R.id.sizeWebLinear)
    public LinearLayout sizeWebLinear;//图文
    /**
     * Each of the two sections follows the same rule: a non-empty image list shows a vertical
     * image list and hides the text, an empty or null list shows the fallback text, and a section
     * with neither is hidden.
     */
    public final void setupDetailImages(List<String> sizeImages, List<String> webImages, String returnText, String promiseText) {
        if (webImages != null && webImages.size() > 0) {
            List<FNDetailsImageEntity> mediaList=new ArrayList<>();
            for (String url: webImages) {
                FNDetailsImageEntity mediaData=new FNDetailsImageEntity();
                mediaData.setImageUrl(url);
                mediaList.add(mediaData);
            }
            FNUtils.showView(productWebLinear);
            // Rebuilt on every valid click from mediaList, so the preview always gets every image
            // in order and opens at the tapped position.
            List<LocalMedia> mediaData=new ArrayList<>();
            productImageRv.setVisibility(View.VISIBLE);
            productTextview.setVisibility(View.GONE);
            productImageRv.setLayoutManager(new LinearLayoutManager(this));
            FNImageAdapter exchangeImageAdapter = new FNImageAdapter(this);
            productImageRv.setAdapter(exchangeImageAdapter);
            exchangeImageAdapter.setNewData(mediaList);
            exchangeImageAdapter.setOnItemClickListener(new com.android.adapter.interfaces.OnItemClickListener<FNDetailsImageEntity>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNDetailsImageEntity data, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        mediaData.clear();
                        for (FNDetailsImageEntity url: mediaList) {
                            LocalMedia localMedia=new LocalMedia();
                            localMedia.setPath(url.getImageUrl());
                            localMedia.setWidth(url.getWidth());
                            localMedia.setHeight(url.getHeight());
                            mediaData.add(localMedia);
                        }
                        if (mediaData.size() > 0) {
                            FNPictureActivity.startPreview(FNCustomizedOrderActivity.this,mediaData,position);
                        }
                    }

                }
            });
        } else {
            if (AppStringUtils.isEmpty(returnText)) {
                FNUtils.hideView(productWebLinear);
            } else {
                FNUtils.showView(productWebLinear);
                productTextview.setVisibility(View.VISIBLE);
                productTextview.setText(returnText);
            }
        }
        if (sizeImages != null && sizeImages.size() > 0) {
            List<FNDetailsImageEntity> mediaList=new ArrayList<>();
            for (String url: sizeImages) {
                FNDetailsImageEntity mediaData=new FNDetailsImageEntity();
                mediaData.setImageUrl(url);
                mediaList.add(mediaData);
            }
            FNUtils.showView(sizeWebLinear);
            List<LocalMedia> mediaData=new ArrayList<>();
            sizeImageRv.setVisibility(View.VISIBLE);
            sizeTextview.setVisibility(View.GONE);
            sizeImageRv.setLayoutManager(new LinearLayoutManager(this));
            FNImageAdapter exchangeImageAdapter = new FNImageAdapter(this);
            sizeImageRv.setAdapter(exchangeImageAdapter);
            exchangeImageAdapter.setNewData(mediaList);
            // This pre-fill is replaced on the first valid click, because the click handler clears
            // mediaData and rebuilds it with widths and heights.
            for (String url: sizeImages
            ) {
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(url);
                mediaData.add(localMedia);
            }
            exchangeImageAdapter.setOnItemClickListener(new com.android.adapter.interfaces.OnItemClickListener<FNDetailsImageEntity>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNDetailsImageEntity data, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        mediaData.clear();
                        for (FNDetailsImageEntity url: mediaList) {
                            LocalMedia localMedia=new LocalMedia();
                            localMedia.setPath(url.getImageUrl());
                            localMedia.setWidth(url.getWidth());
                            localMedia.setHeight(url.getHeight());
                            mediaData.add(localMedia);
                        }
                        if (mediaData.size() > 0) {
                            FNPictureActivity.startPreview(FNCustomizedOrderActivity.this,mediaData,position);
                        }
                    }
                }
            });
        } else {
            if (AppStringUtils.isEmpty(promiseText)) {
                FNUtils.hideView(sizeWebLinear);
            } else {
                FNUtils.showView(sizeWebLinear);
                sizeTextview.setVisibility(View.VISIBLE);
                sizeTextview.setText(promiseText);
            }
        }
    }
    /**
     * Called only from the housekeeper upload chain. It resets the four collections so that a
     * repeated confirm starts clean, adds remote URLs first so that uploaded ones follow them, and
     * generates directly when neither side has any images.
     */
    public final void prepareImages(int index, boolean housekeeper) {
        sleeveImageUrls.clear();
        frontFiles.clear();
        collarImageUrls.clear();
        backFiles.clear();

        if ((frontImageObjects != null && frontImageObjects.size() > 0) ||
                (backImageObjects != null && backImageObjects.size() > 0)) {
            // Computed before the remote URLs are copied, and passed on so uploadDesignImages can
            // decide which sides still need uploading.
            boolean flag = hasLocalImages(frontImageObjects);
            boolean back = hasLocalImages(backImageObjects);
            List<String> frontUrls = getRemoteImageUrls(frontImageObjects);
            if(frontUrls.size()>0){
                sleeveImageUrls.addAll(frontUrls);
                KLog.log("正面-地址-"+joinWithComma(sleeveImageUrls));
            }
            List<String> backUrls = getRemoteImageUrls(backImageObjects);
            if(backUrls.size()>0){
                collarImageUrls.addAll(backUrls);
                KLog.log("反面-地址-"+joinWithComma(collarImageUrls));
            }
            uploadDesignImages(flag,frontImageObjects,back,backImageObjects,index, housekeeper);
        } else {
            requestGenerateDesign(index, housekeeper);
        }
    }
    // 先上传正面本地图片，再上传反面本地图片，最后生成设计
    public final void uploadDesignImages(boolean flag,List<ImageObject> frontImageObjects,boolean back,List<ImageObject> backImageObjects, int index, boolean housekeeper){
        if (!flag){
            if(back){
                // back is true only when hasLocalImages found a visible image, so this check
                // always passes on that path.
                if (backImageObjects != null && backImageObjects.size() > 0) {
                    uploadBackImages(backImageObjects, index, housekeeper);
                }
            }else{
                KLog.log("直接生成数据");
                requestGenerateDesign(index, housekeeper);
            }
        }else{
            List<String> frontLocalPaths = getLocalImagePaths(frontImageObjects);
            for (String path: frontLocalPaths) {
                frontFiles.add(new File(path));
            }
            KLog.log("正面-本地图片-"+joinWithComma(frontLocalPaths));
            // In-memory bitmaps are written to PNG files before upload.
            List<Bitmap> frontBitmaps = getLocalBitmaps(frontImageObjects);
            for (Bitmap bitmap: frontBitmaps) {
                // Each in-memory bitmap is written to a PNG file so it can go into the same
                // multi-file upload as the path-based images.
                File file = FNUtils.saveBitmapAsPng(bitmap);
                frontFiles.add(file);
            }

            ResponseManager.uploadImages(this, frontFiles, new ResponseManager.OnUploadMultCallback() {
                @Override
                public void onUploadFailed(String errorMessage) {
                    loadingDialog.dismissLoading();
                }

                @Override
                public void onUploadSuccess(List<String> imageUrls) {
                    // Appended after the remote front URLs already in the list, so the request
                    // keeps remote URLs first.
                    sleeveImageUrls.addAll(imageUrls);
                    if (!back){
                        requestGenerateDesign(index, housekeeper);
                    }else {
                        if (backImageObjects != null && backImageObjects.size() > 0) {
                            uploadBackImages(backImageObjects, index, housekeeper);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same split as the front side, into backFiles and collarImageUrls, and its success always
     * ends the chain by generating the design.
     */
    public final void uploadBackImages(List<ImageObject> imageObjects, int index, boolean housekeeper) {
        List<String> backLocalPaths = getLocalImagePaths(imageObjects);
        for (String path: backLocalPaths) {
            backFiles.add(new File(path));
        }
        KLog.log("反面-本地图片-"+joinWithComma(backLocalPaths));
        List<Bitmap> backBitmaps = getLocalBitmaps(imageObjects);
        for (Bitmap bitmap: backBitmaps) {
            File file = FNUtils.saveBitmapAsPng(bitmap);
            backFiles.add(file);
        }
        ResponseManager.uploadImages(this, backFiles, new ResponseManager.OnUploadMultCallback() {
            @Override
            public void onUploadFailed(String errorMessage) {
                loadingDialog.dismissLoading();
            }

            @Override
            public void onUploadSuccess(List<String> imageUrls) {
                collarImageUrls.addAll(imageUrls);
                requestGenerateDesign(index, housekeeper);

            }
        });
    }

    /**
     * Marks only the given page as selected; indicatorImages must already be built, which
     * setupBanner ensures by calling it only when there is more than one page.
     */
    public final void updateIndicator(int position) {
        for (int i = 0; i < indicatorImages.length; i++) {
            if (i == position) {
                indicatorImages[i].setImageResource(selectedDotRes);
            } else {
                indicatorImages[i].setImageResource(unselectedDotRes);
            }
        }
    }

    /**
     * Reads all launch extras; sleeve and collar are read only outside housekeeper mode, so in
     * that mode they stay null and are not used.
     */
    @Override
    public void initListener() {
        super.initListener();
        instance=this;

        imageUrl = "";
        loadingDialog = new FlowerLoadingDialog(this);
        goodsId = getIntent().getStringExtra("params");
        isHousekeeper = getIntent().getBooleanExtra("type", false);
        if (!isHousekeeper) {
            sleeve = getIntent().getStringExtra("SLEEVE");
            collar = getIntent().getStringExtra("COLLAR");
        }
        detailContent = (FNDetailsBean.ContentDTO) getIntent().getSerializableExtra("COLOR_DATA");
        size = getIntent().getStringExtra("size");
        if (pictureBitmaps!=null&&pictureBitmaps.size()>0){
            setupBanner(pictureBitmaps);
            // Adding the banner bitmaps here makes onDestroy recycle them when the screen closes,
            // even though the static pictureBitmaps list still refers to them.
            recycledBitmaps.addAll(pictureBitmaps);
        }
        setupSizeSection();
    }
    /**
     * Builds a new dialog on every call; type (generateType or orderType) is captured by the
     * confirm listener and carried through the uploads to onSubmitSuccess.
     */
    public final void showSubmitDialog(int type) {
        submitDialog = new FNSubmitDialog(this);
        if (!submitDialog.isShowing()) {
            submitDialog.show();
        }
        if (detailContent != null) {
            FNSubmitEntity dialogData = new FNSubmitEntity();
            dialogData.setId(detailContent.getId());
            dialogData.setImageUrl(detailContent.getImageUrl());
            dialogData.setTitle(detailContent.getName());
            dialogData.setPrice(detailContent.getPrice());
            dialogData.setNumber(1);
            dialogData.setParts(toSubmitParts(detailContent.getParts()));
            if (isHousekeeper) {
                dialogData.setShowHousekeeper(true);
                dialogData.setHousekeeperPrice(detailContent.getHousekeeperPrice());
                dialogData.setHousekeeperPriceCrossed(detailContent.getHousekeeperPriceCrossed());
            }
            submitDialog.bindEntity(dialogData);
            // The two titles keep their positions while the adult and normal size-name lists swap
            // places depending on whether isChild equals 1.
            if (detailContent.getIsChild()==1) {
                submitDialog.showSpecs(detailContent.getIsChild(), detailContent.getSizeNamesAdultTitle(), detailContent.getSizeNamesTitle(), detailContent.getSizeNamesAdult(), detailContent.getSizeNames());
            } else {
                submitDialog.showSpecs(detailContent.getIsChild(), detailContent.getSizeNamesAdultTitle(), detailContent.getSizeNamesTitle(), detailContent.getSizeNames(), detailContent.getSizeNamesAdult());

            }
        }
        submitDialog.setOnCheckListener(new FNSubmitDialog.OnCheckListener() {
            @Override
            public void onConfirm(String selectedSize, int selectedCount, String selectedChainId, List<FNSubmitEntity.PartsDTO.ValueDTO> selectedParts, boolean isPacked) {
                KLog.log("尺寸-"+selectedSize+"-数量-"+selectedCount+"-口罩链ids-"+selectedChainId);
                // These are stored before the size check, so a confirm without a size still
                // updates count, chain ids and parts and only shows the tip.
                count = selectedCount;
                chainIds = selectedChainId;
                FNCustomizedOrderActivity.this.selectedParts = selectedParts;
                size=selectedSize;
                if (AppStringUtils.isEmpty(size)) {
                    showToast(getString(R.string.fn_details_select_size_tip));
                } else {
                    loadingDialog.showLoading();
                    if (isHousekeeper) {
                        if (pictureBitmaps != null && pictureBitmaps.size() > 0) {
                            // With a single bitmap the background is null, so uploadImagePair
                            // skips the background upload and backgroundImage keeps its earlier
                            // value, initially "".
                            uploadImagePair(pictureBitmaps.get(0), pictureBitmaps.size() > 1 ? pictureBitmaps.get(1) : null, type, isPacked);
                        }
                    } else {
                        if (pictureBitmaps != null && pictureBitmaps.size() > 0) {
                            uploadBitmap(pictureBitmaps.get(0), type);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // firstImage opens the shop bag after a login check, thirdImage sends the current banner
        // bitmap to the poster screen through a static field, secondImage opens customer chat and
        // backImage closes this screen.
        mTitlebar.setOnItemClickListener(new ImageTitlebar.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                if (id==R.id.firstImage){
                    FNLoginUtils.requireLogin(FNCustomizedOrderActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.start(FNCustomizedOrderActivity.this);
                        }
                    });
                }else if (id==R.id.thirdImage){
                    FNCustomizedPosterActivity.posterBitmap = getCurrentBannerBitmap();
                    FNCustomizedPosterActivity.launch(FNCustomizedOrderActivity.this);
                }else if (id==R.id.secondImage){
                    FNLoginUtils.openCustomerChat(FNCustomizedOrderActivity.this);
                }else if (id==R.id.backImage){
                    FNCustomizedOrderActivity.this.finish();
                }
            }
        });
        submitOrder.setOnClickListener(this);
        insertBag.setOnClickListener(this);
    }
    @BindView(R.id.insertBag)
    public TextView insertBag;
    /**
     * Non-housekeeper path: one file upload, after which the single sleeve and collar strings from
     * the intent become the only list entries, and the design is generated with housekeeper mode
     * off.
     */
    public final void uploadBitmap(Bitmap bitmap, int type) {
        sleeveImageUrls.clear();
        collarImageUrls.clear();
        ResponseManager.uploadFile(this, false, FNUtils.saveBitmapAsPng(bitmap), new ResponseManager.OnUploadCallback() {
            @Override
            public void onUploadSuccess(String url) {
                imageUrl = url;
                sleeveImageUrls.add(sleeve);
                collarImageUrls.add(collar);
                requestGenerateDesign(type, false);
            }

            @Override
            public void onUploadFailed(String error) {
                loadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Housekeeper path: uploads the main bitmap, then either uploads the background bitmap or goes
     * straight to prepareImages; isPacked is passed on as the housekeeper mode flag.
     */
    public final void uploadImagePair(Bitmap imageBitmap, Bitmap backgroundBitmap, int type, boolean isPacked) {
        ResponseManager.uploadFile(this, false, FNUtils.saveBitmapAsPng(imageBitmap), new ResponseManager.OnUploadCallback() {
            @Override
            public void onUploadSuccess(String url) {
                imageUrl = url;
                if (backgroundBitmap != null) {
                    uploadBitmapForIndex(backgroundBitmap, type, isPacked);
                } else {
                    prepareImages(type, isPacked);
                }
            }

            @Override
            public void onUploadFailed(String error) {
                loadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Stores the uploaded background URL and continues with the front and back image handling.
     */
    public final void uploadBitmapForIndex(Bitmap bitmap, int type, boolean isPacked) {
        ResponseManager.uploadFile(this, false, FNUtils.saveBitmapAsPng(bitmap), new ResponseManager.OnUploadCallback() {
            @Override
            public void onUploadSuccess(String url) {
                backgroundImage = url;
                prepareImages(type, isPacked);
            }

            @Override
            public void onUploadFailed(String error) {
                loadingDialog.dismissLoading();
            }
        });
    }
    /**
     * Returns null when there are no banner pages; otherwise the bitmap at the current page, which
     * is also queued for recycling when this screen is destroyed.
     */
    public Bitmap getCurrentBannerBitmap(){
        if (bannerBitmaps!=null&&bannerBitmaps.size()>0){
            recycledBitmaps.add(bannerBitmaps.get(getCurrentBannerIndex()));
            return bannerBitmaps.get(getCurrentBannerIndex());
        }
        return null;

    }
    @Override
    public void onClick(View view) {
        // Both buttons go through the same debounce and permission check and differ only in the
        // type they pass to showSubmitDialog.
        switch (view.getId()) {
            case R.id.insertBag:
                if (FNCheckClickUtils.isValidClick()) {
                    FNUtils.checkAllFilesPermission(this, new FNUtils.OnPermission() {
                        @Override
                        public void onGranted() {
                            showSubmitDialog(generateType);
                        }
                    });
                }
                break;
            case R.id.submitOrder:
                if (FNCheckClickUtils.isValidClick()) {
                    FNUtils.checkAllFilesPermission(this, new FNUtils.OnPermission() {
                        @Override
                        public void onGranted() {
                            showSubmitDialog(orderType);
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Recycles each queued bitmap at most once, skipping nulls and bitmaps that are already
        // recycled.
        super.onDestroy();
        if (recycledBitmaps!=null&&recycledBitmaps.size()>0){
            for (Bitmap bitmap:recycledBitmaps
            ) {
                if (bitmap!=null&&!bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customized_order;
    }

    @Override
    public HomeContract.CustonizedEditCreatePresenter createPresenter() {
        return new HomeImpl.CustomizedEditCreateImpl();
    }

    /**
     * housekeeper is sent as 1 only when the screen was opened in housekeeper mode and the
     * dialog's packed choice was on; for example a housekeeper screen with packed off sends 2, and
     * the non-housekeeper path always sends 2.
     */
    public final void requestGenerateDesign(int type, boolean housekeeperMode) {
        Map<String, String> params = OkFactoryUtils.newParams();
        params.put("goods_id", goodsId);
        params.put("size", size);
        params.put("image", imageUrl);
        params.put("housekeeper", String.valueOf(isHousekeeper && housekeeperMode ? 1 : 2));
        if (isHousekeeper) {
            params.put("bg_image", backgroundImage);
            // The lists are sent comma-joined, e.g. remote r1 followed by uploaded u2 gives
            // "r1,u2", and an empty list sends "".
            params.put("images", joinWithComma(sleeveImageUrls));
            params.put("bg_images", joinWithComma(collarImageUrls));
        } else {
            params.put("picture_sleeve", joinWithComma(sleeveImageUrls));
            params.put("picture_collar", joinWithComma(collarImageUrls));
        }
        // The presenter gets the type and mode; onSubmitSuccess compares the index it receives
        // with orderType and generateType.
        presenter.submitCustomizedCreate(params, type, housekeeperMode);
    }

    @Override
    public void onSubmitSuccess(FNCreateGraffitiBean.ContentDTO data, int index, boolean housekeeperMode) {
        loadingDialog.dismissLoading();
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        if (index == orderType) {
            List<FNShopBagEntity> list = new ArrayList<>();
            FNShopBagEntity bagEntity = new FNShopBagEntity();
            bagEntity.setGoodsId(data.getId());
            bagEntity.setSelected(true);
            bagEntity.setHousekeeper(housekeeperMode ? 1 : 2);
            bagEntity.setName(detailContent != null ? detailContent.getName() : "");
            bagEntity.setImage(data.getImage());
            // The price string is parsed with Double.parseDouble, so a price that is not numeric
            // throws here; without detail content the price is 0.
            bagEntity.setPrice(detailContent != null ? Double.parseDouble(detailContent.getPrice()) : 0);
            // The goods type constant is chosen by whether the screen was opened in housekeeper
            // mode, not by the packed choice.
            bagEntity.setGoodsType(isHousekeeper ? FNIdUtils.STATUS_COMPLETED : FNIdUtils.STATUS_CANCELLED);
            bagEntity.setCount(count);
            bagEntity.setSpec(size);
            if (selectedParts!=null&&selectedParts.size()>0){
                List<FNShopBagEntity.PartsListDTO> partsListDTOS =new ArrayList<>();
                for (FNSubmitEntity.PartsDTO.ValueDTO valueDTO:selectedParts) {
                    FNShopBagEntity.PartsListDTO partsListDTO=new FNShopBagEntity.PartsListDTO();
                    partsListDTO.setPartId(valueDTO.getId());
                    partsListDTO.setGroupName(valueDTO.getGroupName());
                    partsListDTO.setImageUrl(valueDTO.getImageUrl());
                    partsListDTO.setImage(valueDTO.getImage());
                    partsListDTO.setPrice(valueDTO.getPrice());
                    partsListDTO.setPartName(valueDTO.getName());
                    partsListDTOS.add(partsListDTO);
                }
                bagEntity.setPartsList(partsListDTOS);
            }
            list.add(bagEntity);
            // The total is count times unit price, e.g. 3 items at "19.9" give about 59.7 as a
            // double.
            FNConfirmOrderActivity.start(this, list, 2, bagEntity.getCount(), bagEntity.getCount()*(detailContent != null ? Double.parseDouble(detailContent.getPrice()) : 0.00));
        } else if (index == generateType) {
            // Uses the detail content's goods id, not the id returned by the generate call,
            // together with the same comma-joined URL lists sent in the request.
            ResponseManager.addCartItemWithParts(this, 1, detailContent != null ? String.valueOf(detailContent.getGoodsId()) : "", size, imageUrl, backgroundImage, joinWithComma(sleeveImageUrls), joinWithComma(collarImageUrls), count, chainIds, housekeeperMode);

        } else {
            showToast(getString(R.string.error_message));
        }
    }

    @Override
    public void showErrorCode(String message, int code) {
        super.showErrorCode(message, code);
        // Ends any running loading state and shows the server's message.
        loadingDialog.dismissLoading();
        showToast(message);
    }
    /**
     * 创建导航页面的指示器图标
     */
    public void setupIndicators(Context context, List<Bitmap> pictures, int padding) {
        // Creates one ImageView per page, each 20dp wide and 2dp tall, with half the padding on
        // each side; e.g. padding 8 gives dp2px(8)/2 on the left and right. Removing the old views
        // first lets repeated calls replace the indicators.
        indicatorImages = new ImageView[pictures.size()];
        mLineIndicator.setVisibility(View.VISIBLE);
        mLineIndicator.removeAllViews();
        //循环加入指示器
        for (int i = 0; i < pictures.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ScreenUtils.dp2px(context, 2);
            layoutParams.width = ScreenUtils.dp2px(context, 20);
            layoutParams.setMargins(ScreenUtils.dp2px(context, padding) / 2, 0, ScreenUtils.dp2px(context, padding) / 2, 0);
            imageView.setLayoutParams(layoutParams);
            if (i == currentIndicator) {
                //默认选中第一张图片
                imageView.setImageResource(selectedDotRes);
            } else {
                imageView.setImageResource(unselectedDotRes);
            }
            indicatorImages[i] = imageView;
            mLineIndicator.addView(imageView);
        }
    }

    /**
     * Copies detail parts into the dialog's part type field by field; a null or empty input gives
     * an empty list, and a part with no values keeps its key but gets no value list.
     */
    public final List<FNSubmitEntity.PartsDTO> toSubmitParts(List<FNDetailsBean.ContentDTO.PartsDTO> partsList) {
        List<FNSubmitEntity.PartsDTO> result = new ArrayList<>();
        if (partsList == null || partsList.size() <= 0) {
            return result;
        }
        for (FNDetailsBean.ContentDTO.PartsDTO part : partsList) {
            FNSubmitEntity.PartsDTO submitPart = new FNSubmitEntity.PartsDTO();
            submitPart.setKey(part.getKey());
            List<FNDetailsBean.ContentDTO.PartsDTO.ValueDTO> values = part.getValue();
            if (values != null && values.size() > 0) {
                List<FNSubmitEntity.PartsDTO.ValueDTO> submitValues = new ArrayList<>();
                for (FNDetailsBean.ContentDTO.PartsDTO.ValueDTO value : values) {
                    FNSubmitEntity.PartsDTO.ValueDTO submitValue = new FNSubmitEntity.PartsDTO.ValueDTO();
                    submitValue.setId(value.getId());
                    submitValue.setCreatetime(value.getCreatetime());
                    submitValue.setGroupName(value.getGroupName());
                    submitValue.setImage(value.getImage());
                    submitValue.setImageUrl(value.getImageUrl());
                    submitValue.setName(value.getName());
                    submitValue.setWeigh(value.getWeigh());
                    submitValue.setPrice(value.getPrice());
                    submitValues.add(submitValue);
                }
                submitPart.setValue(submitValues);
            }
            result.add(submitPart);
        }
        return result;
    }

    // Accessors used by the closure classes kept in separate files
    public static List<FNScreenBean> getPeopleItems(FNCustomizedOrderActivity activity) {
        // Each accessor returns the activity's field itself, so callers change the same list or
        // adapter the activity uses.
        return activity.peopleItems;
    }

    public static List<FNScreenBean> getSizeItems(FNCustomizedOrderActivity activity) {
        return activity.sizeItems;
    }

    public static FNSizeAdapter getPeopleAdapter(FNCustomizedOrderActivity activity) {
        return activity.peopleAdapter;
    }

    public static FNSizeAdapter getSizeAdapter(FNCustomizedOrderActivity activity) {
        return activity.sizeAdapter;
    }
}
