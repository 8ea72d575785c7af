/*
 * Drives the graffiti workshop screen. Opening the view asks the presenter for three data sets,
 * and each result arrives through an IOurDesignView callback that fills its own section: the
 * header image, the design-type banner and the grid of designs. The banner's line indicators are
 * built once per data set and recoloured on each page change. Banner clicks read the stored
 * bannerList by position. The launch code from the intent decides where the upload button goes and
 * is passed on to the download page. The header image URL is kept so the title-bar chat button can
 * build a share entity from it.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ScreenUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.FNUrlConfig;
import com.data.module.bean.home.graffiti.FNOurDesignBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.home.activity.FNHomelistDetailsActivity;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.adapter.FNGraffitiEveryAdapter;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IOurDesignView;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.realtime.adapter.FNRealTimeAdapter;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦工坊
 */
public class FNGraffitiDetailsActivity extends BaseMvpActivity<HomeContract.OurDesignPresenter> implements View.OnClickListener, IOurDesignView {

    @BindView(R.id.titleBar)
    public ImageTitlebar mTitlebar;
    @BindView(R.id.uploadGraffiti)
    public RoundRelativeLayout uploadGraffiti;
    @BindView(R.id.downloadMode)
    public RoundRelativeLayout downloadMode;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.downloadIllustration)
    public RoundRelativeLayout downloadIllustration;
    @BindView(R.id.ourDesign)
    public LinearLayout ourDesign;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.guideRelative)
    public RelativeLayout guideRelative;
    @BindView(R.id.guidebanner)
    public ConvenientBanner mGuideBanner;
    @BindView(R.id.lineIndicator)
    public LinearLayout mLineIndicator;
    @BindView(R.id.videoCourse)
    public LinearLayout videoCourse;
    /**
     * Launch mode read from the intent in initData, defaulting to 2; the value 3 sends the upload
     * button to a web page, and the value is also forwarded to the download page.
     */
    public int code;
    /**
     * Set by showDesignTypes and read by the banner click handler, which indexes it with the
     * clicked banner position.
     */
    public List<FNHomeTypeBean.ContentDTO> bannerList;
    /**
     * One bar per banner image, created by initIndicators and recoloured by updateIndicators; it
     * stays null when no banner has more than one image.
     */
    public ImageView[] indicators;
    public int selectedDotRes = R.drawable.dots_shape_black;
    public int unselectedDotRes = R.drawable.dots_shape_cbcbcb;
    /**
     * Read only by initIndicators to pick the bar that starts highlighted; nothing in this class
     * assigns it, so the first bar starts selected.
     */
    public int currentPage = 0;
    /**
     * Null until showGraffitiImage runs; buildShareEntity returns null while it is empty.
     */
    public String imageUrl;

    /**
     * Uses the same code, 2, that initData falls back to when the extra is missing.
     */
    public static void startWithDefaults(Context context) {
        startGraffitiDetails(context, 2, "");
    }

    /**
     * The "code" and "text" extras are read back in initData under the same keys.
     */
    public static void startGraffitiDetails(Context context, int code, String integral) {
        Intent intent = new Intent(context, FNGraffitiDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("text", integral);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
        code = getIntent().getIntExtra("code", 2);
        AppStringUtils.isEmpty(getIntent().getStringExtra("text"));
    }

    @Override
    public void initListener() {
        super.initListener();
        // The back icon closes the screen, the first icon opens the shopping bag only after login
        // succeeds, and the third starts a chat carrying the share entity.
        mTitlebar.setOnItemClickListener(new ImageTitlebar.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                if (id == R.id.backImage) {
                    finish();
                } else if (id == R.id.firstImage) {
                    FNLoginUtils.requireLogin(FNGraffitiDetailsActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.launch(FNGraffitiDetailsActivity.this);
                        }
                    });
                } else if (id == R.id.thirdImage) {
                    // The entity is null if the header image has not loaded yet.
                    FNLoginUtils.loginAndStartChat(FNGraffitiDetailsActivity.this, buildShareEntity());
                }
            }
        });
        // All four buttons share onClick, which dispatches on the view id.
        uploadGraffiti.setOnClickListener(this);
        downloadMode.setOnClickListener(this);
        downloadIllustration.setOnClickListener(this);
        videoCourse.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Results come back through the IOurDesignView callbacks below (showOurDesigns,
        // showDesignTypes, showGraffitiImage), each of which updates its own section.
        presenter.loadDesignList(16);
        presenter.loadDesignTypes();
        presenter.loadOurDesigns();
    }

    /**
     * 初始化圆点指示器
     *
     * @param mContext
     * @param sliders
     * @param dsize
     */
    public void initIndicators(Context mContext, List<String> sliders, int dsize) {
        // The array is sized to the slide count so updateIndicators can index it with a banner
        // position.
        indicators = new ImageView[sliders.size()];
        mLineIndicator.setVisibility(View.VISIBLE);
        // 清除现有的指示器
        mLineIndicator.removeAllViews();
        for (int i = 0; i < sliders.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Each indicator is a 20dp by 2dp bar rather than a round dot.
            params.height = ScreenUtils.dp2px(mContext, 2.0F);
            params.width = ScreenUtils.dp2px(mContext, 20.0F);
            // Half of dsize goes on each side, so neighbouring bars sit dsize dp apart; for
            // example, dsize 10 gives 5dp per side and a 10dp gap, while setupBanner passes 0, so
            // its bars touch.
            params.setMargins(ScreenUtils.dp2px(mContext, dsize) / 2, 0, ScreenUtils.dp2px(mContext, dsize) / 2, 0);
            imageView.setLayoutParams(params);
            // 设置默认指示器
            if (i == currentPage) {
                imageView.setImageResource(selectedDotRes);
            } else {
                imageView.setImageResource(unselectedDotRes);
            }
            indicators[i] = imageView;
            mLineIndicator.addView(imageView);
        }
    }


    @Override
    public HomeContract.OurDesignPresenter createPresenter() {
        return new HomeImpl.OurDesignImpl();
    }

    /**
     * Builds a share entity only once imageUrl is known: title, image and page link. Before that
     * it returns null.
     */
    public final FNChatDetailsEntity buildShareEntity() {
        FNChatDetailsEntity entity = new FNChatDetailsEntity();
        if (!AppStringUtils.isEmpty(imageUrl)) {
            entity.setTitle("创意潮衣，潮衣无界");
            entity.setImageUrl(imageUrl);
            entity.setHerfUrl("https://app.shop.example/h5/#/pages/tuya/index");
            return entity;
        }
        return null;
    }


    /**
     * 配置广告轮播图
     *
     * @param sliders 数据源
     */
    public final void setupBanner(final List<String> sliders) {
        // Pages use the holder from FNRealTimeAdapter with the item_guide_page layout, and the
        // banner's own dots are hidden in favour of the line indicators.
        mGuideBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new FNRealTimeAdapter.LocalImageHolderView(itemView, FNGraffitiDetailsActivity.this);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_guide_page;
                    }
                }, sliders)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(false)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // A single-image banner never builds indicators, so indicators would be
                        // null; the second check keeps position inside the slide list before
                        // indexing the array.
                        if (sliders.size() > 1) {
                            if (sliders.size() > position) {
                                updateIndicators(position);
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int dx) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }


                });
        // Only banners with two or more images get indicators, auto-turn every 5000 ms and loop; a
        // single image stays still.
        if (sliders.size() > 1) {
            initIndicators(this, sliders, 0);
            mGuideBanner.startTurning(5000L)
                    .setCanLoop(true);
        }
        mGuideBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Debounces repeated taps; an empty or null bannerList makes the tap a no-op.
                if (FNCheckClickUtils.isValidClick()) {
                    if (null == bannerList || bannerList.size() <= 0) {
                        return;
                    }
                    // position indexes bannerList directly because showDesignTypes builds sliders from
                    // bannerList in the same order, one image per item.
                    FNHomeTypeBean.ContentDTO item = bannerList.get(position);
                    List<FNHomeTypeBean.ContentDTO.ChildDTO> list = item.getChild();

                    // An item with children opens a detail list of them; otherwise its act string
                    // picks the target. "tuya" reopens this screen with defaults, "goodlist_fn"
                    // and "qingshe" open the search list with different flags, and any other value
                    // uses the plain search list.
                    if (list != null && list.size() > 0) {
                        FNHomelistDetailsActivity.start(FNGraffitiDetailsActivity.this, item.getTitleZh(), list);
                    } else {
                        switch (item.getAct()) {
                            case "tuya":
                                FNGraffitiDetailsActivity.startWithDefaults(FNGraffitiDetailsActivity.this);
                                break;
                            case "goodlist_fn":
                                FNSearchListActivity.startWithPeriphery(FNGraffitiDetailsActivity.this, item.getTitleZh(), "", item.getGoodsclassId(), "", true, null);
                                break;
                            case "qingshe":
                                FNSearchListActivity.launch(FNGraffitiDetailsActivity.this, item.getTitleZh(), "", item.getGoodsclassId(), "", false, "", item.getAct(), null);
                                break;
                            default:
                                FNSearchListActivity.startWithParams(FNGraffitiDetailsActivity.this, item.getTitleZh(), "", item.getGoodsclassId(), "", null);
                                break;
                        }
                    }
                }
            }

        });
    }


    /**
     * Banner page holder that loads each image URL with a placeholder and crops it to fill a
     * RoundImageView.
     */
    public static class LocalImageHolderView extends Holder<String> {
        public RoundImageView imageView;
        public Context context;

        @Override
        public void initView(View itemView) {
            imageView = (RoundImageView) itemView.findViewById(R.id.iv_guide_page);
            // CENTER_CROP fills the view and trims the overflow instead of leaving empty bands.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(String data) {
            GlideUtils.loadImageWithPlaceholder(context, imageView, data, R.mipmap.fn_banner_placeholder_icon);
        }

        /**
         * Passes a null item view to the Holder constructor.
         */
        protected LocalImageHolderView() {
            super(null);
        }
    }

    /**
     * 更新指示器
     *
     * @param position 当前位置
     */
    public final void updateIndicators(int position) {
        // Marks exactly the bar at position as selected and every other bar as unselected; it
        // needs initIndicators to have filled the array first.
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setImageResource(selectedDotRes);
            } else {
                indicators[i].setImageResource(unselectedDotRes);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_graffiti_details;
    }

    @Override
    public void showGraffitiImage(String imageUrl) {
        // The URL is stored before loading so sharing works even while the image is still
        // downloading.
        this.imageUrl = imageUrl;
        GlideUtils.loadImage(this, image, imageUrl);
    }

    @Override
    public void showDesignTypes(List<FNHomeTypeBean.ContentDTO> bannerList) {
        // The list is stored even when empty; only a non-empty list shows the banner section and
        // builds pages.
        this.bannerList = bannerList;
        //banner
        if (bannerList.size() > 0) {
            guideRelative.setVisibility(View.VISIBLE);
            List<String> bannerImages = new ArrayList<>();
            // Image URLs are collected in list order, so a banner position equals the matching
            // bannerList index.
            for (FNHomeTypeBean.ContentDTO item : bannerList) {
                bannerImages.add(item.getImage());
            }
            setupBanner(bannerImages);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadGraffiti:
                if (FNCheckClickUtils.isValidClick()) {
                    // Code 3 opens the external competition page; any other value opens the in-app
                    // upload screen.
                    if (code == 3) {
                        // 外部
                        FNWebviewActivity.openUrl(FNGraffitiDetailsActivity.this, "https://app.shop.example/printGraffiti/competition.html?phone=android");
                    } else {
                        // 内部
                        FNGraffitiUploadActivity.start(FNGraffitiDetailsActivity.this);
                    }
                }
                break;
            case R.id.downloadMode:
                if (FNCheckClickUtils.isValidClick()) {
                    // The launch code is forwarded so the download page can follow the same mode.
                    FNGraffitiDownloadActivity.start(FNGraffitiDetailsActivity.this, code);
                }
                break;
            case R.id.downloadIllustration:
                if (FNCheckClickUtils.isValidClick()) {
                    FNIllustrationActivity.start(FNGraffitiDetailsActivity.this);
                }
                break;
            case R.id.videoCourse:
                if (FNCheckClickUtils.isValidClick()) {
                    FNWebviewActivity.openUrl(FNGraffitiDetailsActivity.this, FNUrlConfig.buildVideosUrl(1));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showOurDesigns(List<FNOurDesignBean.ContentDTO> contentList) {
        // Built in the same order as contentList, so a grid position also indexes this list for
        // the full-screen preview.
        List<LocalMedia> allPicList = new ArrayList<>();
        allPicList.clear();
        for (FNOurDesignBean.ContentDTO design : contentList) {
            LocalMedia media = new LocalMedia();
            media.setPath(design.getImage());
            allPicList.add(media);
        }

        ourDesign.setVisibility(View.VISIBLE);
        // A two-column vertical grid, with nested scrolling off so it scrolls together with its
        // parent instead of on its own.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mRecyclerview.setNestedScrollingEnabled(false);
        // A new adapter is created on every call, replacing any earlier grid contents.
        FNGraffitiEveryAdapter adapter = new FNGraffitiEveryAdapter(this);
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(contentList);
        adapter.setOnItemClickListener(new com.android.adapter.interfaces.OnItemClickListener<FNOurDesignBean.ContentDTO>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNOurDesignBean.ContentDTO item, int position) {
                // Opens the preview at the tapped image, with all designs available to swipe
                // through.
                FNPictureActivity.startPreview(FNGraffitiDetailsActivity.this, allPicList, position);
            }
        });
    }
}
