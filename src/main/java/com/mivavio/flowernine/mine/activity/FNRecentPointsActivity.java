/*
 * Pages through the user's point changes. The presenter loads one page number and answers through
 * showRecentPoints, onLoadError or showErrorCode. Each of these answers reads loadMode to decide
 * whether the reply replaces the list or is appended to it. page and loadMode are shared state,
 * set just before each request, and the callbacks read them afterwards. A pull-to-refresh or a
 * retry starts again from page 1. A load-more asks for the next page and steps page back if that
 * page fails or comes back empty.
 */
package com.mivavio.flowernine.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.mine.FNRecentPointsBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.adapter.FNRecentPointsAdapter;
import com.mivavio.flowernine.mine.presenter.I.IRecentPointsView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 积分明细: the user's point changes, a page at a time. An empty first page shows the empty view;
 * an empty later page ends the list.
 */
public class FNRecentPointsActivity extends BaseMvpActivity<MineContract.IntegealPresenter>
        implements IRecentPointsView, OnRefreshListener, OnLoadMoreListener {

    public ColorTitleBar mTitlebar;
    public SmartRefreshLayout refresh;
    public RecyclerView mRecyclerview;
    public FNRecentPointsAdapter adapter;
    public EmptyLayout emptyLayout;
    /**
     * page is the last page requested. With pages 1 and 2 loaded, a failing request for page 3
     * drops page back to 2, so the next pull asks for page 3 again.
     */
    public int page = 1;
    // 100：第一页，200：加载更多
    public int loadMode = 100;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FNRecentPointsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_points;
    }

    @Override
    public MineContract.IntegealPresenter createPresenter() {
        return new MineImpl.IntegralImpl();
    }

    @Override
    public void initView() {
        super.initView();
        mTitlebar = findViewById(R.id.titleBar);
        refresh = findViewById(R.id.refresh);
        mRecyclerview = findViewById(R.id.recycler_view);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FNRecentPointsAdapter(this);
        mRecyclerview.setAdapter(adapter);
        // EmptyLayout is given the refresh layout, so its loading, empty and error states are
        // shown in that area.
        emptyLayout = new EmptyLayout(this, refresh);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        emptyLayout.showLoading();
        // The first request goes out as soon as the views are ready, behind the loading state
        // shown on the line above.
        loadFirstPage();
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    public final void loadFirstPage() {
        page = 1;
        loadMode = 100;
        // Clears any no-more-data mark, so a list that had reached its end can load more again
        // after a refresh or retry.
        refresh.setNoMoreData(false);
        presenter.loadRecentPoints(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMode = 200;
        // Pre-increment: with page at 1, this requests page 2, and page already reads 2 before any
        // reply comes back.
        presenter.loadRecentPoints(++page);
    }

    @Override
    public void showRecentPoints(List<FNRecentPointsBean.ContentDTO.DataDTO> pointsBeans) {
        refresh.finishRefresh();
        // Both finish calls run whichever request this answers; the call that does not apply has
        // nothing to end.
        refresh.finishLoadMore();
        if (loadMode == 100) {
            adapter.setNewData(pointsBeans);
            emptyLayout.showContent();
        } else {
            adapter.setLoadMoreData(pointsBeans);
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        refresh.finishRefresh();
        if (loadMode == 100) {
            emptyLayout.showEmpty();
        } else {
            // The page after the last one comes back empty: the list is complete.
            --page;
            // finishLoadMoreWithNoMoreData also ends the running load-more, so no separate
            // finishLoadMore is needed here.
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showErrorCode(String message, int code) {
        super.showErrorCode(message, code);
        refresh.finishRefresh();
        if (loadMode == 100) {
            emptyLayout.setErrorText(message);
            emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        emptyLayout.showLoading();
                        // Retry restarts from page 1, because only a first-page failure reaches
                        // this listener.
                        loadFirstPage();
                    }
                }
            });
            emptyLayout.showError();
        } else {
            --page;
            // finishLoadMore(false) marks the attempt as failed but leaves more data possible,
            // unlike onLoadError, and the rows already shown stay.
            refresh.finishLoadMore(false);
            showToast(message);
        }
    }
}
