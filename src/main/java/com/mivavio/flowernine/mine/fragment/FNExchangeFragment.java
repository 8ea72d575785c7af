/*
 * Shows one of two paged lists, picked by the tab text passed to newInstance: a two-column market
 * grid or a one-column exchange record list, inside a SmartRefreshLayout with pull-to-refresh and
 * load-more. lazyLoad and onRefresh both go through loadData, which sets the tab's page to 1 and
 * its load state to 100 before asking the presenter for that page; onLoadMore sets the state to
 * 200 and asks for the next page. The presenter answers through onMarketListLoaded or
 * onExchangeRecordLoaded, which replace the list when the state is 100 and append to it otherwise.
 * On errors, a first-page failure is shown in the EmptyLayout, while a failed load-more only
 * adjusts paging. The callbacks compare tabText, which only loadData sets, so they rely on
 * loadData having run first.
 */
package com.mivavio.flowernine.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.ScreenUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.mine.FNExchangeRecordBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.mvp.BaseMvpFragment;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.adapter.exchange.FNMarketAdapter;
import com.mivavio.flowernine.mine.adapter.exchange.FNRecordAdapter;
import com.mivavio.flowernine.mine.presenter.I.IExchangeView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.util.FNStartUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FNExchangeFragment extends BaseMvpFragment<MineContract.ExchangePresenter>
        implements IExchangeView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;


    /**
     * Bundle key under which newInstance stores the tab text, read back in loadData.
     */
    public static String TAB_TEXT_KEY = "TABTEXT";

    /**
     * Built in initViewsAndEvents around the refresh layout; switches that area between loading,
     * content, empty and error views.
     */
    public EmptyLayout emptyLayout;

    /**
     * Null until loadData reads it from the arguments; while null, every tab comparison fails and
     * the else branches run.
     */
    public String tabText;

    /**
     * Market page last requested; pre-incremented by onLoadMore and decremented again when that
     * request returns an error code.
     */
    public int marketPage = 1;

    public int recordPage = 1;

    // 100: first page or refresh, 200: loading more
    public int marketLoadState = 100;

    /**
     * Same 100/200 flag as marketLoadState, for the record tab; callbacks use it to choose between
     * replacing and appending.
     */
    public int recordLoadState = 100;

    /**
     * The tab text goes into the arguments Bundle, not a field, so Android restores it when the
     * fragment is recreated.
     */
    public static FNExchangeFragment newInstance(String tabText) {
        FNExchangeFragment fragment = new FNExchangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_TEXT_KEY, tabText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    public void initViewsAndEvents() {
        super.initViewsAndEvents();

        // The loading view stays up until a presenter callback shows content, an empty view or an
        // error.
        emptyLayout = new EmptyLayout(getContext(), refresh);
        emptyLayout.showLoading();
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    /**
     * Returns early if the activity is already destroyed, so no views are touched and no request
     * is sent.
     */
    public final void loadData() {
        if (FNUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        tabText = getArguments().getString(TAB_TEXT_KEY);
        if (TextUtils.equals(tabText, getString(R.string.fn_exchange_market_tab))) {//交易所
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置Margin
            int marginDimension = ScreenUtils.dp2px(getActivity(), 13.0F);
            layoutParams.setMargins(marginDimension, 0, marginDimension, 0);
            mRecyclerview.setLayoutParams(layoutParams);

            // Resetting page and flag before the request makes onMarketListLoaded replace the
            // list; setNoMoreData(false) turns load-more back on after an earlier
            // finishLoadMoreWithNoMoreData.
            marketPage = 1;
            refresh.setNoMoreData(false);
            marketLoadState = 100;
            presenter.requestMarketList(marketPage);
        } else if (TextUtils.equals(tabText, getString(R.string.fn_exchange_record_tab))) {//交易记录
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置Margin
            layoutParams.setMargins(0, 0, 0, 0);
            mRecyclerview.setLayoutParams(layoutParams);

            recordPage = 1;
            refresh.setNoMoreData(false);
            recordLoadState = 100;
            presenter.requestExchangeRecord(recordPage);
        } else {
            // The tab text matches neither string, so nothing is requested and the empty view is
            // shown.
            emptyLayout.showEmpty();
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        finishRefresh();
        if (TextUtils.equals(tabText, getString(R.string.fn_exchange_market_tab))) {
            if (marketLoadState == 100) {
                emptyLayout.showEmpty();
            } else {
                refresh.finishLoadMoreWithNoMoreData();
            }
        } else if (TextUtils.equals(tabText, getString(R.string.fn_exchange_record_tab))) {
            if (recordLoadState == 100) {
                emptyLayout.showEmpty();
            } else {
                refresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            emptyLayout.showEmpty();
        }

    }


    @Override
    public MineContract.ExchangePresenter createPresenter() {
        // The presenter made here is used through the presenter field by loadData and onLoadMore.
        return new MineImpl.ExchangeImpl();
    }

    public final void finishRefresh() {
        // refresh is null before binding and after the view binding's unbind, so late callbacks
        // stop here.
        if (refresh == null) {
            return;
        }
        // Both are finished because the callback may answer either a pull-to-refresh or a
        // load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onBannerLoaded(FNRealBannerBean.ContentDTO contentDTO) {

    }

    public final void appendMarketData(List<FNBrankBean.ContentDTO.DataDTO> markerData) {
        // Without an adapter (showMarketData not yet run) the page is dropped; otherwise the item
        // click listener is set again after adding the items.
        if (marketAdapter != null) {
            marketAdapter.setLoadMoreData(markerData);
            setMarketItemClick();
        }
    }

    public final void showMarketData(List<FNBrankBean.ContentDTO.DataDTO> data) {
        // Every first-page load builds a new two-span grid and a new adapter, so pages added
        // earlier are discarded.
        mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        marketAdapter = new FNMarketAdapter(getContext());
        mRecyclerview.setAdapter(marketAdapter);
        marketAdapter.setNewData(data);
        setMarketItemClick();
        emptyLayout.showContent();
    }

    public final void setMarketItemClick() {
        if (marketAdapter != null) {
            marketAdapter.setOnItemClickListener(new OnItemClickListener<FNBrankBean.ContentDTO.DataDTO>() {
                @Override
                public void onItemClick(ViewHolder holder, FNBrankBean.ContentDTO.DataDTO model, int position) {
                    // isValidClick filters clicks before the details screen opens with the item's
                    // act and its param as a string.
                    if (FNCheckClickUtils.isValidClick()) {
                        FNStartUtils.openDetailsByType(getActivity(), model.getAct(), String.valueOf(model.getParam()));
                    }
                }
            });
        }
    }

    /**
     * recordAdapter is made once in showRecordData and reused; marketAdapter is replaced on each
     * showMarketData.
     */
    public FNRecordAdapter recordAdapter;
    public FNMarketAdapter marketAdapter;

    public final void appendRecordData(List<FNExchangeRecordBean.ContentDTO> marketData) {
        if (recordAdapter != null) {
            recordAdapter.setLoadMoreData(marketData);
            onRecordDataShown();
        }
    }

    public final void showRecordData(List<FNExchangeRecordBean.ContentDTO> data) {
        // The layout manager and adapter are only set on the first call; later refreshes just
        // replace the adapter's data.
        if (recordAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recordAdapter = new FNRecordAdapter(getContext());
            mRecyclerview.setAdapter(recordAdapter);
        }
        recordAdapter.setNewData(data);
        onRecordDataShown();
        emptyLayout.showContent();
    }

    /**
     * Runs after record data is shown or appended; it has no body.
     */
    public final void onRecordDataShown() {
    }

    @Override
    public void onMarketListLoaded(List<FNBrankBean.ContentDTO.DataDTO> markerData) {
        finishRefresh();

        if (marketLoadState == 100) {
            showMarketData(markerData);
        } else {
            appendMarketData(markerData);
        }
    }


    @Override
    public void onExchangeRecordLoaded(List<FNExchangeRecordBean.ContentDTO> marketData) {
        finishRefresh();

        if (recordLoadState == 100) {
            showRecordData(marketData);
        } else {
            appendRecordData(marketData);
        }
    }

    @Override
    public void showErrorCode(String msg, int code) {
        // First page: the error view gets the message and a retry that shows loading and reruns
        // loadData. Load-more: the page goes back by one, so the same page is requested next time,
        // e.g. page 3 fails, page returns to 2, and the next onLoadMore asks for 3 again.
        super.showErrorCode(msg, code);
        finishRefresh();

        if (TextUtils.equals(tabText, getString(R.string.fn_exchange_market_tab))) {
            if (marketLoadState == 100) {
                emptyLayout.setErrorMessage(msg);
                emptyLayout.setRetryEnabled(true);
                emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyLayout.showLoading();
                        loadData();
                    }
                });
                emptyLayout.showError();
            } else {
                marketPage--;
            }
        } else if (TextUtils.equals(tabText, getString(R.string.fn_exchange_record_tab))) {
            if (recordLoadState == 100) {
                emptyLayout.setErrorMessage(msg);
                emptyLayout.setRetryEnabled(true);
                emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyLayout.showLoading();
                        loadData();
                    }
                });
                emptyLayout.showError();
            } else {
                recordPage--;
            }
        } else {
            // Unknown tab: an error view with no retry listener set here.
            emptyLayout.showError();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (TextUtils.equals(tabText, getString(R.string.fn_exchange_market_tab))) {
            marketLoadState = 200;
            presenter.requestMarketList(++marketPage);
        } else if (TextUtils.equals(tabText, getString(R.string.fn_exchange_record_tab))) {
            recordLoadState = 200;
            presenter.requestExchangeRecord(++recordPage);
        } else {
            // Unknown tab: no request is sent, and the error view is shown.
            emptyLayout.showError();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        loadData();
    }
}
