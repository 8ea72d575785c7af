/*
 * Drives a search results screen as an outer RecyclerView of at most two rows. The first is an
 * optional header row holding a horizontal banner strip, a horizontal parts strip or a grey
 * placeholder, and the second hosts a two-column product grid. Callers push data through the
 * setters, each of which stores state on the adapter and calls notifyDataSetChanged, so both rows
 * are rebound from the current fields. getItemCount and getItemViewType read the same hasBanner
 * and hasParts flags to decide whether the header exists, and onCreateViewHolder maps the view
 * type to one of the two holder classes. Taps inside the inner adapters are forwarded to the
 * shared static OnListClick listener.
 */
package com.mivavio.flowernine.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.mivavio.flowernine.R;

import java.util.List;

public class FNSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * bannerData feeds the header's horizontal strip and listData feeds the grid; both hold the
     * same item type, so banner taps are reported through onListItemClick just like grid taps.
     */
    public List<FNBrankBean.ContentDTO.DataDTO> bannerData,listData;

    public Context context;
    /**
     * Static, so one listener is shared by every FNSearchAdapter instance and is read directly by
     * the static holder classes; a later setOnListClick call on any instance replaces it for all
     * of them.
     */
    public static OnListClick listClickListener;
    /**
     * loadMore persists between calls because setListData leaves it unchanged: after
     * setListDataWithLoadMore(list, true), a following setListData with a new list object is
     * appended to the grid rather than replacing it.
     */
    public boolean loadMore = false,hasBanner = false,hasParts = false;
    public List<FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX> partsData;

    public interface OnListClick {
        void onPartsItemClick(FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX bean, int pos);
        void onListItemClick(FNBrankBean.ContentDTO.DataDTO bean, int pos);
    }

    public FNSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * The flag alone decides whether a header row exists; the list is checked only later in
     * ViewBanner.bindData, so a true flag with an empty list still yields a header that shows the
     * placeholder.
     */
    public void setBannerData(boolean isBanner,List<FNBrankBean.ContentDTO.DataDTO> list) {
        this.hasBanner = isBanner;
        this.bannerData = list;
        notifyDataSetChanged();
    }

    /**
     * With isLoadMore true, the grid row appends listData to its existing items on the next bind
     * instead of recreating the grid; with false, the grid is rebuilt from listData alone.
     */
    public void setListDataWithLoadMore(List<FNBrankBean.ContentDTO.DataDTO> listData,boolean isLoadMore) {
        this.listData = listData;
        this.loadMore = isLoadMore;
        notifyDataSetChanged();
    }

    public void setListData(List<FNBrankBean.ContentDTO.DataDTO> data) {
        this.listData = data;
        notifyDataSetChanged();
    }

    public void setOnListClick(OnListClick listener) {
        this.listClickListener = listener;
    }

    /**
     * As with setBannerData, the flag decides whether the header row exists, and an empty or null
     * list leads to the placeholder.
     */
    public void setPartsData(boolean isPartsData, List<FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX> list) {
        this.hasParts = isPartsData;
        this.partsData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // View type 0 is the header row and 1 is the grid row. With either flag set, position 0 is
        // the header and position 1 the grid; with neither set, the single row at position 0 is
        // the grid.
        int viewType = 1;

        if(!hasBanner && !hasParts) {
            viewType = 1;
        }else{
            viewType = position == 0 ? 0 : 1;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Example: setBannerData(true, list) gives 2 rows, the header plus the grid; with both
        // flags false there is 1 row, the grid only.
        int count = 2;
        if(!hasBanner && !hasParts) {
            count = 1;
        }else{
            count = 2;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by position, so each row gets its data wherever
        // it sits.
        if (holder instanceof ViewBanner) {
            ((ViewBanner) holder).bindData(context,hasBanner,hasParts,bannerData,partsData);
        }else if (holder instanceof ViewList) {

            ((ViewList) holder).bindData(context,listData,loadMore);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The type 0 layout contains both the banner RecyclerView and the parts views; the type 1
        // layout contains a single RecyclerView wrapped in a RelativeLayout.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_adapter_fnbyfn_banner_layout, parent, false);
            return new ViewBanner(view);
        }else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_parent_recyclerview, parent, false);
            return new ViewList(view);
        }
        return null;
    }

    /**
     * Header row holder: all three display modes share one inflated layout, and bindData only
     * toggles which part is visible.
     */
    public static class ViewBanner extends RecyclerView.ViewHolder {
        public FNSearchBannerAdapter bannerAdapter;
        public RecyclerView recyclerView;
        public LinearLayout parentLinear;
        public RelativeLayout partsRelative;
        public RecyclerView partsView;

        public ViewBanner(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            parentLinear = itemView.findViewById(R.id.parentLinear);
            partsView = itemView.findViewById(R.id.partsView);
            partsRelative = itemView.findViewById(R.id.partsRelative);
        }

        /**
         * Each bind builds a fresh inner adapter and layout manager, so every notifyDataSetChanged
         * replaces the strip contents. If both flags are true, neither condition below matches and
         * the placeholder is shown.
         */
        public void bindData(Context context,boolean isBanner,boolean isParts,List<FNBrankBean.ContentDTO.DataDTO> bannerData,List<FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX> parts) {
            // Shows either the banner row, the parts row, or an empty placeholder block
            if(isBanner && !isParts && bannerData != null && bannerData.size() > 0) {
                FNUtils.showView(parentLinear);
                partsView.setVisibility(View.GONE);
                partsRelative.setVisibility(View.GONE);

                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
                bannerAdapter = new FNSearchBannerAdapter(context);
                recyclerView.setAdapter(bannerAdapter);

                bannerAdapter.setNewData(bannerData);

                bannerAdapter.setOnItemClickListener(new OnItemClickListener<FNBrankBean.ContentDTO.DataDTO>() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, FNBrankBean.ContentDTO.DataDTO data, int position) {
                        // The listener is looked up at tap time, not bind time, so a listener
                        // registered after binding still receives the clicks.
                        if(listClickListener != null) {
                            listClickListener.onListItemClick(data,position);
                        }
                    }
                });

            }else if(!isBanner && isParts && parts != null && parts.size() > 0) {
                FNUtils.hideView(parentLinear);
                partsView.setVisibility(View.VISIBLE);
                partsRelative.setVisibility(View.GONE);

                partsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
                FNSearchPartsAdapter adapter = new FNSearchPartsAdapter(context);
                partsView.setAdapter(adapter);

                adapter.setNewData(parts);

                adapter.setOnItemClickListener(new OnItemClickListener<FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX>() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX data, int position) {
                        if(listClickListener != null) {
                            listClickListener.onPartsItemClick(data,position);
                        }
                    }
                });

            }else{

                // This path also covers null or empty lists: the grey block is shown, and both the
                // banner container and the parts list are hidden.
                partsRelative.setBackgroundColor(ContextCompat.getColor(context,R.color.fn_color_EFEFEF));
                partsRelative.setVisibility(View.VISIBLE);
                partsView.setVisibility(View.GONE);

                FNUtils.hideView(parentLinear);
            }


        }
    }

    /**
     * Grid row holder; it keeps its FNSearchListAdapter between binds so that load-more pages can
     * be appended to the existing grid.
     */
    public static class ViewList extends RecyclerView.ViewHolder {
        public FNSearchListAdapter listAdapter;
        public List<FNBrankBean.ContentDTO.DataDTO> boundData;//上次给网格的数据，重绑时不再追加
        public RecyclerView recyclerView;
        public RelativeLayout parentRelative;

        public ViewList(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            parentRelative = itemView.findViewById(R.id.recyclerParentRelative);
        }

        public void bindData(Context context,List<FNBrankBean.ContentDTO.DataDTO> listData,boolean isLoadMore) {

            //设置间距
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,-2);
            // The params give MATCH_PARENT width and WRAP_CONTENT height, are rebuilt on every
            // bind, and inset the whole grid by 13dp on the left and right.
            int space = ScreenUtils.dp2px(context, 13);
            params.setMargins(space,0,space,0);
            parentRelative.setLayoutParams(params);

            // A non-load-more bind replaces the grid adapter and data; a load-more bind appends a
            // page once to the existing one. A holder without a grid yet starts one with the page.
            if (isLoadMore == false || listAdapter == null) {

                // Two columns. A fresh adapter drops any previously loaded pages, since setNewData
                // receives only the current listData.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                listAdapter = new FNSearchListAdapter(context);
                recyclerView.setAdapter(listAdapter);

                listAdapter.setNewData(listData);
            } else if (listData != boundData) {
                // The != test compares references. Rebinding the same list object after
                // notifyDataSetChanged appends nothing, while a different list object is appended
                // even if its contents are equal.
                listAdapter.setLoadMoreData(listData);
            }
            // Recorded after either branch, so the next load-more bind can tell whether it carries
            // a new list object.
            boundData = listData;


            if (listAdapter != null) {
                // Re-registered on every bind, replacing the previous listener; taps are forwarded
                // as onListItemClick with the grid position.
                listAdapter.setOnItemClickListener(new OnItemClickListener<FNBrankBean.ContentDTO.DataDTO>() {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, FNBrankBean.ContentDTO.DataDTO data, int position) {
                        if (listClickListener != null) {
                            listClickListener.onListItemClick(data, position);
                        }
                    }
                });
            }

        }
    }

}
