/*
 * Shows a paged, pull-to-refresh list of design material articles. initView builds the views,
 * shows the loading state and asks for page 1; refresh and load-more gestures ask the presenter
 * for a page, and the answer comes back through setMaterialList, onLoadError or showErrorCode.
 * page and loadMode are set before each request and read by those callbacks, which decide from
 * them whether to replace or append the list and which page to roll back after a failure. Tapping
 * an article opens its content URL in the web view with sharing.
 */
package com.mivavio.flowernine.realtime.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.mivavio.flowernine.realtime.adapter.FNRealLinearListAdapter;
import com.mivavio.flowernine.realtime.presenter.I.IRealTimeMaterialView;
import com.mivavio.flowernine.realtime.presenter.RealTimeContract;
import com.mivavio.flowernine.realtime.presenter.RealTimeImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 设计素材合集: every design material article, a page at a time, titled as the entry that opened
 * it. An article opens in the web view with sharing, as on the real-time page.
 */
public class FNMaterialCollectionActivity extends BaseMvpActivity<RealTimeContract.RealTimeMaterialPersenter>
        implements IRealTimeMaterialView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra key for the screen title; start writes it and initView reads it back.
     */
    public static final String EXTRA_TITLE = "title";

    public ColorTitleBar mTitlebar;
    public SmartRefreshLayout refresh;
    public RecyclerView mRecyclerview;
    public FNRealLinearListAdapter adapter;
    public EmptyLayout emptyLayout;
    /**
     * The page number last requested, starting at 1. Load more increments it before asking and
     * failures decrement it, so after page 2 loaded and a request for page 3 failed, the next load
     * more asks for page 3 again.
     */
    public int page = 1;
    // 100：第一页，200：加载更多
    public int loadMode = 100;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, FNMaterialCollectionActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_collection;
    }

    @Override
    public RealTimeContract.RealTimeMaterialPersenter createPresenter() {
        return new RealTimeImpl.RealTimeMaterialImpl();
    }

    @Override
    public void initView() {
        super.initView();
        mTitlebar = findViewById(R.id.titleBar);
        refresh = findViewById(R.id.refresh);
        mRecyclerview = findViewById(R.id.recycler_view);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title extra falls back to the default collection title string.
        mTitlebar.setTitle(AppStringUtils.isEmpty(title) ? getString(R.string.fn_title_material_collection) : title);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FNRealLinearListAdapter(this);
        mRecyclerview.setAdapter(adapter);
        // The EmptyLayout wraps refresh, so its loading, empty and error states cover the list;
        // only a first-page result switches it back to content.
        emptyLayout = new EmptyLayout(this, refresh);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        emptyLayout.showLoading();
        // This comes after refresh is set up, because loadFirstPage calls setNoMoreData on it.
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
        adapter.setOnItemClickListener(new OnItemClickListener<FNRealMaterialBean.ContentDTO.DataDTO>() {
            @Override
            public void onItemClick(ViewHolder holder, FNRealMaterialBean.ContentDTO.DataDTO dto, int position) {
                // Only clicks that isValidClick accepts open anything; an article with no content
                // URL gets a toast instead of an empty page.
                if (FNCheckClickUtils.isValidClick()) {
                    if (AppStringUtils.isEmpty(dto.getContentUrl())) {
                        showToast(getString(R.string.empty_message));
                    } else {
                        // pendingReload is a static flag on FNWebviewActivity, set just before the
                        // page is opened.
                        FNWebviewActivity.pendingReload = true;
                        FNWebviewActivity.openUrlWithShare(FNMaterialCollectionActivity.this, dto.getContentUrl(), dto.getTitle(),
                                dto.getContentUrl(), dto.getTitle(), dto.getSmallTitle(), true);
                    }
                }
            }
        });
    }

    /**
     * Resets to page 1 and mode 100 and clears the no-more-data mark, so after a load-more failure
     * has ended paging, a refresh can page again.
     */
    public final void loadFirstPage() {
        page = 1;
        loadMode = 100;
        refresh.setNoMoreData(false);
        presenter.loadMaterialPage(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Mode 200 is set before the request so setMaterialList appends. The pre-increment means
        // that from page 1 this asks for page 2.
        loadMode = 200;
        presenter.loadMaterialPage(++page);
    }

    @Override
    public void setMaterialList(List<FNRealMaterialBean.ContentDTO.DataDTO> data) {
        // Both finish calls run whichever gesture started the load, so the request made from
        // initView also leaves the layout idle.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Mode 100 replaces the list and swaps the loading or error view for content; mode 200
        // appends below the rows already shown.
        if (loadMode == 100) {
            adapter.setNewData(data);
            emptyLayout.showContent();
        } else {
            adapter.setLoadMoreData(data);
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        refresh.finishRefresh();
        // A first-page failure shows the empty state. A load-more failure rolls page back and
        // marks no more data, so paging stops until a refresh runs loadFirstPage.
        if (loadMode == 100) {
            emptyLayout.showEmpty();
        } else {
            --page;
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showErrorCode(String message, int code) {
        super.showErrorCode(message, code);
        refresh.finishRefresh();
        // A first-page error shows the message in the error view, with a retry that shows loading
        // again and reloads page 1. A load-more error rolls page back and ends the load as failed
        // with a toast, but does not mark no more data, so load more can be tried again.
        if (loadMode == 100) {
            emptyLayout.setErrorText(message);
            emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        emptyLayout.showLoading();
                        loadFirstPage();
                    }
                }
            });
            emptyLayout.showError();
        } else {
            --page;
            refresh.finishLoadMore(false);
            showToast(message);
        }
    }
}
