/*
 * Shows a two-column grid of illustrations loaded through a presenter. An EmptyLayout wraps the
 * recycler view and switches between loading, content, empty and error states. A successful load
 * builds a fresh adapter, and tapping an item opens the clothes screen for that item's id. A
 * failure shows an error view whose retry reloads. Title bar taps close the screen, open the shop
 * bag behind a login check, or start a chat that carries a fixed title, subtitle and page link.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.EmptyLayout;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.bean.home.graffiti.FNIllustrationBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.adapter.FNIllustrationAdapter;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.IIllustrationView;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;

import java.util.List;

/**
 * 插画列表页
 */
public class FNIllustrationActivity extends BaseMvpActivity<HomeContract.IllustrationPresenter> implements IIllustrationView {

    @BindView(R.id.titleBar)
    public ImageTitlebar mTitlebar;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;

    /**
     * Set only in initLoadingViews and null before then, so onLoadError, showIllustrations and
     * showErrorCode all depend on that call having run first.
     */
    public EmptyLayout emptyLayout;

    @Override
    public void onLoadError() {
        super.onLoadError();
        // A load error shows the empty state, not the error state with a retry that showErrorCode
        // sets up.
        emptyLayout.showEmpty();
    }

    @Override
    public void initLoadingViews() {
        super.initLoadingViews();
        // Wraps mRecyclerview, so the field binding must already have filled it.
        emptyLayout = new EmptyLayout(this, mRecyclerview);
        emptyLayout.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_illustration;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        mTitlebar.setTitle(getString(R.string.fn_title_illustration_str));
        // The listener receives a view id and compares it with the three title-bar image ids; any
        // other id does nothing.
        mTitlebar.setOnItemClickListener((view) -> {
            if (view == R.id.backImage) {
                finish();
            } else if (view == R.id.firstImage) {
                // Opening the shop bag is passed to requireLogin as a callback rather than called
                // directly.
                FNLoginUtils.requireLogin(this, () -> FNShopBagActivity.launch(FNIllustrationActivity.this));
            } else if (view == R.id.thirdImage) {
                FNLoginUtils.loginAndStartChat(this, buildDetailsEntity());
            }
        });
    }

    /**
     * Each call builds a new entity with a fixed title, this screen's title as the subtitle, and a
     * fixed page link.
     */
    public final FNChatDetailsEntity buildDetailsEntity() {
        final FNChatDetailsEntity entity = new FNChatDetailsEntity();
        entity.setTitle("创意潮衣，潮衣无界");
        entity.setSubTitle(getString(R.string.fn_title_illustration_str));
        entity.setHerfUrl("https://app.shop.example/h5/#/pages/tuya/index");
        return entity;
    }

    @Override
    public void initView() {
        super.initView();
        // The result comes back through showIllustrations on success or showErrorCode on
        // failure.
        presenter.loadIllustrations();
    }

    @Override
    public HomeContract.IllustrationPresenter createPresenter() {
        return new HomeImpl.IllustrationImpl();
    }

    @Override
    public void showIllustrations(List<FNIllustrationBean.ContentDTO> illustrations) {
        // Each success replaces both the layout manager and the adapter, so a retry after an error
        // starts from a new grid.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        final FNIllustrationAdapter adapter = new FNIllustrationAdapter(this);
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(illustrations);
        adapter.setOnItemClickListener(new OnItemClickListener<FNIllustrationBean.ContentDTO>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNIllustrationBean.ContentDTO item, int position) {
                FNGraffitiClothesActivity.startById(FNIllustrationActivity.this, item.getId());
            }
        });
        // Switches the overlay from loading or error to the list itself.
        emptyLayout.showContent();
    }

    @Override
    public void showErrorCode(String errorMsg, int code) {
        super.showErrorCode(errorMsg, code);
        emptyLayout.setErrorMessage(errorMsg);
        // The retry listener is set again on every error. Taps rejected by isValidClick are
        // ignored, and an accepted tap shows loading before it reloads.
        emptyLayout.setOnRetryClickListener(v -> {
            if (FNCheckClickUtils.isValidClick()) {
                emptyLayout.showLoading();
                presenter.loadIllustrations();
            }
        });
        emptyLayout.showError();
    }

    /**
     * The intent carries no extras; the screen loads its own data in initView.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, FNIllustrationActivity.class);
        context.startActivity(intent);
    }

}
