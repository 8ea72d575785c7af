/*
 * Shows the user's track entries as a paged list with pull-to-refresh and load-more. Requests go
 * through TracksPresenter.getTracks(page). The shared fields page and loadMode tell the callbacks
 * what a response belongs to: mode 100 loads page 1 and replaces the list, and mode 200 appends a
 * further page. init starts or restarts from page 1 and runs on first show, on refresh and on
 * retry, while onLoadMore moves to the next page. Results arrive in showTracks and failures in
 * onLoadError or showErrorCode, and each of these first stops the refresh indicators.
 */
package com.mivavio.flowernine.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.TitleBarItem;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.mine.FNTracksBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.adapter.tracks.FNTracksAdapter;
import com.mivavio.flowernine.mine.presenter.I.ITracksView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.util.FNStartUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的足迹
 */
public class FNMyTracksActivity extends BaseMvpActivity<MineContract.TracksPresenter> implements
        ITracksView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    public FNTracksAdapter adapter;
    /**
     * Number of the page last requested. It is 1 after init, raised by onLoadMore, and lowered
     * again by showErrorCode when a load-more request fails.
     */
    public int page = 1;

    /**
     * Wraps refresh to switch between the loading, content, network-error and error states. It is
     * created in initRefreshLayout, so it must exist before the first response.
     */
    public EmptyLayout emptyLayout;
    // 100：刷新，200：加载更多
    public int loadMode = 100;

    /**
     * Launches this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FNMyTracksActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tracks;
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        hideRefreshing();
        // After a first-page failure there is nothing to show, so the network-error view takes the
        // list's place. A failed further page only ends load-more and marks the list as having no
        // more data, a flag that init clears again.
        if (loadMode == 100) {
            emptyLayout.showNetError();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The pre-increment sends the next page number, for example 2 after the first page. The
        // mode makes showTracks append the result.
        loadMode = 200;
        presenter.getTracks(++page);
    }

    @Override
    public void initRefreshLayout() {
        super.initRefreshLayout();
        // Loading is shown until showFirstPage calls showContent or an error callback switches the
        // view.
        emptyLayout = new EmptyLayout(this, refresh);
        emptyLayout.showLoading();
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        TitleBarItem item = new TitleBarItem(ContextCompat.getDrawable(this, R.drawable.icon_titlebar_white_news));
        mTitleBar.setRightItem(item);
        mTitleBar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar view, int position) {
                switch (position) {
                    case R.id.left_layout:
                        finish();
                        break;
                    case R.id.right_layout:
                        // The right title icon set above opens customer chat through FNLoginUtils.
                        FNLoginUtils.openCustomerChat(FNMyTracksActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        init();
    }

    @Override
    public void initView() {
        super.initView();
        init();
    }

    @Override
    public MineContract.TracksPresenter createPresenter() {
        return new MineImpl.TracksImpl();
    }

    public final void hideRefreshing() {
        // refresh is null once the view binding has been cleared, so a late response must not
        // touch it.
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    public final void showFirstPage(List<FNTracksBean.ContentDTO> list){
        // Every first page builds a new adapter and layout manager, so a refresh drops the pages
        // loaded before instead of merging with them.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FNTracksAdapter(this);
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(list);
        emptyLayout.showContent();
        setItemClickListener();
    }

    public final void appendPage(List<FNTracksBean.ContentDTO> list){
        // If no first page has been shown, there is no adapter to append to, and the data is
        // dropped.
        if(adapter != null){
            adapter.setLoadMoreData(list);
            setItemClickListener();
        }
    }

    @Override
    public void showTracks(List<FNTracksBean.ContentDTO> list) {
        hideRefreshing();
        if(loadMode == 100){
            showFirstPage(list);
        }else {
            appendPage(list);
        }
    }

    public final void setItemClickListener() {
        if (adapter == null) {
            return;
        }
        adapter.setItemClickListener(new FNTracksAdapter.OnItemClick() {
            @Override
            public void onTrackClick(FNTracksBean.ContentDTO.ValueDTO valueDTO, int position) {
                if (FNCheckClickUtils.isValidClick()) {
                    // act arrives as a string and is parsed to choose the detail screen type. A
                    // non-numeric value makes Integer.parseInt throw NumberFormatException.
                    int act = Integer.parseInt(valueDTO.getAct());
                    FNStartUtils.openDetailsByType(FNMyTracksActivity.this, act, valueDTO.getParam());
                }
            }
        });
    }

    public final void init() {
        page = 1;
        // Clears the no-more-data flag that a failed load-more may have set in onLoadError, so
        // further pages can load again after a refresh or retry.
        refresh.setNoMoreData(false);
        loadMode = 100;
        presenter.getTracks(page);
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        hideRefreshing();
        // Only a failed first page gets the error view with retry. Load-more errors stop the
        // indicators and step the page back so the same page is requested again.
        if (loadMode == 100) {
            emptyLayout.setErrorMessage(msg);
            emptyLayout.setShowRetry(true);
            emptyLayout.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry puts the loading state back before requesting page 1 again.
                    emptyLayout.showLoading();
                    init();
                }
            });
            emptyLayout.showError();
        } else {
            page--;
        }
    }
}
