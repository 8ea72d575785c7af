/*
 * Lets a shopper choose sleeve and collar options for a dress and previews each choice by layering
 * an overlay image over a base image. It then hands a snapshot of that preview to the order
 * screen. initData reads the product from the intent, then initCategories fills sleeveList and
 * collarList and builds one tab for each list that has options. The checked tab decides, through
 * getCurrentList, which list the option grid shows and edits. Check state lives on the shared
 * option beans, so it survives tab switches. refreshPreview or hideUncheckedImages redraws the
 * overlays after each option tap.
 */
package com.mivavio.flowernine.home.activity.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.logger.KLog;
import com.common.module.base.BaseActivity;
import com.common.module.util.BitmapUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.screen.FNScreenBean;
import com.data.module.FNUrlConfig;
import com.data.module.bean.home.details.FNDetailsBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.adapter.details.FNPrivateAdapter;
import com.mivavio.flowernine.home.adapter.details.FNSleeveImageAdapter;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the customer service, cart and submit views.
 */
public class FNCustomizedSleeveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mTitleView;
    @BindView(R.id.imageRecyclerview)
    public RecyclerView mImageView;
    @BindView(R.id.image)//显示选中后的图片
    public ImageView image;
    @BindView(R.id.screenRelative)//显示选中图片RL
    public RelativeLayout screenRelative;
    @BindView(R.id.imageSleeve)//显示袖子
    public ImageView imageSleeve;
    @BindView(R.id.imageCollar)//显示领口
    public ImageView imageCollar;
    @BindView(R.id.scroll_view)
    public ScrollView scroll_view;
    @BindView(R.id.marginRelative)//顶部留出状态栏高度
    public RelativeLayout marginRelative;
    @BindView(R.id.backImage)//返回
    public ImageView backImage;
    @BindView(R.id.serviceRelative)//在线客服
    public LinearLayout serviceRelative;
    @BindView(R.id.carRelative)//购物车
    public LinearLayout carRelative;
    @BindView(R.id.submitOrder)//提交订单
    public TextView submitOrder;
    public List<FNScreenBean> categoryList = new ArrayList<>();//分类(袖子、领子)
    public List<FNScreenBean> collarList = new ArrayList<>();//领子
    public List<FNScreenBean> sleeveList = new ArrayList<>();//袖子
    /**
     * Option grid adapter, created once by initImageAdapter and reused for both tabs; only its
     * data is swapped when the tab changes.
     */
    public FNSleeveImageAdapter sleeveAdapter;
    /**
     * params and size are not used on this screen; submitOrder passes them unchanged to
     * FNCustomizedOrderActivity.startWithSpecs.
     */
    public String params;
    public String size;
    public Bitmap screenBitmap;//定制预览图
    public EmptyLayout emptyLayout;
    /**
     * Set to this activity in initData.
     */
    public static FNCustomizedSleeveActivity instance;
    /**
     * Product read from the intent's "data" extra; when it is null no tabs are built and the empty
     * state is shown.
     */
    public FNDetailsBean.ContentDTO detailsBean;

    /**
     * 定制页带入参数
     */
    public static void start(Context context, String params, String size, FNDetailsBean.ContentDTO bean) {
        Intent intent = new Intent(context, FNCustomizedSleeveActivity.class);
        // These extra keys must match the ones initData reads, and the bean is read back with
        // getSerializableExtra.
        intent.putExtra("data", bean);
        intent.putExtra("params", params);
        intent.putExtra("size", size);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        instance = this;
        // The loading view wraps scroll_view, so the bound views must already be in place; it is
        // replaced below by either the content or the empty state.
        emptyLayout = new EmptyLayout(this, scroll_view);
        emptyLayout.showLoading();
        params = getIntent().getStringExtra("params");
        size = getIntent().getStringExtra("size");
        detailsBean = (FNDetailsBean.ContentDTO) getIntent().getSerializableExtra("data");
        // initCategories dereferences detailsBean without checking it, hence this guard.
        if (detailsBean != null) {
            initCategories();//初始化分类
        }
        // Content is shown only when there is a base image to draw overlays on; a null product or
        // an empty base URL leaves the empty state.
        if (detailsBean != null && !AppStringUtils.isEmpty(detailsBean.getBaseImageUrl())) {
            emptyLayout.showContent();
            GlideUtils.loadWithPlaceholder(this, image, detailsBean.getBaseImageUrl(), R.mipmap.fn_details_placeholder_icon);
        } else {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Header bar fixed at 50dp high and pushed down by the status bar height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 50.0F));
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        marginRelative.setLayoutParams(layoutParams);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These three views are dispatched by onClick on their view id.
        serviceRelative.setOnClickListener(this);
        carRelative.setOnClickListener(this);
        submitOrder.setOnClickListener(this);
    }

    /**
     * Builds one tab for each non-empty option list, in the fixed order sleeve (id 1) then collar
     * (id 2), and wires the tab bar; it does nothing when the product has no customDress data.
     */
    public final void initCategories() {
        if (detailsBean.getCustomDress() != null) {
            loadDressOptions();
            if (detailsBean.getCustomDress().getSleeve() != null && detailsBean.getCustomDress().getSleeve().size() > 0) {
                categoryList.add(new FNScreenBean(1, FNStringUtils.getStringById(R.string.fn_customized_sleeve_str), false));
            }
            if (detailsBean.getCustomDress().getCollar() != null && detailsBean.getCustomDress().getCollar().size() > 0) {
                categoryList.add(new FNScreenBean(2, FNStringUtils.getStringById(R.string.fn_customized_collar_str), false));
            }
            if (categoryList.size() > 0) {
                // Checking the first tab is what lets getCurrentList return a list on first
                // display; with only collar options, for example, the collar tab is first and gets
                // checked.
                categoryList.get(0).setChecked(true);
            }
            mTitleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            FNPrivateAdapter mAdapter = new FNPrivateAdapter(this);
            mTitleView.setAdapter(mAdapter);
            // With no tabs the option grid is never set up, because initImageAdapter is only
            // reached from here.
            if (categoryList.size() > 0) {
                mAdapter.setNewData(categoryList);
                initImageAdapter();
                mAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
                    @Override
                    public void onItemClick(ViewHolder holder, FNScreenBean bean, int position) {
                        // Tapping the checked tab is ignored; otherwise every tab is cleared, only
                        // the tapped one is re-checked, and initImageAdapter swaps the grid to
                        // that tab's list.
                        if (!bean.isChecked()) {
                            for (int i = 0; i < categoryList.size(); i++) {
                                categoryList.get(i).setChecked(false);
                                if (position == i) {
                                    categoryList.get(position).setChecked(true);
                                }
                            }
                            mAdapter.setNewData(categoryList);
                            initImageAdapter();
                        }
                    }
                });
            }
        }
    }

    /**
     * 解析袖子领口数据
     */
    public final void loadDressOptions() {
        FNDetailsBean.ContentDTO.CustomDressDTO dressDTO = detailsBean.getCustomDress();
        if (dressDTO.getSleeve() != null && dressDTO.getSleeve().size() > 0) {
            // Each DTO becomes an unchecked FNScreenBean, and the sleeve and collar beans are kept
            // in separate lists.
            for (FNDetailsBean.ContentDTO.CustomDressDTO.SleeveDTO sleeveDTO : dressDTO.getSleeve()) {
                FNScreenBean screenBean = new FNScreenBean();
                screenBean.setChecked(false);
                screenBean.setId(sleeveDTO.getId());
                screenBean.setImageUrl(sleeveDTO.getImageUrl());
                screenBean.setImageUpload(sleeveDTO.getImage());
                screenBean.setValueText(sleeveDTO.getValue());
                screenBean.setMadeStatus(sleeveDTO.getMadeStatus());
                screenBean.setMappingImage(sleeveDTO.getMappingImage());
                screenBean.setMappingImageurl(sleeveDTO.getMappingImageUrl());
                // The type set from the DTO position is what hideUncheckedImages and
                // refreshPreview compare to "collar" and "sleeve"; those calls dereference it, so
                // a null position would throw there.
                screenBean.setType(sleeveDTO.getPosition());
                sleeveList.add(screenBean);
            }
        }
        if (dressDTO.getCollar() != null && dressDTO.getCollar().size() > 0) {
            for (FNDetailsBean.ContentDTO.CustomDressDTO.CollarDTO collarDTO : dressDTO.getCollar()) {
                FNScreenBean screenBean = new FNScreenBean();
                screenBean.setChecked(false);
                screenBean.setId(collarDTO.getId());
                screenBean.setImageUrl(collarDTO.getImageUrl());
                screenBean.setImageUpload(collarDTO.getImage());
                screenBean.setValueText(collarDTO.getValue());
                screenBean.setMadeStatus(collarDTO.getMadeStatus());
                screenBean.setMappingImage(collarDTO.getMappingImage());
                screenBean.setMappingImageurl(collarDTO.getMappingImageUrl());
                screenBean.setType(collarDTO.getPosition());
                collarList.add(screenBean);
            }
        }
    }

    /**
     * Creates the grid only on the first call, then loads the current tab's list and registers the
     * click listener again each time; an empty current list leaves the previous data in the grid.
     */
    public final void initImageAdapter() {
        if (sleeveAdapter == null) {
            // Two rows that scroll sideways.
            mImageView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
            sleeveAdapter = new FNSleeveImageAdapter(this);
            mImageView.setAdapter(sleeveAdapter);
        }
        if (getCurrentList().size() > 0) {
            sleeveAdapter.setNewData(getCurrentList());
        }
        sleeveAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
            @Override
            public void onItemClick(ViewHolder holder, FNScreenBean bean, int position) {
                // An unchecked tap makes this the only checked item of the current list;
                // madeStatus 2 items and ordinary items exclude each other across both lists.
                if (!bean.isChecked()) {//未选中
                    if (bean.getMadeStatus() == 2) {//不做，恢复原来，不可选
                        // Picking a status-2 item first clears every choice in both the sleeve and
                        // collar lists and hides both overlays; the loop below then checks it.
                        getCurrentList().get(position).setChecked(false);
                        sleeveAdapter.setNewData(getCurrentList());
                        //恢复原来
                        resetSelections();
                    } else {
                        //取消“不做”项的选中
                        clearMadeChecks();
                    }
                    // 在 getCurrentList() 中更新选中状态
                    for (int i = 0; i < getCurrentList().size(); i++) {
                        // Single select within the current list: tapping position 1 of three, for
                        // example, leaves only index 1 checked. getCurrentList returns the stored
                        // list, so these changes persist across tab switches.
                        getCurrentList().get(i).setChecked(false);
                        if (position == i) {
                            getCurrentList().get(position).setChecked(true);
                        }
                    }
                    sleeveAdapter.setNewData(getCurrentList());
                    // Redraws the base image and the overlay for the newly checked item.
                    refreshPreview();
                } else {//已选中
                    // Tapping a checked item unchecks it, leaving nothing checked in the current
                    // list, and hideUncheckedImages restores the plain base image.
                    getCurrentList().get(position).setChecked(false);
                    sleeveAdapter.setNewData(getCurrentList());
                    hideUncheckedImages();
                }
            }
        });
    }

    /**
     * 重置选择
     */
    public final void resetSelections() {
        // Overlays are hidden inside the loops, so each overlay is hidden only when its list has
        // at least one item.
        for (int i = 0; i < sleeveList.size(); i++) {
            sleeveList.get(i).setChecked(false);
            imageSleeve.setVisibility(View.GONE);
        }
        // The grid redraws the current tab's list, which is one of the two lists just cleared.
        sleeveAdapter.setNewData(getCurrentList());
        for (int i = 0; i < collarList.size(); i++) {
            collarList.get(i).setChecked(false);
            imageCollar.setVisibility(View.GONE);
        }
        sleeveAdapter.setNewData(getCurrentList());
    }

    /**
     * 清除“不做”项的选中
     */
    public final void clearMadeChecks() {
        // Unchecks only madeStatus 2 items, in both lists, so an ordinary choice in one tab drops
        // a status-2 choice made in the other tab.
        for (int i = 0; i < sleeveList.size(); i++) {
            FNScreenBean screenBean = sleeveList.get(i);
            if (screenBean.getMadeStatus() == 2) {
                screenBean.setChecked(false);
            }
        }
        // The grid is redrawn only after the sleeve loop; the caller redraws again after its own
        // single-select loop.
        sleeveAdapter.setNewData(getCurrentList());
        for (int i = 0; i < collarList.size(); i++) {
            FNScreenBean screenBean = collarList.get(i);
            if (screenBean.getMadeStatus() == 2) {
                screenBean.setChecked(false);
            }
        }
    }

    /**
     * 隐藏预览图片
     */
    public final void hideUncheckedImages() {
        // For every unchecked item of the current tab, hides the overlay of that item's type and
        // reloads the base image, so the base is reloaded once per unchecked item.
        for (int i = 0; i < getCurrentList().size(); i++) {
            FNScreenBean screenBean = getCurrentList().get(i);
            if (!screenBean.isChecked()) {
                if (screenBean.getType().equals("collar")) {
                    imageCollar.setVisibility(View.GONE);
                } else if (screenBean.getType().equals("sleeve")) {
                    imageSleeve.setVisibility(View.GONE);
                }
                GlideUtils.loadImage(this, image, detailsBean.getBaseImageUrl(), false);
            }
        }
    }

    /**
     * 刷新预览
     */
    public final void refreshPreview() {
        // The click handler leaves at most one item checked per list. A status-2 item replaces the
        // main image with its mapping image and hides its overlay; any other item shows the base
        // image with its mapping image as the overlay. The other type's overlay is left untouched.
        for (int i = 0; i < getCurrentList().size(); i++) {
            FNScreenBean screenBean = getCurrentList().get(i);
            if (screenBean.isChecked()) {//是否选中
                if (screenBean.getType().equals("collar")) {//领
                    if (screenBean.getMadeStatus() == 2) {//不做状态图
                        imageCollar.setVisibility(View.GONE);
                        GlideUtils.loadImage(this, image, screenBean.getMappingImageurl(), false);
                    } else {
                        GlideUtils.loadImage(this, image, detailsBean.getBaseImageUrl(), false);
                        imageCollar.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(this, imageCollar, screenBean.getMappingImageurl(), false);
                    }
                } else if (screenBean.getType().equals("sleeve")) {
                    if (screenBean.getMadeStatus() == 2) {//不做状态图
                        imageSleeve.setVisibility(View.GONE);
                        GlideUtils.loadImage(this, image, screenBean.getMappingImageurl(), false);
                    } else {
                        GlideUtils.loadImage(this, image, detailsBean.getBaseImageUrl(), false);
                        imageSleeve.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(this, imageSleeve, screenBean.getMappingImageurl(), false);
                    }
                }
            }
        }
    }
    /**
     * 获取袖子选中MAPPINGIMAGE
     */
    public final String getSleeveMappingImage() {
        // Returns the mappingImage (not the URL) of the last checked sleeve, or "" when none is
        // checked; submitOrder sends it to the order screen.
        String mappingImage = "";
        for (FNScreenBean screenBean : sleeveList) {
            if (screenBean.isChecked()) {
                mappingImage = screenBean.getMappingImage();
            }
        }
        return mappingImage;
    }

    /**
     * 获取领子选中MAPPINGIMAGE
     */
    public final String getCollarMappingImage() {
        // Same as the sleeve version, but over collarList.
        String mappingImage = "";
        for (FNScreenBean screenBean : collarList) {
            if (screenBean.isChecked()) {
                mappingImage = screenBean.getMappingImage();
            }
        }
        return mappingImage;
    }

    /**
     * 获取当前选中组数据
     */
    public final List<FNScreenBean> getCurrentList() {
        // Returns the stored sleeveList or collarList itself, so callers change the shared check
        // state. A fresh empty list comes back when no tab is checked or its title matches neither
        // string. For example, with the collar tab checked, the collar string matches and
        // collarList is returned.
        List<FNScreenBean> currentList = new ArrayList<>();
        currentList.clear();
        if (getSelectedCategory().equals(FNStringUtils.getStringById(R.string.fn_customized_sleeve_str))) {
            currentList = sleeveList;
        } else if (getSelectedCategory().equals(FNStringUtils.getStringById(R.string.fn_customized_collar_str))) {
            currentList = collarList;
        }
        return currentList;
    }

    /**
     * 获取选中的分类标题
     */
    public final String getSelectedCategory() {
        // Returns the content of the last checked tab, or "" when none is checked.
        String title = "";
        for (FNScreenBean bean : categoryList) {
            if (bean.isChecked()) {
                title = bean.getContent();
            }
        }
        return title;
    }

    /**
     * 提交定制订单
     */

    public final void submitOrder() {
        // The snapshot covers screenRelative, the base image plus any visible overlays as drawn on
        // screen; keeping it in a field lets onDestroy recycle it.
        screenBitmap = BitmapUtils.captureViewBitmap(screenRelative);
        List<Bitmap> bitmaps = new ArrayList<>();
        if (screenBitmap != null) {
            bitmaps.add(screenBitmap);
        }
        // The bitmaps reach the order screen through this static field, not the intent, and the
        // field is set even when the list is empty.
        FNCustomizedOrderActivity.pictureBitmaps = bitmaps;
        KLog.log(getSleeveMappingImage());
        // Opens the order screen only when the capture produced a bitmap; otherwise shows an error
        // toast.
        if (bitmaps.size() > 0) {
            FNCustomizedOrderActivity.startWithSpecs(this, false, params, size, getSleeveMappingImage(), getCollarMappingImage(), detailsBean);
        } else {
            showToast(getString(R.string.error_message));
        }
    }

    /**
     * 购物车客服
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.serviceRelative://在线客服
                // Each action runs only when FNCheckClickUtils.isValidClick allows it.
                if (FNCheckClickUtils.isValidClick()) {
                    // buildChatEntity returns null when detailsBean is null, and that null is
                    // passed on as is.
                    FNLoginUtils.loginAndStartChat(this, buildChatEntity());
                }
                break;
            case R.id.carRelative://购物车
                if (FNCheckClickUtils.isValidClick()) {
                    // The cart opens from the callback once login is ready.
                    FNLoginUtils.requireLogin(this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.start(FNCustomizedSleeveActivity.this);
                        }
                    });
                }
                break;
            case R.id.submitOrder://提交订单
                if (FNCheckClickUtils.isValidClick()) {
                    submitOrder();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customized_sleeve;
    }

    /**
     * 构建在线客服实体对象
     *
     * @return 在线客服实体，详情为空时返回空
     */
    public final FNChatDetailsEntity buildChatEntity() {
        // Fills the chat card from the product, with an empty subtitle and a goods link built from
        // the product id and FNIdUtils.STATUS_CANCELLED.
        FNChatDetailsEntity entity = new FNChatDetailsEntity();
        if (detailsBean != null) {
            entity.setId(detailsBean.getId());
            entity.setImageUrl(detailsBean.getImageUrl());
            entity.setSubTitle("");
            entity.setTitle(detailsBean.getName());
            entity.setPrice(detailsBean.getPrice());
            //拼接地址
            String url = FNUrlConfig.buildGoodsUrl(String.valueOf(detailsBean.getId()), String.valueOf(FNIdUtils.STATUS_CANCELLED));
            entity.setHerfUrl(url);
            return entity;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the preview snapshot taken by submitOrder, unless there is none or it is
        // already recycled.
        if (screenBitmap != null && !screenBitmap.isRecycled()) {
            screenBitmap.recycle();
        }
    }
}
