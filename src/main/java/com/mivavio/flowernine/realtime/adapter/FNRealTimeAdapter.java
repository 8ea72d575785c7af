/*
 * Builds a fixed-length, sectioned feed for a RecyclerView in which each adapter position maps to
 * its own view type and holder. The sections are an image banner carousel with custom bar
 * indicators, a login or camera prompt card, a gallery block made of a type grid plus title and
 * icon strips, and list or popularity sections. The data for every section sits in public fields
 * that are read at bind time. onBindViewHolder checks the holder's class and hands the matching
 * fields to that holder's bind method. Every tap is forwarded to one static OnClickListener,
 * null-checked at each call site, so taps are dropped while it is unset.
 */
package com.mivavio.flowernine.realtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.card.CornersShadowLayout;
import com.common.module.view.realtime.FNGridView;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.common.module.view.screen.FNScreenBean;
import com.common.module.view.viewpager.LoopViewPager;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.data.module.bean.realtime.FNDesignExperienceBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.adapter.details.FNEditIconTitleAdapter;

import java.util.List;

public class FNRealTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before the first onCreateViewHolder, because every layout is inflated through
     * LayoutInflater.from(context) and each holder receives the same context for image loading and
     * views.
     */
    public Context context;
    public List<String> bannerImageUrls;
    /**
     * Static, so one flag is shared by all adapter instances and holders. The first bind of a
     * banner with more than one image clears it, so later binds do not call startTurning again.
     */
    public static boolean isFirstAutoPlay = true;
    public List<FNHomeTypeBean.ContentDTO> homeTypeList;
    public List<FNScreenBean> screenList;
    public List<FNEditIconBean.ContentDTO> editIconList;
    public List<FNDesignExperienceBean.ContentDTO.DataDTO> designList;
    public FNRealBannerBean.ContentDTO.Index1DTO index1Banner;
    public List<FNRealBannerBean.ContentDTO.Index1DTO.ListDTO> bannerList;
    public FNRealBannerBean.ContentDTO.Index2DTO index2Banner;

    /**
     * Static flag passed unchanged to both list holders' bindData, so it applies to every adapter
     * instance at once.
     */
    public static boolean isEditMode = false;
    /**
     * Static and shared by every adapter instance. The last value assigned receives the taps from
     * all of them.
     */
    public static OnClickListener clickListener;
    public List<FNDesignExperienceBean.ContentDTO.DataDTO> bottomDesignList;

    public static OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Dispatches on the concrete holder class rather than on position, so each holder gets only
     * the fields for its section.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewBanner) {
            ((ViewBanner) holder).bindBanner(context, bannerImageUrls);
        } else if (holder instanceof ViewRealFlower) {
            ((ViewRealFlower) holder).bindFlowerData(context, index1Banner);
        } else if (holder instanceof ViewRealFallery) {
            ViewRealFallery.updateFallery(((ViewRealFallery) holder), context, homeTypeList, screenList, editIconList);
        } else if (holder instanceof ViewList) {
            ((ViewList) holder).bindData(context, designList, isEditMode);
        } else if (holder instanceof FNRealFalleryImageAdapter.ViewPopularity) {
            ((FNRealFalleryImageAdapter.ViewPopularity) holder).bind(context, bannerList, index2Banner);
            ((FNRealFalleryImageAdapter.ViewPopularity) holder).setListener(new FNRealFalleryImageAdapter.ViewPopularity.FalleryListener() {
                @Override
                public void onPopularityItemClick(FNRealBannerBean.ContentDTO.Index1DTO.ListDTO itemData, int position) {
                    if (getClickListener() != null) {
                        getClickListener().onBannerItemClick(itemData, position);
                    }
                }
            });
        } else if (holder instanceof ViewListBottom) {
            ((ViewListBottom) holder).bindData(context, bottomDesignList, isEditMode);
        }


    }

    /**
     * View type 0 through 4 each select a dedicated layout and holder. Any other value falls
     * through to ViewListBottom, which shares layout_parent_recyclerview with type 3.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            // Passing parent with attachToRoot false gives the view layout params from the
            // RecyclerView, and RecyclerView attaches the view itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_adapter_real_banner_layout, parent, false);
            return new ViewBanner(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adapter_real_flower_nine_layout, parent, false);
            return new ViewRealFlower(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adapter_real_gallery_layout, parent, false);
            return new ViewRealFallery(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_parent_recyclerview, parent, false);
            return new ViewList(view);
        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adapter_real_popularity_layout, parent, false);
            return new FNRealFalleryImageAdapter.ViewPopularity(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_parent_recyclerview, parent, false);
            return new ViewListBottom(view);
        }
    }


    /**
     * The row count is fixed at 4, whatever the list contents, so positions 0 to 3 are bound.
     * Sections with empty data hide their own views inside the holder, as the banner and the icon
     * strip do, rather than removing the row.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Positions 0 to 4 map one-to-one onto view types of the same number, and any higher position
     * maps to 5.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else if (position == 3) {
            return 3;
        } else if (position == 4) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Holds the carousel and a row of bar indicators. The row is built by createIndicators and
     * updated by highlightIndicator as pages change.
     */
    public static class ViewBanner extends RecyclerView.ViewHolder {
        public ConvenientBanner convenientBanner;
        public RelativeLayout parentLayout;
        public LinearLayout indicatorLayout; // 指示器容器
        /**
         * Null until createIndicators runs. highlightIndicator depends on it, which is why the
         * page listener checks the image count first.
         */
        public ImageView[] indicatorImages; // 指示器图片数组
        public int selectedIndicatorRes = R.drawable.dots_shape_black; // 选中状态图片资源
        public int unselectedIndicatorRes = R.drawable.dots_shape_cbcbcb;
        /**
         * Only read by createIndicators to choose which bar starts selected. At 0, the first bar
         * is highlighted whenever the row is rebuilt.
         */
        public int currentIndex = 0; // 当前选中位置

        public ViewBanner(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentRelative);
            convenientBanner = itemView.findViewById(R.id.guidebanner);
            indicatorLayout = itemView.findViewById(R.id.lineIndicator);
        }

        /**
         * A null or empty list hides the whole section. Otherwise the pages, the page listener,
         * the indicators, auto-play and the click handler are set up again on every bind.
         */
        public void bindBanner(Context context, List<String> imageUrls) {
            if (imageUrls != null && imageUrls.size() > 0) {
                FNUtils.showView(parentLayout);
                // Each page is created as a LocalImageHolderView on item_guide_page. The library's
                // own point indicator is turned off because the custom bar row replaces it.
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new LocalImageHolderView(itemView, context);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_guide_page;
                    }
                }, imageUrls)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPointViewVisible(false);

                convenientBanner.setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Bars exist only when there is more than one image, and position must
                        // fall inside the list. For example, with 3 images a position of 3 is
                        // ignored.
                        if (imageUrls.size() > 1 && imageUrls.size() > position) {
                            selectIndicator(ViewBanner.this, position);
                        }
                    }
                });
                // 初始化指示器
                if (imageUrls.size() > 1) {
                    createIndicators(context, imageUrls, 0);
                }
                if (isFirstAutoPlay && imageUrls.size() > 1) {
                    isFirstAutoPlay = false;
                    // Pages turn every 5000 ms and wrap from the last image back to the first.
                    convenientBanner.startTurning(5000L)
                            .setCanLoop(true);
                }

                convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (getClickListener() != null) {
                            // Only the page index is reported, not the URL. The listener must map
                            // the index back to its own data.
                            getClickListener().onBannerPageClick(position);
                        }
                    }
                });
            } else {
                FNUtils.hideView(parentLayout);
            }
        }

        // 创建指示器
        public void createIndicators(Context context, List<String> imageUrls, int select) {
            indicatorImages = new ImageView[imageUrls.size()]; // 初始化指示器图片数组大小
            indicatorLayout.setVisibility(View.VISIBLE);
            // Without this, every rebind would append another full set of bars next to the old
            // ones.
            indicatorLayout.removeAllViews(); // 清空已有的指示器
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView indicator = new ImageView(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度
                        ViewGroup.LayoutParams.WRAP_CONTENT // 高度
                );
                params.height = ScreenUtils.dp2px(context, 2.0F);
                params.width = ScreenUtils.dp2px(context, imageUrls.size() > 5 ?
                        10.0F : 20.0F); // 宽度设置为 20 或 10，根据 imageUrls.size() 的条件
                params.setMargins(ScreenUtils.dp2px(context, select) / 2, 0,
                        ScreenUtils.dp2px(context, select) / 2, 0);
                indicator.setLayoutParams(params);
                // The starting selection comes from currentIndex, not from select. The select
                // parameter only affects spacing.
                if (i == currentIndex) {
                    indicator.setImageResource(selectedIndicatorRes);
                } else {
                    indicator.setImageResource(unselectedIndicatorRes);
                }
                indicatorImages[i] = indicator; // 将指示器图片引用保存到数组中
                indicatorLayout.addView(indicator); // 添加指示器到容器中
            }
        }

        // 选中指示器
        public static void selectIndicator(ViewBanner banner, int position) {
            banner.highlightIndicator(position);
        }

        /**
         * Walks every bar so that exactly one bar shows the selected drawable. A position outside
         * the array leaves all bars unselected. Throws if indicatorImages has not been built yet.
         */
        public final void highlightIndicator(int position) {
            for (int i = 0; i < indicatorImages.length; i++) {
                if (i == position) {
                    indicatorImages[i].setImageResource(selectedIndicatorRes); // 设置选中状态的图片资源
                } else {
                    indicatorImages[i].setImageResource(unselectedIndicatorRes); // 设置未选中状态的图片资源
                }
            }
        }
    }

    /**
     * Prompt card whose text depends on login state and whose button opens the camera flow.
     */
    public static class ViewRealFlower extends RecyclerView.ViewHolder {
        public TextView textOne;
        public TextView textTwo;
        public TextView textThree;
        public CornersShadowLayout loginLayout;
        public TextView createTextView;

        public ViewRealFlower(@NonNull View itemView) {
            super(itemView);
            loginLayout = itemView.findViewById(R.id.login);
            textOne = itemView.findViewById(R.id.textOne);
            textTwo = itemView.findViewById(R.id.textTwo);
            textThree = itemView.findViewById(R.id.textThree);
            createTextView = itemView.findViewById(R.id.createText);
        }

        public void bindFlowerData(Context context, FNRealBannerBean.ContentDTO.Index1DTO contentDTO) {
            // Read at bind time only, so a login that happens later is not reflected until this
            // row is bound again.
            if (FNLoginInfoUtils.isLogin) {
                createTextView.setText(FNStringUtils.getStringById(R.string.fn_real_login_success_v2_str));
            } else {
                createTextView.setText(FNStringUtils.getStringById(R.string.fn_real_create_number_str));
            }
            // Every tap on the login layout is forwarded as onCamera, whatever the login state.
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener() != null) {
                        getClickListener().onCamera();
                    }
                }
            });
        }
    }

    /**
     * Page holder for the carousel. It keeps the context because updateUI needs it for Glide.
     */
    public static class LocalImageHolderView extends Holder<String> {
        public RoundImageView imageView;
        public Context context;

        public LocalImageHolderView(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void initView(View itemView) {
            // imageView is assigned here, and updateUI depends on it being set.
            imageView = (RoundImageView) itemView.findViewById(R.id.iv_guide_page);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(String data) {
            // Shows the banner placeholder until the URL loads, and keeps it if the load fails.
            GlideUtils.loadImageWithPlaceholder(context, imageView, data, R.mipmap.fn_banner_placeholder_icon);

        }
    }

    /**
     * Gallery block with a type grid, a horizontal title strip and a horizontal icon strip. Each
     * part is bound independently of the others.
     */
    public static class ViewRealFallery extends RecyclerView.ViewHolder {
        public LoopViewPager loopViewPager;
        public FNGridView gridView;
        public LinearLayout indicatorLayout; // 指示器容器
        public RecyclerView iconTitleView; //标题icon
        public FNEditIconTitleAdapter iconTitleAdapter; //标题适配器
        public RecyclerView iconContentView; //内容icon

        public int currentIndex = 0; // 当前选中位置
        public int selectedDotRes = R.drawable.dots_shape_black; // 选中状态图片资源
        public int unselectedDotRes = R.drawable.dots_shape_cbcbcb;

        public ViewRealFallery(@NonNull View itemView) {
            super(itemView);
            loopViewPager = itemView.findViewById(R.id.loopViewPager);
            gridView = itemView.findViewById(R.id.gridView);
            indicatorLayout = itemView.findViewById(R.id.lineIndicator);
            iconTitleView = itemView.findViewById(R.id.iconTitleView);
            iconContentView = itemView.findViewById(R.id.iconContentView);
        }

        /**
         * Static helper that forwards to the instance bind. onBindViewHolder calls this instead of
         * calling bindFalleryData directly.
         */
        public static void updateFallery(ViewRealFallery holder, Context context,
                                  List<FNHomeTypeBean.ContentDTO> homeTypeList,
                                  List<FNScreenBean> screenList,
                                  List<FNEditIconBean.ContentDTO> editIconList) {
            holder.bindFalleryData(context, homeTypeList, screenList, editIconList);
        }

        /**
         * A null homeTypeList, or a null or empty screenList, leaves that part showing whatever it
         * held before. Only the icon strip is hidden when its list is empty.
         */
        public final void bindFalleryData(Context context, List<FNHomeTypeBean.ContentDTO> homeTypeList,
                                     List<FNScreenBean> screenList,
                                     List<FNEditIconBean.ContentDTO> editIconList) {
            //类型
            if (homeTypeList != null) {
                gridView.setData(homeTypeList);
                gridView.setOnItemClickListener(new FNGridView.OnItemClickListener() {
                    @Override
                    public void onItem(FNHomeTypeBean.ContentDTO itemData, int position) {
                        if (getClickListener() != null) {
                            getClickListener().onHomeTypeClick(itemData, position);
                        }
                    }
                });
            }
            //标题
            if (screenList != null && screenList.size() > 0) {
                // The title adapter and its horizontal layout manager are created once per holder
                // and reused. Later binds only replace the data and the listener.
                if (iconTitleAdapter == null) {
                    iconTitleView.setLayoutManager(new LinearLayoutManager(context,
                            LinearLayoutManager.HORIZONTAL, false));
                    iconTitleAdapter = new FNEditIconTitleAdapter(context);
                    iconTitleView.setAdapter(iconTitleAdapter);
                }
                iconTitleAdapter.setNewData(screenList);
                iconTitleAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
                    @Override
                    public void onItemClick(ViewHolder holder, FNScreenBean data, int position) {
                        if (getClickListener() != null) {
                            getClickListener().onScreenClick(data, position);
                        }
                    }
                });
            }

            //内容
            if (editIconList != null && editIconList.size() > 0) {
                // Re-shows the strip in case an earlier bind with an empty list hid it.
                FNUtils.showView(iconContentView);
                iconContentView.setLayoutManager(new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false));
                // A new adapter is created on every bind, unlike the title strip's. Any per-item
                // state of the previous adapter is lost.
                FNRealIconContentAdapter contentAdapter = new FNRealIconContentAdapter(context);
                iconContentView.setAdapter(contentAdapter);
                // Keeps this horizontal strip from taking part in nested scrolling with the outer
                // feed.
                iconContentView.setNestedScrollingEnabled(false);
                contentAdapter.setNewData(editIconList);
                contentAdapter.setOnItemClickListener(new OnItemClickListener<FNEditIconBean.ContentDTO>() {
                    @Override
                    public void onItemClick(ViewHolder holder, FNEditIconBean.ContentDTO data, int position) {
                        if (getClickListener() != null) {
                            getClickListener().onEditIconClick(data, position);
                        }
                    }
                });
            } else {
                FNUtils.hideView(iconContentView);
            }
        }
    }


    /**
     * Holds the nested recycler_view from the shared parent layout for the design list section.
     */
    public static class ViewList extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ViewList(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }

        public void bindData(Context context, List<FNDesignExperienceBean.ContentDTO.DataDTO> designList, boolean isEditMode) {
            if (designList != null && designList.size() > 0) {
            }
        }
    }

    /**
     * Same layout and view lookup as ViewList, used for the bottom design list.
     */
    public static class ViewListBottom extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ViewListBottom(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }

        public void bindData(Context context, List<FNDesignExperienceBean.ContentDTO.DataDTO> designList, boolean isEditMode) {
            if (designList != null && designList.size() > 0) {
            }
        }
    }

    /**
     * One callback per tappable part of the feed. The adapter passes through the tapped item and
     * its index inside that section.
     */
    public interface OnClickListener {

        void onScreenClick(FNScreenBean screenBean, int position);

        void onBannerItemClick(FNRealBannerBean.ContentDTO.Index1DTO.ListDTO itemData, int position);

        void onHomeTypeClick(FNHomeTypeBean.ContentDTO itemData, int position);

        void onBannerPageClick(int position);

        void onEditIconClick(FNEditIconBean.ContentDTO data, int position);

        void onCamera();
    }

}
