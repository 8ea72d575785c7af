/*
 * Shows a brand page as a fixed two-row list, built from a banner list and a product list held by
 * reference. Row 0 hands the banners to a ConvenientBanner with its own dot indicator, and row 1
 * builds or extends a nested product grid. The loadMore flag decides whether row 1 appends the
 * given list or starts over. Clicks on both rows go to one static OnBrandClick shared by every
 * instance.
 */
package com.mivavio.flowernine.brank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.module.util.glide.GlideUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.mivavio.flowernine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Always two rows: position 0 is the banner, and position 1 is a single row holding a nested
 * two-column product grid. A product change rebinds both rows, a banner change only the banner.
 */
public class FNBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<FNBrankBean.ContentDTO.DataDTO> dataList;
    public List<FNRealBannerBean.ContentDTO.Show1DTO.ListDTOXXX> bannerList;
    /**
     * When true, the next bind of row 1 appends dataList to the nested grid instead of replacing
     * it.
     */
    public boolean loadMore = false;

    public FNBrandAdapter(Context context) {
        this.context = context;
    }

    public interface OnBrandClick {
        void onProductClick(FNBrankBean.ContentDTO.DataDTO item, int pos);
        void onBannerClick(int pos);
    }

    /**
     * The listener is static and shared by all instances, and holders read it at click time, so
     * setting it before or after binding both work.
     */
    public static OnBrandClick listener;
    public static void setOnBrandClickListener(OnBrandClick l) {
        listener = l;
    }

    public void setBannerData(List<FNRealBannerBean.ContentDTO.Show1DTO.ListDTOXXX> list) {
        this.bannerList = list;
        // Rebinds only row 0, so the product grid keeps its contents.
        notifyItemChanged(0);
    }

    /**
     * With loadMore true, list is treated as the next page and appended; with false, the grid is
     * rebuilt from it. notifyDataSetChanged rebinds the banner row too.
     */
    public void updateProducts(List<FNBrankBean.ContentDTO.DataDTO> list, boolean loadMore) {
        this.loadMore = loadMore;
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Keeps the previous loadMore value, so after a load-more update this list is appended rather
     * than shown on its own.
     */
    public void setProducts(List<FNBrankBean.ContentDTO.DataDTO> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewBanner) {
            ViewBanner.bind((ViewBanner) holder, context, bannerList);
        } else if (holder instanceof ViewList) {
            ((ViewList) holder).bind(context, dataList, loadMore);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the count fixed at 2, only position 1 gets type 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View viewBanner = LayoutInflater.from(context).inflate(R.layout.item_brand_show_banner_layout, parent, false);
            return new ViewBanner(viewBanner);
        } else {
            View viewList = LayoutInflater.from(context).inflate(R.layout.layout_parent_recyclerview, parent, false);
            return new ViewList(viewList);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 2 even when there is no data; empty rows shrink in bind instead.
        return 2;
    }

    public static class ViewList extends RecyclerView.ViewHolder {
        public RelativeLayout parentLayout;
        public RecyclerView recyclerView;
        public FNBrandShowAdapter productAdapter;

        public ViewList(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.recyclerParentRelative);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }

        public void bind(Context context, List<FNBrankBean.ContentDTO.DataDTO> list, boolean loadMore) {
            // Set layout params
            RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives the grid a 13dp margin on the left and right.
            int padding = ScreenUtils.dp2px(context, 13);
            parentLayoutParams.setMargins(padding, 0, padding, 0);
            parentLayout.setLayoutParams(parentLayoutParams);

            // A null or empty list leaves the nested grid as it was.
            if (list != null && list.size() > 0) {
                if (!loadMore) {
                    // 设置垂直滚动的网格布局管理器，2列
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    productAdapter = new FNBrandShowAdapter(context);
                    recyclerView.setAdapter(productAdapter);
                    productAdapter.setNewData(list);
                } else {
                    // A page is appended only if an earlier bind of this holder created
                    // productAdapter; otherwise it is dropped.
                    if (productAdapter != null) {
                        productAdapter.setLoadMoreData(list);
                    }
                }
                if (productAdapter != null) {
                    // The listener is set again on every bind and passes on the position inside
                    // the nested grid.
                    productAdapter.setOnItemClickListener(new OnItemClickListener<FNBrankBean.ContentDTO.DataDTO>() {
                        @Override
                        public void onItemClick(ViewHolder vh, FNBrankBean.ContentDTO.DataDTO item, int position) {
                            // Handle product click
                            if (listener != null) {
                                listener.onProductClick(item, position);
                            }
                        }
                    });
                }
            }
        }
    }

    public static class ViewBanner extends RecyclerView.ViewHolder {
        public ConvenientBanner banner;
        public RelativeLayout parentLayout;
        /**
         * Holds one dot per banner image, created in createDots; updateDots needs it to be
         * non-null.
         */
        public ImageView[] dots;
        public LinearLayout indicatorLayout;
        /**
         * createDots selects the dot at this index at first; updateDots does not change it.
         */
        public int currentIndex = 0;
        public int selectedDot = R.drawable.dots_shape_black;
        public int unselectedDot = R.drawable.dots_shape_cbcbcb;

        public ViewBanner(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.guidebanner);
            parentLayout = itemView.findViewById(R.id.parentRelative);
            indicatorLayout = itemView.findViewById(R.id.lineIndicator);
        }

        public static void bind(ViewBanner holder, final Context context, List<FNRealBannerBean.ContentDTO.Show1DTO.ListDTOXXX> list) {
            // Bind data and set listeners here
            holder.bindBanner(context, list);
        }

        public static void selectDot(ViewBanner holder, int index){
            holder.updateDots(index);
        }

        /**
         * Rebuilds the indicator with one 2dp-tall dot per image, 10dp wide when there are more
         * than five images and 20dp otherwise, with a margin on each side of half of scanSize dp.
         * Example: six images with scanSize 0 give six touching 10dp dots. removeAllViews keeps
         * rebinds from adding more dots.
         */
        public void createDots(Context context, List<String> imageUrls, int scanSize) {

            dots = new ImageView[imageUrls.size()];
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorLayout.removeAllViews();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = ScreenUtils.dp2px(context, 2);
                layoutParams.width = ScreenUtils.dp2px(context, imageUrls.size() > 5 ? 10 : 20);
                layoutParams.setMargins(ScreenUtils.dp2px(context, scanSize) / 2, 0, ScreenUtils.dp2px(context, scanSize) / 2, 0);
                dot.setLayoutParams(layoutParams);

                // Set the initial state of the dot
                if (i == currentIndex) {
                    dot.setImageResource(selectedDot);
                } else {
                    dot.setImageResource(unselectedDot);
                }
                dots[i] = dot;
                indicatorLayout.addView(dot);
            }
        }

        public final void bindBanner(Context context, List<FNRealBannerBean.ContentDTO.Show1DTO.ListDTOXXX> list) {
            // A non-empty list lets the banner wrap its content; otherwise the row shrinks to 1dp
            // tall.
            if (list != null && list.size() > 0) {
                RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parentLayout.setLayoutParams(parentLayoutParams);

                List<String> imageUrls = new ArrayList<>();
                imageUrls.clear();

                for (FNRealBannerBean.ContentDTO.Show1DTO.ListDTOXXX entity : list) {
                    imageUrls.add(entity.getImageUrl());
                }
                banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                            @Override
                            public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                                return new LocalImageHolderView(itemView, context);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_brand_banner_page;
                            }
                        }, imageUrls)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPointViewVisible(false)
                        .setOnPageChangeListener(new com.bigkoo.convenientbanner.listener.OnPageChangeListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            }

                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Dots exist only for two or more images, and the bounds check
                                // keeps a position outside the list from indexing dots.
                                if (imageUrls.size() > 1) {
                                    if (imageUrls.size() > position) {
                                        selectDot(ViewBanner.this, position);
                                    }
                                }
                            }
                        });

                // Dots, 5-second auto-turning and looping are set up only for two or more images,
                // so a single image stays still.
                if (imageUrls.size() > 1) {
                    createDots(context, imageUrls, 0);

                    banner.startTurning(5000L)
                            .setCanLoop(true);
                }
                banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Passes the banner page position to the shared listener.
                        if (listener != null) {
                            listener.onBannerClick(position);
                        }
                    }
                });
            } else {
                RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 1));
                parentLayout.setLayoutParams(parentLayoutParams);
            }
        }

        /**
         * Marks only the dot at index as selected; createDots must run first.
         */
        public final void updateDots(int index) {
            for (int i = 0; i < dots.length; i++) {
                if (i == index) {
                    dots[i].setImageResource(selectedDot);
                } else {
                    dots[i].setImageResource(unselectedDot);
                }
            }
        }

        /**
         * Loads one banner URL into a center-cropped round image, with a placeholder shown until
         * it arrives; updateUI uses the imageView that initView finds.
         */
        public static class LocalImageHolderView extends com.bigkoo.convenientbanner.holder.Holder<String> {
            public RoundImageView imageView;
            public Context context;

            public LocalImageHolderView(View itemView, Context context) {
                super(itemView);
                this.context = context;
            }

            @Override
            public void updateUI(String data) {
                GlideUtils.loadImageWithPlaceholder(context, imageView, data, R.mipmap.fn_banner_placeholder_icon);
            }

            @Override
            public void initView(View itemView) {
                imageView = itemView.findViewById(R.id.iv_guide_page);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
