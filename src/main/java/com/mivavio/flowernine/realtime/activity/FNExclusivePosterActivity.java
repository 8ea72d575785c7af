/*
 * Shows one poster large over a horizontal, paged row of all posters. initView displays the URL
 * from the intent and requests page 1. Each load-more increments page and requests that page.
 * setExclusivePosterList appends the results to posters, re-marks the shown poster and feeds the
 * adapter. The error callbacks step page back so a retry asks for the same page. imageUrl, posters
 * and page are the shared state.
 */
package com.mivavio.flowernine.realtime.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.bumptech.glide.Glide;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.realtime.FNExclusivePosterBean;
import com.data.module.mvp.BaseMvpActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.realtime.adapter.FNExclusivePosterAdapter;
import com.mivavio.flowernine.realtime.presenter.I.IExclusivePosterView;
import com.mivavio.flowernine.realtime.presenter.RealTimeContract;
import com.mivavio.flowernine.realtime.presenter.RealTimeImpl;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import java.util.ArrayList;
import java.util.List;

/**
 * 专属海报: the poster picked on the real-time page, large, over a row of all the posters (loaded
 * a page at a time, more by pushing past the row's end). Tapping one in the row shows it large and
 * marks it; tapping the large one opens it in FNPictureActivity to save or share.
 */
public class FNExclusivePosterActivity extends BaseMvpActivity<RealTimeContract.RealExclusivePosterPersenter>
        implements IExclusivePosterView, OnLoadMoreListener {

    /**
     * Key of the intent extra that initView reads as the first poster to show.
     */
    public static final String EXTRA_IMAGE_URL = "IMAGE_URL";

    public ColorTitleBar mTitlebar;
    public ImageView posterImage;
    public SmartRefreshHorizontal refreshLayout;
    public RecyclerView posterView;
    public FNExclusivePosterAdapter adapter;
    /**
     * Every poster loaded so far, across all pages, in load order; markShown walks this list.
     */
    public final List<FNExclusivePosterBean.ContentBean.DataBean> posters = new ArrayList<>();
    /**
     * The poster shown large.
     */
    public String imageUrl;
    /**
     * The page most recently requested; never below 1.
     */
    public int page = 1;

    public static void start(Activity activity, String imageUrl) {
        Intent intent = new Intent(activity, FNExclusivePosterActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exclusive_poster;
    }

    @Override
    public RealTimeContract.RealExclusivePosterPersenter createPresenter() {
        return new RealTimeImpl.RealExclusivePosterImpl();
    }

    @Override
    public void initView() {
        super.initView();
        mTitlebar = findViewById(R.id.titleBar);
        posterImage = findViewById(R.id.posterImage);
        refreshLayout = findViewById(R.id.refreshLayout);
        posterView = findViewById(R.id.posterView);
        posterView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new FNExclusivePosterAdapter(this);
        posterView.setAdapter(adapter);
        // Pull-to-refresh is off; new pages load only by dragging past the end of the row.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        // If the extra is absent, imageUrl stays null, nothing is drawn and taps on the large
        // image are ignored.
        showPoster(getIntent().getStringExtra(EXTRA_IMAGE_URL));
        // The first request goes out with page still at 1, so the reply replaces the adapter's
        // data instead of appending.
        presenter.loadExclusivePosterPage(page);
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
        posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a URL, for example when the intent had none and no poster was tapped,
                // the tap does nothing.
                if (FNCheckClickUtils.isValidClick() && !AppStringUtils.isEmpty(imageUrl)) {
                    // The preview screen takes a list of LocalMedia, so the single URL is wrapped
                    // in a one-item list and opened at index 0.
                    ArrayList<LocalMedia> mediaList = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setPath(imageUrl);
                    mediaList.add(media);
                    FNPictureActivity.startPreview(FNExclusivePosterActivity.this, mediaList, 0);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<FNExclusivePosterBean.ContentBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNExclusivePosterBean.ContentBean.DataBean data, int position) {
                // showPoster must run before markShown, because markShown compares against the
                // newly set imageUrl.
                showPoster(data.getImage_url());
                markShown();
                // A full refresh redraws every row, clearing the old mark as well as adding the
                // new one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void showPoster(String url) {
        imageUrl = url;
        if (!AppStringUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(posterImage);
        }
    }

    /**
     * Marks the poster shown large, and only it.
     */
    public final void markShown() {
        for (FNExclusivePosterBean.ContentBean.DataBean poster : posters) {
            // Matches by URL equality, so a poster with a null URL is never marked and every
            // poster sharing the shown URL is marked.
            poster.setCheck(poster.getImage_url() != null && poster.getImage_url().equals(imageUrl));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Pre-increment: after page 1 has loaded, this asks for page 2 and leaves page at 2.
        presenter.loadExclusivePosterPage(++page);
    }

    @Override
    public void setExclusivePosterList(List<FNExclusivePosterBean.ContentBean.DataBean> datas) {
        refreshLayout.finishLoadMore();
        // Added before markShown so a newly loaded poster matching the shown URL, such as the one
        // from the intent, is marked on arrival.
        posters.addAll(datas);
        markShown();
        // page 1 replaces the adapter's data and later pages append to it; posters itself is
        // appended to in both cases.
        if (page == 1) {
            adapter.setNewData(datas);
        } else {
            adapter.setLoadMoreData(datas);
        }
    }

    /**
     * An empty page: past the last poster.
     */
    @Override
    public void onLoadError() {
        super.onLoadError();
        // Rolls back the increment from onLoadMore; at page 1 nothing was incremented, so page
        // stays 1.
        if (page > 1) {
            --page;
        }
        // Stops further load-more attempts, since an empty page means the last poster has been
        // reached.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showErrorCode(String message, int code) {
        super.showErrorCode(message, code);
        // Same rollback as onLoadError; for example, a failed request for page 3 leaves page at 2,
        // so the next drag asks for page 3 again.
        if (page > 1) {
            --page;
        }
        // Ends the load as failed but, unlike onLoadError, leaves load-more enabled so the user
        // can retry.
        refreshLayout.finishLoadMore(false);
        showToast(message);
    }
}
