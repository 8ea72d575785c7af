/*
 * Shows a paged list of material items with pull-to-refresh and load-more, each page fetched
 * through presenter.loadPage(page). The mode field decides where a result goes: 100 replaces the
 * list with a fresh adapter, and 200 appends to the current one. Errors split the same way. A
 * failed first load fills the empty layout with an error and a retry, while a failed later page
 * only steps page back. Tapping an item with a URL opens it in a web view with sharing.
 */
package com.mivavio.flowernine.brank.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.realtime.FNRealMaterialBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.brank.adapter.FNShowListAdapter;
import com.mivavio.flowernine.brank.presenter.BrandContract;
import com.mivavio.flowernine.brank.presenter.BrandImpl;
import com.mivavio.flowernine.brank.presenter.I.IShowListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FNShowListActivity extends BaseMvpActivity<BrandContract.ShowListPresenter> implements IShowListView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    public FNShowListAdapter adapter;
    //当前页
    public int page = 1;
    public EmptyLayout emptyLayout;
    /**
     * Launches the screen with no extras.
     */
    public static void start(final Context context) {
        final Intent intent = new Intent(context, FNShowListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_list;
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        finishRefreshing();
        // In mode 100 there is no list to keep, so the empty layout shows the load error; in mode
        // 200 the current items stay and the footer is set to no-more-data, which blocks further
        // load-more until init clears it.
        if (mode == 100) {
            emptyLayout.showLoadError();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public BrandContract.ShowListPresenter createPresenter() {
        return new BrandImpl.ShowListImpl();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The empty layout wraps the refresh view and stays in its loading state until the first
        // result or error arrives.
        emptyLayout = new EmptyLayout(this, refresh);
        emptyLayout.showLoading();
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, final int resId) {
                switch (resId) {
                    case R.id.left_layout: {
                        finish();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Sends the first page request, so refresh and presenter must already be set here.
        init();
    }

    public final void finishRefreshing() {
        // ViewBinding.unbind nulls refresh, so a result that arrives after unbinding returns here
        // instead of crashing.
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh();
        // Both are finished so that whichever indicator is running stops.
        refresh.finishLoadMore();
    }

    /**
     * Builds a new layout manager and adapter each time, so a refresh drops earlier pages and the
     * scroll position.
     */
    public final void showFirstPage(List<FNRealMaterialBean.ContentDTO.DataDTO> data) {
        emptyLayout.showContent();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FNShowListAdapter(this);
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(data);
        setItemClickListener();
    }

    public final void appendPage(List<FNRealMaterialBean.ContentDTO.DataDTO> data) {
        // A load-more result is dropped if no first page has been shown yet.
        if (adapter != null) {
            adapter.setLoadMoreData(data);
            setItemClickListener();
        }
    }


    /**
     * Called after every page and sets the listener on the current adapter; isValidClick filters
     * rapid repeat taps.
     */
    public final void setItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener<FNRealMaterialBean.ContentDTO.DataDTO>() {

            @Override
            public void onItemClick(ViewHolder vh, FNRealMaterialBean.ContentDTO.DataDTO item, int position) {
                if (FNCheckClickUtils.isValidClick()) {
                    // An item without a URL shows a message instead of opening a page.
                    if (AppStringUtils.isEmpty(item.getContentUrl())) {
                        showMessage(getString(R.string.empty_message));
                    } else {
                        FNWebviewActivity.openUrlWithShare(FNShowListActivity.this, item.getContentUrl(), item.getTitle(), item.getContentUrl(), item.getTitle(), item.getSmallTitle(), true);
                    }
                }
            }
        });
    }

    @Override
    public void showList(List<FNRealMaterialBean.ContentDTO.DataDTO> data) {
        // Indicators are stopped before branching, so both modes leave the refresh view idle.
        finishRefreshing();
        if (mode == 100) {
            showFirstPage(data);
        } else {
            appendPage(data);
        }
    }
    /**
     * Resets for a load from the start: it clears a no-more-data flag left by a failed load-more
     * and sets mode 100 and page 1, so that showList replaces the list.
     */
    public final void init() {
        refresh.setNoMoreData(false);
        mode = 100;
        page = 1;
        presenter.loadPage(page);
    }

    //100: 首次加载或刷新, 200: 加载更多
    public int mode = 100;
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1.
        init();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after the first page, page is 1; this call sets mode 200 and requests page 2,
        // and if that fails showErrorCode brings page back to 1, so the next load-more asks for
        // page 2 again.
        mode = 200;
        presenter.loadPage(++page);
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        finishRefreshing();
        if (mode == 100) {
            // A first-load error shows the message, and the retry shows loading again and reruns
            // init through the static helpers below.
            emptyLayout.setErrorMessage(msg);
            emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        getEmptyLayout(FNShowListActivity.this).showLoading();
                        reload(FNShowListActivity.this);
                    }
                }
            });
            emptyLayout.showError();
        } else {
            // Undoes the increment from onLoadMore so the failed page is requested again.
            page--;
        }
    }

    /**
     * These static accessors let the retry listener reach the activity's empty layout and init.
     */
    public static EmptyLayout getEmptyLayout(FNShowListActivity ui) {
        return ui.emptyLayout;
    }

    public static void reload(FNShowListActivity ui) {
        ui.init();
    }
}
