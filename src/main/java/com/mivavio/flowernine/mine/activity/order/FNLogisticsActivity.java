/*
 * Shows one order's tracking. The picture is loaded straight from the URL in the intent, while the
 * presenter loads the logistics for orderId and answers through showLogistics, onLoadError or
 * showErrorCode. All three answers go through an EmptyLayout set on the list. A reply with no
 * logistics still shows content, handing the adapter null, and an error offers a retry that
 * reloads the same order.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.bumptech.glide.Glide;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.bean.mine.order.FNLogisticsBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.adapter.order.FNLogisticsAdapter;
import com.mivavio.flowernine.mine.presenter.I.ILogisticsView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;

/**
 * 物流详情 of one order: the order's picture, then the delivery address and the tracking steps
 * (FNLogisticsAdapter's two rows). The order id and picture come from the order list.
 */
public class FNLogisticsActivity extends BaseMvpActivity<MineContract.LogisticsPresenter> implements ILogisticsView {

    /**
     * Intent keys, filled only by start.
     */
    public static final String EXTRA_ORDER_ID = "ORDER_ID";
    public static final String EXTRA_IMAGE_URL = "IMAGE_URL";

    public ColorTitleBar mTitlebar;
    public ImageView goodsImage;
    public RecyclerView mRecyclerview;
    public FNLogisticsAdapter adapter;
    public EmptyLayout emptyLayout;
    /**
     * Kept so the retry in showErrorCode can request the same order. It is 0 when the extra is
     * missing.
     */
    public int orderId;

    public static void start(Context context, int orderId, String imageUrl) {
        Intent intent = new Intent(context, FNLogisticsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public MineContract.LogisticsPresenter createPresenter() {
        return new MineImpl.LogisticsImpl();
    }

    @Override
    public void initView() {
        super.initView();
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        String imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        mTitlebar = findViewById(R.id.titleBar);
        goodsImage = findViewById(R.id.goodsImage);
        mRecyclerview = findViewById(R.id.recycler_view);
        // When AppStringUtils reports the URL empty, the picture is hidden instead of loaded.
        if (AppStringUtils.isEmpty(imageUrl)) {
            goodsImage.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(imageUrl).into(goodsImage);
        }
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FNLogisticsAdapter(this);
        mRecyclerview.setAdapter(adapter);
        // EmptyLayout is given the RecyclerView, not the whole screen, so its loading and error
        // states take the list's place.
        emptyLayout = new EmptyLayout(this, mRecyclerview);
        emptyLayout.showLoading();
        presenter.loadLogistics(orderId);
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

    @Override
    public void showLogistics(FNLogisticsBean.ContentDTO content) {
        emptyLayout.showContent();
        // Passes the content with its getNum value; onLoadError passes null and an empty string in
        // their place.
        adapter.setLogisticsData(content, content.getNum());
    }

    /**
     * No logistics for the order: the two rows still show, the tracking row with its empty view.
     */
    @Override
    public void onLoadError() {
        super.onLoadError();
        emptyLayout.showContent();
        // Content is shown rather than the empty view, so the adapter's two rows still appear with
        // no logistics data.
        adapter.setLogisticsData(null, "");
    }

    @Override
    public void showErrorCode(String message, int code) {
        super.showErrorCode(message, code);
        emptyLayout.setErrorText(message);
        emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    emptyLayout.showLoading();
                    // Retry shows loading again and reloads the same orderId.
                    presenter.loadLogistics(orderId);
                }
            }
        });
        emptyLayout.showError();
    }
}
