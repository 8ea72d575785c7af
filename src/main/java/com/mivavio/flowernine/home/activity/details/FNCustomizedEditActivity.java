/*
 * Runs a product customization editor in which the user places text, icons and photos on a front
 * image and, when the product has one, a back image, then captures the result for an order.
 * launchActivity writes the launch values as intent extras, and initListener reads them and builds
 * the pager pages and the color row. Choosing a color loads that entry's front and back bitmaps,
 * and each front bitmap that arrives opens the icon panel and, until it succeeds once, adds the
 * initial image from a local file or a network download. Text, icon and photo additions go to the
 * OperateView of the current page and are accepted only once that page's base bitmap has loaded
 * (frontLoaded or sideLoaded). Submitting captures each page as a bitmap and hands the captures
 * and the placed image objects to FNCustomizedOrderActivity through its static fields.
 */
package com.mivavio.flowernine.home.activity.details;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.photosdk.operate.ImageObject;
import com.common.module.photosdk.operate.OperateUtils;
import com.common.module.photosdk.operate.OperateView;
import com.common.module.photosdk.operate.TextObject;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.RuntimeRationale;
import com.common.module.util.glide.GlideEngine;
import com.common.module.view.dialog.FNPhotoDialog;
import com.common.module.view.screen.FNScreenBean;
import com.data.module.FNUrlConfig;
import com.data.module.ResponseManager;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.adapter.fragment.FNFragmentPagerAdapter;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.adapter.details.FNEditIconContentAdapter;
import com.mivavio.flowernine.home.adapter.details.FNEditIconTitleAdapter;
import com.mivavio.flowernine.home.adapter.details.FNEditTextColorAdapter;
import com.mivavio.flowernine.home.adapter.details.FNEditTypefaceAdapter;
import com.mivavio.flowernine.home.adapter.details.FNEditTypefaceParentAdapter;
import com.mivavio.flowernine.home.bean.FNEditColorEntity;
import com.mivavio.flowernine.home.bean.FNTypefaceEntity;
import com.mivavio.flowernine.home.bean.FNTypefaceParentEntity;
import com.mivavio.flowernine.home.fragment.details.FNEditPositiveFragment;
import com.mivavio.flowernine.home.fragment.details.FNEditSideFragment;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IEditView;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.widget.dialog.adapter.FNColorAdapter;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IEditView so the presenter can deliver icon lists to showEditIcons, and
 * View.OnClickListener so the panel headers and the bottom bar share the switch in onClick.
 */
public class FNCustomizedEditActivity extends BaseMvpActivity<HomeContract.CustomizedEditPresenter> implements View.OnClickListener, IEditView {

    /**
     * Assigned in initListener to the editor that is being set up.
     */
    public static FNCustomizedEditActivity currentInstance;

    @BindView(R.id.backImage)
    public ImageView backImage;
    @BindView(R.id.submitOrder)
    public TextView submitOrder;
    @BindView(R.id.styleText)
    public TextView styleText;
    @BindView(R.id.customizedText)
    public RelativeLayout customizedText;
    @BindView(R.id.arrowText)
    public ImageView arrowText;
    @BindView(R.id.textLinear)
    public LinearLayout textLinear;
    @BindView(R.id.customizedIcon)
    public RelativeLayout customizedIcon;
    @BindView(R.id.arrowIcon)
    public ImageView arrowIcon;
    @BindView(R.id.iconLinear)
    public LinearLayout iconLinear;
    @BindView(R.id.customizedLocalPhoto)
    public RelativeLayout customizedLocalPhoto;
    @BindView(R.id.arrowLocal)
    public ImageView arrowLocal;
    @BindView(R.id.viewpager)
    public ViewPager mViewpager;
    @BindView(R.id.linePositive)
    public RoundTextView linePositive;
    @BindView(R.id.lineSide)
    public RoundTextView lineSide;
    @BindView(R.id.lineIndicator)
    public LinearLayout mLineIndicator;
    @BindView(R.id.scroll_view)
    public ScrollView mScrollerview;
    @BindView(R.id.tranText)
    public TextView tranText;
    @BindView(R.id.tranSeekbar)
    public SeekBar tranSeekbar;
    @BindView(R.id.customizedTextSubmit)
    public RoundTextView customizedTextSubmit;
    @BindView(R.id.customizedEdittext)
    public EditText customizedEdittext;
    @BindView(R.id.textColorView)
    public RecyclerView textColorView;
    @BindView(R.id.typeFaceParent)
    public RecyclerView typeFaceParent;
    @BindView(R.id.typefaceView)
    public RecyclerView typefaceView;
    @BindView(R.id.colorRecyclerview)
    public RecyclerView colorRecyclerview;
    @BindView(R.id.marginRelative)
    public RelativeLayout marginRelative;
    @BindView(R.id.iconTitleView)
    public RecyclerView iconTitleView;
    @BindView(R.id.iconContentView)
    public RecyclerView iconContentView;
    @BindView(R.id.serviceRelative)
    public LinearLayout serviceRelative;
    @BindView(R.id.carRelative)
    public LinearLayout carRelative;
    @BindView(R.id.videoCourse)
    public LinearLayout videoCourse;
    @BindView(R.id.uploadPicture)
    public RoundRelativeLayout uploadPicture;

    /**
     * Chooses where loadSourceImage takes the initial image from: true decodes the file at
     * cameraUrl, false downloads the item carried in the networdData extra. Defaults to true when
     * the extra is absent.
     */
    public boolean isLocalSource;

    /**
     * Text color choices built by initTextColorPanel; the click handler keeps at most one entry
     * checked, and getSelectedColor reads it.
     */
    public List<FNEditColorEntity> textColors;

    /** 字体的类目 */
    public List<FNTypefaceParentEntity> typefaceParents;
    public FNEditTypefaceParentAdapter typefaceParentAdapter;

    /**
     * Style toggles built by initTypefacePanel; unlike the other rows, any number of them can be
     * on at once.
     */
    public List<FNTypefaceEntity> typefaceEntities;
    /**
     * Rows built from the detailsData custom images; the checked row picks which front and back
     * images loadCustomImages fetches.
     */
    public List<FNScreenBean> colorItems;
    public FNEditIconTitleAdapter iconTitleAdapter;
    /**
     * Label titles from customizedData; the checked title is sent to the presenter to fetch the
     * icons shown in iconContentView.
     */
    public List<FNScreenBean> labelItems;
    /**
     * Passed through to the presenter and to the order screen; replaced when the style picker
     * returns a new value in onActivityResult.
     */
    public String params;
    public FNCustomizedBean.ContentDTO customizedData;
    /**
     * Product details holding the custom image list with a front and a back URL per color; null or
     * an empty list makes initViewPager show the empty state.
     */
    public FNDetailsBean.ContentDTO detailsData;
    /**
     * Pager pages: index 0 is the front page and index 1, when present, the back page.
     * loadCustomImages and submitCustomizedOrder use the size to tell whether a back page exists.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FNEditPositiveFragment positiveFragment;
    public FNEditSideFragment sideFragment;
    public EmptyLayout emptyLayout;
    public FNFragmentPagerAdapter pagerAdapter;
    public FlowerLoadingDialog loadingDialog;
    /**
     * OperateView that receives new text and images; it is taken from the front fragment until the
     * user changes page, and after that it follows onPageSelected.
     */
    public OperateView operateView;
    public OperateUtils operateUtils;
    /**
     * Index into the custom image list chosen at launch; defaults to 0 and drives the first color
     * selection and the pager pages.
     */
    public int imageIndex;
    /**
     * Becomes true on the first onPageSelected; until then submitTextObject and addImageObject
     * fetch the front fragment's OperateView themselves.
     */
    public boolean pageSelected = false;

    /**
     * Set once the front or back base bitmap has been validated and handed to its fragment;
     * isCurrentPageReady checks the flag of the visible page.
     */
    public boolean frontLoaded = false;
    public boolean sideLoaded = false;
    /**
     * Guards loadSourceImage so the initial image is added once, even though every front bitmap
     * load, including the one after each color change, calls it again.
     */
    public boolean imageLoaded = false;
    /**
     * Path of a local image file, or the value "/loadStyle" that the style button checks; when it
     * is empty the style button is hidden.
     */
    public String cameraUrl;
    /**
     * Launch type; the value 8 opens the icon panel in initData and lets explainText choose the
     * initial label.
     */
    public int actType;
    public String size;
    public boolean isShowingDefault = true;
    /**
     * Label title to preselect in the icon panel when actType is 8.
     */
    public String explainText = "";
    /**
     * Bitmaps collected while adding images and submitting; onDestroy recycles the ones that are
     * still live.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Requested as a group by checkPermissionsAndPick and requestMissingPermissions on API 23 and
     * above.
     */
    public String[]  cameraPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public List<String> missingPermissions = new ArrayList<>();
    /**
     * Request code matched in onRequestPermissionsResult to recognize the answer to these
     * permission requests.
     */
    public final int permissionRequestCode = 20000;
    /**
     * True when the permission request came from the photo button, so a full grant goes on to the
     * photo dialog; false when it came from requestMissingPermissions.
     */
    public boolean pendingPhotoRequest = false;

    /**
     * Opens the editor with a local initial image at cameraUrl, starting from the first custom
     * image and with no network item.
     */
    public static void startEditor(Context context, String params, String size,
                                   FNCustomizedBean.ContentDTO customizedData, FNDetailsBean.ContentDTO detailsData,
                                   String cameraUrl, int actType, String explainText) {

        startEditorForSource(context, params, size, customizedData, detailsData, cameraUrl, true, actType, explainText);
    }


    /**
     * Same as startEditor but lets the caller choose the image source; the index is fixed at 0 and
     * no network item is passed, so with a false source loadSourceImage finds no networdData and
     * adds no initial image.
     */
    public static void startEditorForSource(Context context, String params, String size,
                                            FNCustomizedBean.ContentDTO customizedData, FNDetailsBean.ContentDTO detailsData,
                                   String cameraUrl, boolean isLocalSource, int actType, String explainText) {

        launchActivity(context, params, size, customizedData, detailsData, cameraUrl, 0, isLocalSource, null, actType, explainText);
    }

    /**
     * Packs every launch value into intent extras; the keys must match the ones read in
     * initListener and, for networdData, in loadSourceImage.
     */
    public static void launchActivity(Context context, String params, String size,
                                      FNCustomizedBean.ContentDTO customizedData, FNDetailsBean.ContentDTO detailsData,
                                      String cameraUrl, int imageIndex, boolean isLocalSource, FNEditIconBean.ContentDTO networdData,
                                      int actType, String explainText){

        Intent intent = new Intent(context, FNCustomizedEditActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("size", size);
        // customizedData, detailsData and networdData travel as Serializable extras and are read
        // back with getSerializableExtra and a cast.
        intent.putExtra("data", customizedData);
        intent.putExtra("COLOR_DATA", detailsData);
        intent.putExtra("cameraUrl", cameraUrl);
        intent.putExtra("index", imageIndex);
        intent.putExtra("source", isLocalSource);
        intent.putExtra("networdData", networdData);
        intent.putExtra("act", actType);
        intent.putExtra("explain", explainText);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customized_edit;
    }

    @Override
    public HomeContract.CustomizedEditPresenter createPresenter() {
        return new HomeImpl.CustomizedEditImpl();
    }

    /**
     * A load failure closes the loading dialog if the activity is still alive, then shows a
     * generic message.
     */
    @Override
    public void onLoadError() {
        super.onLoadError();
        if(!FNUtils.isActivityDestroyed(FNCustomizedEditActivity.this)){
            if(loadingDialog != null){
                loadingDialog.dismissLoading();
            }
        }
        showToast(getString(R.string.empty_message));
    }

    /**
     * A server error does the same, but shows the server's message instead.
     */
    @Override
    public void showErrorCode(String message, int code) {
        super.showErrorCode(message, code);
        if(!FNUtils.isActivityDestroyed(FNCustomizedEditActivity.this)){
            if(loadingDialog != null){
                loadingDialog.dismissLoading();
            }
        }
        showToast(message);
    }

    /**
     * @explain 所选颜色
     * @return  color
     * */
    public final int getSelectedColor(){
        // Walks every entry, so the last checked one wins, and returns 0 when none is checked. The
        // result is a color resource id, not a color value; submitTextObject resolves it with
        // ContextCompat.getColor.
        int select = 0;
        for(FNEditColorEntity entity : textColors){
            if(entity.isChecked()){
                select = entity.getColorRes();
            }
        }
        return select;
    }

    /**
     * @explain 所选字体
     * @return  typeface
     * */
    public final String[] getSelectedTypeface(){
        // A one-element array holding the font file name of the checked font category, or an empty
        // string when none is checked; submitTextObject passes element 0 to the text object.
        String[] types = new String[]{""};
        for(FNTypefaceParentEntity entity : typefaceParents){
            if(entity.isChecked()){
                types[0] = entity.getTypefacePath();
            }
        }
        return types;
    }

    /**
     * @explain 初始化颜色面板
     * */
    public final void initColorPanel() {
        // Rebuilt on each call, so a return from the style picker replaces the old rows; each row
        // keeps its custom image's color name and id.
        colorItems = new ArrayList<>();
        colorItems.clear();

        if(detailsData != null){
            if(detailsData.getCustomImage() != null && detailsData.getCustomImage().size() > 0){
                for(FNDetailsBean.ContentDTO.CustomImageDTO dto : detailsData.getCustomImage()){
                    FNScreenBean itemBean = new FNScreenBean();
                    itemBean.setChecked(false);
                    itemBean.setContent(dto.getColorName());
                    itemBean.setId(dto.getId());
                    colorItems.add(itemBean);
                }
            }
        }

        // Checks the row at imageIndex only when it exists; with 3 colors and imageIndex 5 no row
        // is checked, and loadCustomImages then loads nothing either.
        if(colorItems.size() > imageIndex){
            colorItems.get(imageIndex).setChecked(true);
        }

        // Fetches the bitmaps for the launch index; the front load is what later calls
        // loadSourceImage.
        loadCustomImages(imageIndex);

        colorRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        FNColorAdapter adapter = new FNColorAdapter(this);
        colorRecyclerview.setAdapter(adapter);
        adapter.setNewData(colorItems);
        adapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNScreenBean data, int position) {
                // Single selection: a click on the checked row does nothing. Otherwise every row
                // is cleared, the clicked row is checked, and that entry's front and back images
                // are fetched, replacing the base bitmaps of the existing pages.
                if(!data.isChecked()){
                    for(int i = 0; i < colorItems.size(); i++){
                        colorItems.get(i).setChecked(false);
                        if(position == i){
                            colorItems.get(position).setChecked(true);
                        }
                    }
                    adapter.setNewData(colorItems);
                    loadCustomImages(position);
                }
            }
        });
    }

    /**
     * @explain 加载定制图片
     * */
    public final void loadCustomImages(int imageIndex) {

        // Requests the front and back bitmaps of one custom image entry; an index past the end of
        // the list makes the method do nothing.
        if(detailsData != null){
            if(detailsData.getCustomImage() != null && detailsData.getCustomImage().size() > 0){
                List<FNDetailsBean.ContentDTO.CustomImageDTO> customImages = detailsData.getCustomImage();

                if(customImages != null && customImages.size() > imageIndex){

                    KLog.debug("正面--"+customImages.get(imageIndex).getFrontImageUrl());
                    // The download result is posted to the UI thread. A bitmap that
                    // FNUtils.validateBitmap rejects leaves frontLoaded unchanged, so text and
                    // images stay blocked on the front page.
                    ResponseManager.loadBitmap(customImages.get(imageIndex).getFrontImageUrl(), new ResponseManager.OnClientCallback() {
                        @Override
                        public void onBitmap(Bitmap bitmap) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap cb = FNUtils.validateBitmap(FNCustomizedEditActivity.this, bitmap);
                                    if(cb != null){
                                        // The front fragment gets the bitmap through a static
                                        // setter. Then loadSourceImage opens the icon panel and
                                        // adds the initial image if it has not been added yet.
                                        FNEditPositiveFragment.setOperateBitmap(cb);
                                        frontLoaded = true;
                                        loadSourceImage();
                                    }
                                }
                            });

                        }
                    });

                    KLog.debug("反面--"+customImages.get(imageIndex).getBackImageUrl());
                    String backImageUrl = customImages.get(imageIndex).getBackImageUrl();

                    // A back URL means the entry has a back side: the indicator is shown and the
                    // back page is added if it is missing. Without one, the back page is dropped
                    // and the indicator hidden.
                    if(!AppStringUtils.isEmpty(backImageUrl)){
                        mLineIndicator.setVisibility(View.VISIBLE);

                        if(sideFragment == null){
                            sideFragment = FNEditSideFragment.newInstance(backImageUrl);
                        }

                        // Adds the back page only when there is none yet, and sets a new adapter
                        // so the ViewPager sees the new page count. The back fragment instance is
                        // reused, and the new image reaches it through setOperateBitmap below.
                        if(fragments.size() < 2){
                            fragments.add(sideFragment);
                            pagerAdapter = new FNFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                            mViewpager.setAdapter(pagerAdapter);
                            pagerAdapter.notifyDataSetChanged();
                        }

                        // When the back bitmap passes validation it goes to the back fragment and
                        // sideLoaded is set, which lets isCurrentPageReady accept edits on page 1.
                        ResponseManager.loadBitmap(customImages.get(imageIndex).getBackImageUrl(), new ResponseManager.OnClientCallback() {
                            @Override
                            public void onBitmap(Bitmap bitmap) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap cb = FNUtils.validateBitmap(FNCustomizedEditActivity.this, bitmap);
                                        if(cb != null){
                                            FNEditSideFragment.setOperateBitmap(bitmap);
                                            sideLoaded = true;
                                        }
                                    }
                                });

                            }
                        });
                    }else{
                        // Removes index 1, the back page, so switching to a color without a back
                        // image drops a back page that was added earlier.
                        if(fragments.size() > 1){
                            fragments.remove(1);
                            pagerAdapter = new FNFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                            mViewpager.setAdapter(pagerAdapter);
                            pagerAdapter.notifyDataSetChanged();
                        }
                        mLineIndicator.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * @explain 初始化标签面板
     * */
    public final void initIconTitlePanel() {

        // Rebuilt each time the icon panel opens; each label title becomes one selectable row.
        labelItems = new ArrayList<>();

        if(customizedData != null){
            if(customizedData.getLabel() != null){
                if(customizedData.getLabel().getChildlist() != null && customizedData.getLabel().getChildlist().size() > 0){
                    for(FNCustomizedBean.ContentDTO.LabelDTO.ChildlistDTOXXXXXXXX dto : customizedData.getLabel().getChildlist()){
                        FNScreenBean itemBean = new FNScreenBean();
                        itemBean.setId(dto.getId());
                        itemBean.setContent(dto.getTitle());
                        itemBean.setChecked(false);
                        labelItems.add(itemBean);
                    }
                }
            }
        }

        // When actType is 8 and explainText is non-empty, the row whose title equals explainText
        // is checked; if none matches, no row is checked and the icon request goes out with an
        // empty title. Otherwise the first row is checked.
        if(labelItems.size() > 0){
            if(!AppStringUtils.isEmpty(explainText) && actType == 8){
                for(int i = 0; i < labelItems.size(); i++){
                    labelItems.get(i).setChecked(false);
                    if(labelItems.get(i).getContent().equals(explainText)){
                        labelItems.get(i).setChecked(true);
                    }
                }
            }else{
                labelItems.get(0).setChecked(true);
            }
        }

        iconTitleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        iconTitleAdapter = new FNEditIconTitleAdapter(this);
        iconTitleView.setAdapter(iconTitleAdapter);
        iconTitleAdapter.setNewData(labelItems);
        iconTitleAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNScreenBean data, int position) {
                // A click on the title that is already checked is ignored; otherwise the selection
                // moves to the clicked title and the loading dialog covers the request.
                if(!data.isChecked()){
                    for(int i = 0; i < labelItems.size(); i++){
                        labelItems.get(i).setChecked(false);
                        if(position == i){
                            labelItems.get(position).setChecked(true);
                        }
                    }
                    String[] checkContent = getCheckedContent(labelItems);
                    if(!FNUtils.isActivityDestroyed(FNCustomizedEditActivity.this)){
                        if(loadingDialog != null){
                            loadingDialog.showLoading();
                        }
                    }
                    // The icon list is requested for the newly chosen label title; the result
                    // arrives in showEditIcons, which closes the loading dialog.
                    presenter.saveCustomized(params, checkContent[0]);
                }
            }
        });

        // Initial request for the icons of the preselected title; an empty label list sends an
        // empty title.
        String[] checkContent = getCheckedContent(labelItems);
        if(!FNUtils.isActivityDestroyed(FNCustomizedEditActivity.this)){
            if(loadingDialog != null){
                loadingDialog.showLoading();
            }
        }
        presenter.saveCustomized(params, checkContent[0]);
    }

    /**
     * Returns the content of the checked bean in a one-element array, the last checked one if
     * several are, or an empty string when none is.
     */
    public final String[] getCheckedContent(List<FNScreenBean> dataList) {
        String[] types = new String[]{""};
        for(FNScreenBean bean : dataList){
            if(bean.isChecked()){
                types[0] = bean.getContent();
            }
        }
        return types;
    }

    /**
     * Called by the presenter with the icons for the requested title. The title list is set again
     * so its adapter shows the current checked state, then the icon grid is rebuilt from the
     * result.
     */
    @Override
    public void showEditIcons(List<FNEditIconBean.ContentDTO> dataList) {
        if(!FNUtils.isActivityDestroyed(FNCustomizedEditActivity.this)){
            if(loadingDialog != null){
                loadingDialog.dismissLoading();
            }
        }
        iconTitleAdapter.setNewData(labelItems);
        initIconContentPanel(dataList);
    }

    public final void initIconContentPanel(List<FNEditIconBean.ContentDTO> dataList) {
        // Two rows that scroll sideways; nested scrolling is turned off so the grid does not pass
        // its scrolling on to a parent as nested scroll.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        iconContentView.setLayoutManager(gridLayoutManager);
        FNEditIconContentAdapter adapter = new FNEditIconContentAdapter(this);
        iconContentView.setAdapter(adapter);
        iconContentView.setNestedScrollingEnabled(false);
        adapter.setNewData(dataList);
        adapter.setOnItemClickListener(new OnItemClickListener<FNEditIconBean.ContentDTO>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNEditIconBean.ContentDTO data, int position) {
                // A click that FNCheckClickUtils.isValidClick accepts downloads the icon image
                // through loadNetworkImage with isToast true, so the activity is given to the
                // download helper as its context.
                if(FNCheckClickUtils.isValidClick()){
                    KLog.debug(data.getImageUrl());
                    loadNetworkImage(true, data.getImageUrl(), data.getImage());
                }
            }
        });
    }

    /**
     * @explain 初始化字体面板
     * */
    public final void initTextColorPanel() {

        // Rebuilt each time the text panel opens, which resets the color to the first entry.
        // Selection uses only list positions and the checked flag; the entry ids play no part.
        textColors = new ArrayList<>();
        textColors.add(new FNEditColorEntity(1, R.color.fn_color_6D7278, true));
        textColors.add(new FNEditColorEntity(2, R.color.fn_color_000000, false));
        textColors.add(new FNEditColorEntity(3, R.color.fn_color_F7B500, false));
        textColors.add(new FNEditColorEntity(3, R.color.white, false));
        textColors.add(new FNEditColorEntity(4, R.color.fn_color_6DD400, false));
        textColors.add(new FNEditColorEntity(5, R.color.fn_color_FA6400, false));
        textColors.add(new FNEditColorEntity(6, R.color.fn_color_32C5FF, false));
        textColors.add(new FNEditColorEntity(7, R.color.fn_color_0091FF, false));
        textColors.add(new FNEditColorEntity(8, R.color.fn_color_B620E0,false));

        textColorView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        FNEditTextColorAdapter colorAdapter = new FNEditTextColorAdapter(this);
        textColorView.setAdapter(colorAdapter);
        colorAdapter.setNewData(textColors);
        colorAdapter.setOnItemClickListener(new OnItemClickListener<FNEditColorEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNEditColorEntity data, int position) {
                if(!data.isChecked()){
                    for(int i = 0; i < textColors.size(); i++){
                        textColors.get(i).setChecked(false);
                        if(position == i){
                            textColors.get(position).setChecked(true);
                        }
                    }
                    colorAdapter.setNewData(textColors);
                }
            }
        });

        // Also builds the opacity slider, which in turn builds the style toggles, and builds the
        // font categories. submitTextObject reads all these lists, so the text panel must have
        // been opened before text is submitted.
        initSizeSlider();
        initTypefaceParentPanel();
    }

    @SuppressLint("SetTextI18n")
    public final void initSizeSlider() {
        // The percentage treats a progress of 255 as full: progress 128 shows 12800 / 255 = 50%,
        // with integer division dropping the fraction. submitTextObject passes the raw progress as
        // the alpha.
        tranText.setText(tranSeekbar.getProgress() * 100 / 255 + "%");
        tranSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tranText.setText(progress * 100 / 255 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        initTypefacePanel();
    }

    public final void initTypefaceParentPanel(){
        typefaceParents = new ArrayList<>();
        // Each font category pairs a display name with a font file name. The first is preselected,
        // and getSelectedTypeface returns the file name of the checked one.
        typefaceParents.add(new FNTypefaceParentEntity(12, getString(R.string.fn_edit_customized_typeface_shoushuti_str), "ShouShuti.ttf", true));
        typefaceParents.add(new FNTypefaceParentEntity(11, getString(R.string.fn_edit_customized_typeface_flowernine_str), "SavoyeLET.ttc", false));
        typefaceParents.add(new FNTypefaceParentEntity(1, getString(R.string.fn_edit_customized_typeface_pfzt_str), "PINGFANG_REGULAR.ttf", false));
        typefaceParents.add(new FNTypefaceParentEntity(3, getString(R.string.fn_edit_customized_typeface_pmzd_str), "PANFMENZHENGDAO.ttf", false));
        typeFaceParent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        typefaceParentAdapter = new FNEditTypefaceParentAdapter(this);
        typeFaceParent.setAdapter(typefaceParentAdapter);
        typefaceParentAdapter.setNewData(typefaceParents);
        typefaceParentAdapter.setOnItemClickListener(new OnItemClickListener<FNTypefaceParentEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNTypefaceParentEntity data, int position) {
                // Single selection with the same pattern as the color rows; a click on the checked
                // category does nothing.
                if(!data.isChecked()){
                    for(int i = 0; i < typefaceParents.size(); i++){
                        typefaceParents.get(i).setChecked(false);
                        if(position == i){
                            typefaceParents.get(position).setChecked(true);
                        }
                    }
                    typefaceParentAdapter.setNewData(typefaceParents);
                }
            }
        });
    }

    public final void initTypefacePanel() {
        typefaceEntities = new ArrayList<>();
        // Keep this order: submitTextObject reads the toggles by index, with 0 bold, 1 italic, 2
        // uppercase, 3 underline and 4 strikethrough.
        typefaceEntities.add(new FNTypefaceEntity(1, R.mipmap.fn_typeface_bold_bright, R.mipmap.fn_typeface_bold_dark, "加粗", false));
        typefaceEntities.add(new FNTypefaceEntity(2, R.mipmap.fn_typeface_tilt_birght, R.mipmap.fn_typeface_tilt_dark, "倾斜", false));
        typefaceEntities.add(new FNTypefaceEntity(3, R.mipmap.fn_typeface_big_write_bright, R.mipmap.fn_typeface_big_write_dark, "大写", false));
        typefaceEntities.add(new FNTypefaceEntity(4, R.mipmap.fn_typeface_underline_birght, R.mipmap.fn_typeface_underline_dark, "下划线", false));
        typefaceEntities.add(new FNTypefaceEntity(5, R.mipmap.fn_typeface_delete_line_bright, R.mipmap.fn_typeface_delete_line_dark, "删除线", false));

        // Five columns, one for each of the five toggles.
        typefaceView.setLayoutManager(new GridLayoutManager(this, 5));
        FNEditTypefaceAdapter typefaceAdapter = new FNEditTypefaceAdapter(this);
        typefaceView.setAdapter(typefaceAdapter);
        typefaceAdapter.setNewData(typefaceEntities);
        typefaceAdapter.setOnItemClickListener(new OnItemClickListener<FNTypefaceEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNTypefaceEntity data, int position) {
                // Each toggle flips on its own, and the adapter is given the same list again to
                // redraw its bright or dark icon.
                if(data.isChecked()){
                    typefaceEntities.get(position).setChecked(false);
                }else{
                    typefaceEntities.get(position).setChecked(true);
                }
                typefaceAdapter.setNewData(typefaceEntities);
            }
        });
    }

    /**
     * @explain 初始化viewpager
     * */
    public final void initViewPager() {

        // Builds the page list from the custom image at imageIndex. When detailsData or its image
        // list is missing, it shows the empty state instead.
        if(detailsData != null){
            if(detailsData.getCustomImage() != null && detailsData.getCustomImage().size() > 0){

                // Both fragment classes receive the scroll view and the pager through static
                // setters before any page is created.
                FNEditPositiveFragment.setContainers(mScrollerview, mViewpager);
                FNEditSideFragment.setContainers(mScrollerview, mViewpager);

                List<FNDetailsBean.ContentDTO.CustomImageDTO> images = detailsData.getCustomImage();
                // The front and back URLs fall back to the first image when imageIndex is out of
                // range.
                String frontImageUrl = images.size() > imageIndex ? images.get(imageIndex).getFrontImageUrl() : images.get(0).getFrontImageUrl();
                // The existing pages are removed before the current ones are added, so a call
                // after a style change does not leave stale pages.
                if(fragments.size() > 0){
                    fragments.clear();
                }
                // The front page is added only when the front URL is non-empty. The fragment is
                // created once; later image changes reach it through the static setOperateBitmap
                // in loadCustomImages, not through its URL argument.
                if(!AppStringUtils.isEmpty(frontImageUrl)){
                    if(positiveFragment == null){
                        positiveFragment = FNEditPositiveFragment.newInstance(frontImageUrl);
                    }
                    fragments.add(positiveFragment);
                }

                String backImageUrl = images.size() > imageIndex ? images.get(imageIndex).getBackImageUrl() : images.get(0).getBackImageUrl();

                if(fragments.size() > 1){
                    fragments.remove(1);
                }

                // The back page follows the same rule for the back URL and also decides whether
                // the front/back indicator is shown.
                if(!AppStringUtils.isEmpty(backImageUrl)){
                    mLineIndicator.setVisibility(View.VISIBLE);

                    if(sideFragment == null){
                        sideFragment = FNEditSideFragment.newInstance(backImageUrl);
                    }

                    fragments.add(sideFragment);
                }else{
                    mLineIndicator.setVisibility(View.GONE);
                }

                // A new adapter is set so the pager rebuilds from the current list.
                pagerAdapter = new FNFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                mViewpager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();

                // Keeps every page loaded: with two pages the limit is 2, so the back page's
                // OperateView stays alive while the front is shown.
                mViewpager.setOffscreenPageLimit(fragments.size());
                // Starts on the front page, with the tab colors set to match.
                if(fragments.size() > 0){
                    mViewpager.setCurrentItem(0);
                    updateTabColors(0);
                }
                // Tracks which page receives edits: onPageSelected switches operateView to that
                // page's fragment, and any scroll state change clears the selection on the current
                // operateView.
                mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                    @Override
                    public void onPageSelected(int position) {
                        pageSelected = true;
                        updateTabColors(position);
                        if(position == 0){
                            //正面
                            operateView = FNEditPositiveFragment.getOperateView();
                        }else{
                            //反面
                            operateView = FNEditSideFragment.getOperateView();
                        }
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if(operateView != null){
                            operateView.clearSelection();
                        }
                    }
                });

                // Needs the emptyLayout that initListener creates before it calls this method.
                emptyLayout.showSuccess();
            }else{
                emptyLayout.showEmpty();
            }
        }else{
            emptyLayout.showEmpty();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Places the top bar below the status bar, with a fixed height of 50 dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 50.0f));
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        marginRelative.setLayoutParams(layoutParams);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection on the current page is cleared before the pages are captured for
                // the order.
                if(FNCheckClickUtils.isValidClick()){
                    if(operateView != null){
                        operateView.clearSelection();
                    }
                    submitCustomizedOrder();
                }
            }
        });

        // The style button is shown only when cameraUrl is non-empty.
        if(AppStringUtils.isEmpty(cameraUrl)){
            styleText.setVisibility(View.GONE);
        }else{
            styleText.setVisibility(View.VISIBLE);
        }
        styleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FNCheckClickUtils.isValidClick()){
                    if(detailsData != null){
                        // The value "/loadStyle" closes the editor. Any other path opens the
                        // search list with the product's class ids and the path, waiting for a
                        // result under request code 10000, which onActivityResult handles.
                        if(cameraUrl.equals("/loadStyle")){
                            finish();
                        }else{
                            Intent intent = FNSearchListActivity.createIntent(FNCustomizedEditActivity.this, "", "", detailsData.getGoodsclassIds(), "", cameraUrl);
                            startActivityForResult(intent, 10000);
                        }

                    }
                }
            }
        });

        // These views are handled by the switch in onClick below.
        customizedText.setOnClickListener(this);
        customizedIcon.setOnClickListener(this);
        customizedTextSubmit.setOnClickListener(this);
        customizedLocalPhoto.setOnClickListener(this);
        uploadPicture.setOnClickListener(this);
        linePositive.setOnClickListener(this);
        lineSide.setOnClickListener(this);
        serviceRelative.setOnClickListener(this);
        carRelative.setOnClickListener(this);
        videoCourse.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Reads every launch extra; "source" defaults to true, and "index" and "act" default to 0
        // when missing. The empty layout, loading dialog and OperateUtils are created first
        // because initViewPager, initColorPanel and the image and text helpers use them.
        currentInstance = this;
        emptyLayout = new EmptyLayout(this, mScrollerview);
        loadingDialog = new FlowerLoadingDialog(this);
        operateUtils = new OperateUtils(this);
        params = getIntent().getStringExtra("params");
        size = getIntent().getStringExtra("size");
        customizedData = (FNCustomizedBean.ContentDTO) getIntent().getSerializableExtra("data");
        detailsData = (FNDetailsBean.ContentDTO) getIntent().getSerializableExtra("COLOR_DATA");
        cameraUrl = getIntent().getStringExtra("cameraUrl");
        isLocalSource = getIntent().getBooleanExtra("source", true);
        imageIndex = getIntent().getIntExtra("index", 0);
        actType = getIntent().getIntExtra("act", 0);
        explainText = getIntent().getStringExtra("explain");

        // Pages are built before the color row, because the image load in initColorPanel adds or
        // removes the back page in the list that initViewPager created.
        initViewPager();
        initColorPanel();
    }

    @Override
    public void initData() {
        super.initData();
        // Launch type 8 opens the icon panel at start, which sends the first icon request; if the
        // arrow is already turned, the panel is closed instead.
        if(actType == 8){
            if(arrowIcon.getRotation() == 0){
                arrowIcon.setRotation(90.0f);
                iconLinear.setVisibility(View.VISIBLE);
                initIconTitlePanel();
            }else{
                arrowIcon.setRotation(0.0f);
                iconLinear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission shows the settings rationale. On a full grant, a request from the
        // photo button runs checkPermissionsAndPick again, which now finds nothing missing and
        // shows the photo dialog; otherwise requestMissingPermissions checks again and asks for
        // anything still missing.
        if(permissionRequestCode == requestCode){
            boolean isDeined = false;
            for(int i = 0; i < grantResults.length; i++){
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    isDeined = true;
                }
            }
            if(isDeined){
                RuntimeRationale.showSettingsRationale(FNCustomizedEditActivity.this);
            }else{
                if(pendingPhotoRequest){
                    checkPermissionsAndPick();
                }else{
                    requestMissingPermissions();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Panel headers toggle by arrow rotation: 0 means closed, so the panel is shown and
        // rebuilt, and 90 means open, so it is hidden. Rebuilding on each open resets the panel's
        // selections.
        switch (v.getId()){
            case R.id.customizedText:
                if(arrowText.getRotation() == 0){
                    arrowText.setRotation(90.0f);
                    textLinear.setVisibility(View.VISIBLE);
                    initTextColorPanel();
                }else{
                    arrowText.setRotation(0.0f);
                    textLinear.setVisibility(View.GONE);
                }
                break;
            case R.id.customizedIcon:
                if(arrowIcon.getRotation() == 0){
                    arrowIcon.setRotation(90.0f);
                    iconLinear.setVisibility(View.VISIBLE);
                    initIconTitlePanel();
                }else{
                    arrowIcon.setRotation(0.0f);
                    iconLinear.setVisibility(View.GONE);
                }
                break;
            case R.id.customizedTextSubmit:
                // Text submission, photo picking, tab switching and the video course go ahead only
                // when FNCheckClickUtils.isValidClick accepts the click.
                if(FNCheckClickUtils.isValidClick()){
                    submitTextObject();
                }
                break;
            case R.id.customizedLocalPhoto:
                if(FNCheckClickUtils.isValidClick()){
                    checkPermissionsAndPick();
                }
                break;
            // The tabs move the pager and recolor themselves directly; when the page actually
            // changes, onPageSelected also runs and updates operateView.
            case R.id.linePositive:
                if(FNCheckClickUtils.isValidClick()){
                    mViewpager.setCurrentItem(0);
                    updateTabColors(0);
                }
                break;
            case R.id.lineSide:
                if(FNCheckClickUtils.isValidClick()){
                    mViewpager.setCurrentItem(1);
                    updateTabColors(1);
                }
                break;
            // Starts a customer chat about this product after login; the entity is null when
            // detailsData is null.
            case R.id.serviceRelative:
                FNLoginUtils.loginAndStartChat(FNCustomizedEditActivity.this, buildChatEntity());
                break;
            case R.id.carRelative:
                // The shopping bag opens only once FNLoginUtils reports that login is ready.
                FNLoginUtils.requireLogin(this, new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        FNShopBagActivity.start(FNCustomizedEditActivity.this);
                    }
                });
                break;
            case R.id.videoCourse:
                if(FNCheckClickUtils.isValidClick()){
                    FNWebviewActivity.openUrl(FNCustomizedEditActivity.this, FNUrlConfig.getWebUrl(2));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The active tab gets dark text on white and the other tab grey text on a light grey
     * background; positions other than 0 and 1 leave both tabs unchanged.
     */
    public final void updateTabColors(int position) {
        if(position == 0){
            linePositive.setTextColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.fn_color_111111));
            linePositive.setBackgroundColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.white));

            lineSide.setTextColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.fn_color_999999));
            lineSide.setBackgroundColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.fn_color_EFEFEF));
        }else if(position == 1){
            lineSide.setTextColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.fn_color_111111));
            lineSide.setBackgroundColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.white));

            linePositive.setTextColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.fn_color_999999));
            linePositive.setBackgroundColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.fn_color_EFEFEF));
        }
    }

    /**
     * Marks the request as coming from the photo button. On API 23 and above it collects the
     * missing permissions: if any are missing, all three are requested and the dialog waits for
     * onRequestPermissionsResult, otherwise the dialog opens at once. Below API 23 permissions are
     * granted at install, so the dialog opens directly.
     */
    public final void checkPermissionsAndPick() {
        pendingPhotoRequest = true;
        if(Build.VERSION.SDK_INT >= 23){
            missingPermissions.clear();
            for(int i = 0; i < cameraPermissions.length; i++){
                if(ContextCompat.checkSelfPermission(this, cameraPermissions[i]) != PackageManager.PERMISSION_GRANTED){
                    missingPermissions.add(cameraPermissions[i]);
                }
            }

            if(missingPermissions.size() > 0){
                ActivityCompat.requestPermissions(this, cameraPermissions, permissionRequestCode);
            }else{
                showPhotoDialog();
            }
        }else{
            showPhotoDialog();
        }
    }

    /**
     * Runs the same check but shows no dialog afterwards; it clears pendingPhotoRequest so that a
     * later full grant does not open the photo dialog.
     */
    public final void requestMissingPermissions() {
        pendingPhotoRequest = false;
        if(Build.VERSION.SDK_INT >= 23){
            missingPermissions.clear();
            for(int i = 0; i < cameraPermissions.length; i++){
                if(ContextCompat.checkSelfPermission(this, cameraPermissions[i]) != PackageManager.PERMISSION_GRANTED){
                    missingPermissions.add(cameraPermissions[i]);
                }
            }

            if(missingPermissions.size() > 0){
                ActivityCompat.requestPermissions(this, cameraPermissions, permissionRequestCode);
            }
        }
    }

    /**
     * Called each time a front bitmap arrives. It opens the icon panel if the panel is closed,
     * then, until imageLoaded is set, schedules the initial image 200 ms later from the chosen
     * source.
     */
    public final void loadSourceImage(){
        if(arrowIcon.getRotation() == 0){
            arrowIcon.setRotation(90.0f);
            iconLinear.setVisibility(View.VISIBLE);
            initIconTitlePanel();
        }

        if(!imageLoaded){
            if(isLocalSource){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The file is first checked with FNUtils.decodeBitmapFile and then decoded
                        // again with BitmapFactory. imageLoaded is set only when that decode
                        // succeeds, so a missing file lets later front loads try again.
                        if(!AppStringUtils.isEmpty(cameraUrl) && FNUtils.decodeBitmapFile(FNCustomizedEditActivity.this, cameraUrl) != null){
                            Bitmap originview = BitmapFactory.decodeFile(cameraUrl);
                            if(originview != null){
                                imageLoaded = true;
                                addImageObject(originview, cameraUrl, isLocalSource);
                            }
                        }
                    }
                }, 200);
            }else{
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the network item from the launch intent; both its URL and its name
                        // must be non-empty, and the download runs with isToast false, so the
                        // helper gets no context.
                        FNEditIconBean.ContentDTO dto = (FNEditIconBean.ContentDTO) getIntent().getSerializableExtra("networdData");
                        if(dto != null && !AppStringUtils.isEmpty(dto.getImageUrl()) && !AppStringUtils.isEmpty(dto.getImage())){
                            loadNetworkImage(false, dto.getImageUrl(), dto.getImage());
                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * Does nothing once the activity is finishing, and shows an error toast for an empty URL. The
     * downloaded bitmap goes to FNCustomizedEditImageCallback together with the item name.
     */
    public final void loadNetworkImage(boolean isToast, String url, String name) {
        if(!isFinishing()){
            if(!AppStringUtils.isEmpty(url)){
                ResponseManager.downloadBitmap(isToast ? FNCustomizedEditActivity.this : null, url, new FNCustomizedEditImageCallback(this, name));
            }else{
                showToast(getString(R.string.picture_errors));
            }
        }
    }

    /**
     * Edits are allowed only on a page whose base bitmap has loaded; with no pager, or with any
     * other page index, the answer is false.
     */
    public final boolean isCurrentPageReady() {
        if(mViewpager != null){
            if(mViewpager.getCurrentItem() == 0){
                return frontLoaded;
            }else if(mViewpager.getCurrentItem() == 1){
                return sideLoaded;
            }
        }
        return false;
    }

    /**
     * Opens the gallery for a single image, with cropping on and compression off; the result comes
     * back to onActivityResult under request code 188.
     */
    public final void openGallerySelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isSingleDirectReturn(true)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(188);
    }

    /**
     * Both the album and the camera choice close the dialog after starting the picker. The camera
     * path checks FNUtils.hasCamera first and, like the album, returns under request code 188 with
     * cropping on.
     */
    public final void showPhotoDialog() {
        FNPhotoDialog photoDialog = new FNPhotoDialog(this);
        photoDialog.show();
        photoDialog.setOnAlbumListener(new FNPhotoDialog.OnAlbumListener() {
            @Override
            public void onAlbum() {
                openGallerySelector();
                photoDialog.dismiss();
            }

            @Override
            public void onCamera() {
                if(FNUtils.hasCamera(FNCustomizedEditActivity.this)){
                    PictureSelector.create(FNCustomizedEditActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .setStatusBarColorPrimaryDark(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.picture_color_grey))
                            .setCropTitleBarBackgroundColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.picture_color_grey))
                            .setCropStatusBarColorPrimaryDark(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.picture_color_grey))
                            .setCropTitleColor(ContextCompat.getColor(FNCustomizedEditActivity.this, R.color.white))
                            .isSingleDirectReturn(true)
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(false)// 是否压缩 true or false
                            .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .forResult(188);
                }else{
                    showToast(getString(R.string.fn_non_support_camera_tip));
                }
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Captures the front page when at least one page exists and the back page when two exist;
     * nothing goes ahead without a front capture.
     */
    public final void submitCustomizedOrder() {
        Bitmap positiveBitmap = null, sideBitmap = null;

        if(fragments.size() > 0){
            positiveBitmap = FNEditPositiveFragment.captureParentBitmap();
        }

        if(fragments.size() > 1){
            sideBitmap = FNEditSideFragment.captureParentBitmap();
        }

        // The order screen receives the captures, front first and then back, and the image objects
        // of both pages through its static fields before it starts. The fields are set even when
        // detailsData is null, but in that case the screen is not opened.
        if(positiveBitmap != null){
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            bitmaps.add(positiveBitmap);
            if(sideBitmap != null){
                bitmaps.add(sideBitmap);
                // The back capture is also recorded in this.bitmaps, so onDestroy recycles it.
                this.bitmaps.add(sideBitmap);
            }
            List<ImageObject> positiveImages = FNEditPositiveFragment.getAllImages();
            List<ImageObject> sideImages = FNEditSideFragment.getAllImages();
            FNCustomizedOrderActivity.frontImageObjects = positiveImages;
            FNCustomizedOrderActivity.backImageObjects = sideImages;
            FNCustomizedOrderActivity.pictureBitmaps = bitmaps;

            /**跳转到 - 定制订单确认活动*/
            if(detailsData != null){
                FNCustomizedOrderActivity.start(this, true, params, size, detailsData);
            }

        }else{
            showToast(getString(R.string.empty_message));
        }
    }

    public final void submitTextObject() {
        // Until a page has been selected, the text goes to the front page's OperateView.
        if(!pageSelected){
            operateView = FNEditPositiveFragment.getOperateView();
        }
        String text = customizedEdittext.getText().toString().trim();
        if(AppStringUtils.isEmpty(text)){
            showToast(getString(R.string.fn_edit_customized_inputtext_str));
        }else{
            // Returns without a message while the current page's base bitmap is still loading.
            if(!isCurrentPageReady()){return;}
            boolean isEn = FNUtils.isAlphaString(text);
            String value;
            // When uppercase is on and FNUtils.isAlphaString accepts the text, the whole range
            // from 0 to the text's length goes through FNUtils.capitalizeSubstring. Other text is
            // kept as typed, and setUpperCase is still applied below.
            if(typefaceEntities.get(2).isChecked() && isEn){
                value = FNUtils.capitalizeSubstring(text, 0, text.length());
            }else{
                value = text;
            }

            // The new text object gets the selected color (the resource id resolved to a color),
            // the five style toggles, the raw slider progress as alpha and the chosen font file.
            // It is then selected and refreshed before it is added to the view.
            final TextObject textObj = operateUtils.addText(value, operateView, 5, 150, 100);
            int color = getSelectedColor();
            int colorValue = ContextCompat.getColor(this, color);
            textObj.setColor(colorValue);
            textObj.setBold(typefaceEntities.get(0).isChecked());
            textObj.setItalic(typefaceEntities.get(1).isChecked());
            textObj.setUpperCase(typefaceEntities.get(2).isChecked());
            textObj.setUnderline(typefaceEntities.get(3).isChecked());
            textObj.setStrikeThrough(typefaceEntities.get(4).isChecked());
            textObj.setAlpha(tranSeekbar.getProgress());
            textObj.setTypeface(getSelectedTypeface()[0]);
            textObj.setSelected(true);
            textObj.refresh();
            operateView.addTextItem(textObj);
            operateView.setOnListener(new OperateView.MyListener() {
                @Override
                public void onTextClick(TextObject text) {}
            });
        }
    }

    @Override
    public void onDestroy() {
        // After the superclass teardown, every tracked bitmap that is not already recycled is
        // recycled.
        super.onDestroy();
        if(bitmaps != null && bitmaps.size() > 0){
            for(Bitmap bitmap : bitmaps){
                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent data) {
        super.onActivityResult(i, i2, data);
        // Request 10000 is the style picker: its result carries new detailsData and params, and a
        // non-null detailsData rebuilds the pages and the color rows. imageIndex keeps its launch
        // value, and initViewPager falls back to entry 0 when it is out of range.
        if(i == 10000 && i2 == RESULT_OK){
            Bundle bundle = data.getExtras();
            if(bundle != null){
                FNDetailsBean.ContentDTO detailsData = (FNDetailsBean.ContentDTO) bundle.getSerializable("COLOR_DATA");
                String params = (String) bundle.getSerializable("params");
                if(detailsData != null){
                    this.params = params;
                    this.detailsData = detailsData;
                    initViewPager();
                    initColorPanel();
                }
            }
        }else if (i != 100) {
            if (i2 == RESULT_OK && i == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectList) {
                    Bitmap bitmap;
                    if (localMedia.isCut()) {
                        KLog.debug("裁剪--"+ localMedia.getCutPath());
                        bitmap = FNUtils.decodeBitmapFile(FNCustomizedEditActivity.this, localMedia.getCutPath());
                        if (bitmap != null) {
                            addImageObject(bitmap, localMedia.getCutPath(), true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores the image while the current page's base bitmap is loading or the activity is
     * finishing. The original and its scaled copy are recorded for recycling, and a second scaled
     * copy is checked with validateBitmap; only if that check passes is the first scaled copy
     * placed on the page. A null operateView shows an error and stops the method.
     */
    public final void addImageObject(Bitmap bitmap, String path, boolean isCut) {
        if(isCurrentPageReady() && !isFinishing()){
            bitmaps.add(bitmap);
            KLog.debug("添加--"+path+"---"+isCut);
            if(!pageSelected){
                operateView = FNEditPositiveFragment.getOperateView();
            }
            Bitmap scaled = FNUtils.scaleToDefaultSize(bitmap);
            bitmaps.add(scaled);
            Bitmap originview = FNUtils.validateBitmap(FNCustomizedEditActivity.this, FNUtils.scaleToDefaultSize(bitmap));
            if(operateView == null){
                showToast(getString(R.string.error_message));
                return;
            }
            if(originview != null){
                bitmaps.add(originview);
                final ImageObject imageObj = operateUtils.addImage(scaled, path, isCut, operateView, 5, 150, 100);
                operateView.addImageItem(imageObj);
            }else{
                showToast(getString(R.string.picture_errors));
            }
        }
    }

    /**
     * Fills the chat card from detailsData, with an empty subtitle and a goods link built from the
     * product id and actType; without detailsData it returns null.
     */
    public final FNChatDetailsEntity buildChatEntity(){
        FNChatDetailsEntity entity = new FNChatDetailsEntity();
        if(detailsData != null){
            entity.setId(detailsData.getId());
            entity.setImageUrl(detailsData.getImageUrl());
            entity.setSubTitle("");
            entity.setTitle(detailsData.getName());
            entity.setPrice(detailsData.getPrice());
            entity.setHerfUrl(FNUrlConfig.getGoodsUrl(String.valueOf(detailsData.getId()), String.valueOf(actType)));
            return entity;
        }
        return null;
    }

    // Accessors used by the closure classes kept in separate files
    public static void setImageLoaded(FNCustomizedEditActivity activity, boolean imageLoaded) {
        // Lets code outside this class mark the initial image as added, which stops
        // loadSourceImage from scheduling it again.
        activity.imageLoaded = imageLoaded;
    }

    /**
     * Sends an outside bitmap through addImageObject, so the same page-ready and finishing checks
     * apply to it.
     */
    public static void addImageFromBitmap(FNCustomizedEditActivity activity, Bitmap bitmap, String path, boolean isCut) {
        activity.addImageObject(bitmap, path, isCut);
    }
}
