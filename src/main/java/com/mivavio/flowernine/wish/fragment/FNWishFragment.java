/*
 * Shows the signed-in user's saved items as a two-column, paged grid with pull-to-refresh,
 * load-more and delete. Every reload goes through loadData, which either asks the presenter for
 * page 1 or, when the user is signed out, shows a login prompt in the empty layout. The presenter
 * answers through showWishList, showDeleteResult, showErrorCode or onLoadError. The shared
 * loadMode and pageIndex fields decide whether a result replaces the list or is appended. EventBus
 * messages about user info or wish changes reload the list, but only after onLazyLoad has run
 * once.
 */
package com.mivavio.flowernine.wish.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.TitleBarItem;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.arouter.ArouterUtils;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.common.module.util.eventbus.FNWishMessage;
import com.common.module.view.dialog.FNCustomDialog;
import com.data.module.bean.wish.FNWishListBean;
import com.data.module.mvp.BaseMvpFragment;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.FNSearchActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.util.FNStartUtils;
import com.mivavio.flowernine.wish.adapter.FNWishListAdapter;
import com.mivavio.flowernine.wish.presenter.I.IWishView;
import com.mivavio.flowernine.wish.presenter.WishContract;
import com.mivavio.flowernine.wish.presenter.WishImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏
 */
public class FNWishFragment extends BaseMvpFragment<WishContract.WishPresenter> implements OnRefreshListener, OnLoadMoreListener, IWishView {
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;

    /**
     * Set only by onLazyLoad. Until then both EventBus handlers ignore their messages, so no load
     * starts before the first lazy load.
     */
    public boolean resumed = false;
    /**
     * Holds the page most recently requested. loadData resets it to 1, onLoadMore raises it, and
     * showErrorCode lowers it again when a later page fails.
     */
    public int pageIndex = 1;//当前加载的页数
    /**
     * Set before each request and read when the answer arrives, so it must describe the request in
     * flight. loadData sets 100 and onLoadMore sets 200.
     */
    public int loadMode = 100; // 100:刷新 200:加载更多
    /**
     * Recreated for every first-page result, which is why listeners are bound again after each
     * one.
     */
    public FNWishListAdapter adapter;
    public EmptyLayout emptyLayout;
    public FlowerLoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wish;
    }

    @Override
    public WishContract.WishPresenter createPresenter() {
        return new WishImpl.WishListImpl();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        TitleBarItem leftItem = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_mine_logo));
        mTitlebar.setLeftItem(leftItem);
        TitleBarItem rightItem = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_search));
        mTitlebar.setRightItem(rightItem);
        TitleBarItem centerItem = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_app_name));
        mTitlebar.setCenterItems(new TitleBarItem(""), centerItem);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int itemId) {
                if (itemId == R.id.right_layout) {
                    FNSearchActivity.start(getContext());
                } else if (itemId == R.id.left_layout) {
                    // The left icon only runs the login check. The ready callback is empty, so
                    // nothing more happens here once login is ready.
                    FNLoginUtils.requireLoginWithOption(getContext(), true, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        loadingDialog = new FlowerLoadingDialog(getContext());
        // The empty layout is built around the refresh view and starts in the loading state until
        // the first result or error arrives.
        emptyLayout = new EmptyLayout(getContext(), refresh);
        emptyLayout.setEmptyText(getString(R.string.fn_wish_empty_str));
        emptyLayout.setEmptyImage(R.mipmap.fn_wish_empty_icon);
        emptyLayout.setErrorImage(R.mipmap.fn_wish_empty_icon);
        emptyLayout.showLoading();
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }


    /***************************************************************************
     * Fragment Methods
     ***************************************************************************/
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        resumed = true;
        loadData();
    }

    @Override
    public void showWishList(List<FNWishListBean.ContentDTO.DataDTO> dataDTOList) {
        // hideLoading runs first so that the dialog and any refresh or load-more indicator stop,
        // whichever branch follows.
        hideLoading();
        // For example, a pull-to-refresh leaves loadMode at 100 and replaces the grid. A load-more
        // sets it to 200, so the page is appended.
        if (loadMode == 100) {
            showFirstPage(dataDTOList);
        } else {
            appendPage(dataDTOList);
        }
    }

    /***************************************************************************
     * 接口回调
     ***************************************************************************/
    @Override
    public void showDeleteResult(String response) {
        hideLoading();
        showToast(response);
        // After a delete, the whole list is reloaded from page 1 instead of one row being removed
        // locally.
        emptyLayout.showLoading();
        loadData();
    }

    /***************************************************************************
     * Helper Methods
     ***************************************************************************/
    // 删除弹窗
    public final void showDeleteDialog(int id) {
        FNCustomDialog dialog = new FNCustomDialog(getContext());
        dialog.show();
        dialog.setContent(getString(R.string.fn_wish_delete_str_tip));
        dialog.setConfirmActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadingDialog.showDefault();
                presenter.deleteWish(id);
            }
        });
    }

    // 隐藏加载弹窗
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    // 加载数据
    public final void loadData() {
        // Paging is reset before the request. Clearing the no-more-data flag re-enables load-more
        // after an earlier last page, and loadMode 100 makes the answer replace the list.
        if (FNLoginInfoUtils.isLogin) {
            refresh.setNoMoreData(false);
            loadMode = 100;
            pageIndex = 1;
            presenter.loadPage(1);
        } else {
            // When signed out, no request is made and the error view instead offers a button that
            // opens the login route.
            emptyLayout.setErrorText(getString(R.string.fn_wish_nologin_error_str));
            emptyLayout.setButtonText(getString(R.string.fn_mine_login_register_str));
            emptyLayout.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        ArouterUtils.navigate("/flowernine/activity/loginRegister/FNLoginPwdActivity");
                    }
                }
            });
            emptyLayout.showError();
        }
    }

    // 显示第一页数据
    public final void showFirstPage(List<FNWishListBean.ContentDTO.DataDTO> dataDTOList) {
        emptyLayout.showContent();
        // A fresh grid manager and adapter are made for each first page, so the old list is
        // dropped entirely. The two columns match the adapter's extra top margin on positions 0
        // and 1.
        mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new FNWishListAdapter(getContext());
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(dataDTOList);
        bindAdapterListeners();
    }

    // 加载下一页数据
    public final void appendPage(List<FNWishListBean.ContentDTO.DataDTO> dataDTOList) {
        if (adapter != null) {
            adapter.setLoadMoreData(dataDTOList);
        }
        // The adapter here is the same object, so this sets the same item and delete handlers
        // again.
        bindAdapterListeners();
    }

    // 设置条目点击与删除监听
    public final void bindAdapterListeners() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener<FNWishListBean.ContentDTO.DataDTO>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNWishListBean.ContentDTO.DataDTO myDrawItemInfo, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // isValidClick filters repeated taps before details are opened from the
                        // item's act and its param turned into a string.
                        FNStartUtils.openDetailsByType(getActivity(), myDrawItemInfo.getAct(), String.valueOf(myDrawItemInfo.getParam()));
                    }
                }
            });
            adapter.setDeleteClickListener(new FNWishListAdapter.OnDeleteClick() {
                @Override
                public void onDelete(int pos) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // pos holds the item id sent by the adapter, and it goes unchanged to the
                        // delete request.
                        showDeleteDialog(pos);
                    }
                }
            });
        }
    }

    /***************************************************************************
     * Subscribe
     ***************************************************************************/
    /**
     * 用户信息更新后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataUserInfo(FNUserInfoMessage fNUserInfoMessage) {
        // Reloads only after onLazyLoad has run. A user-info message that arrives earlier does
        // nothing here.
        if (resumed) {
            emptyLayout.showLoading();
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wishUpdata(FNWishMessage message) {
        // Messages whose isChanged is false are ignored.
        if (message.isChanged()) {
            if (resumed) {
                emptyLayout.showLoading();
                loadData();
            }
        }
    }

    /***************************************************************************
     * Override
     ***************************************************************************/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, with pageIndex 2 a load-more requests page 3. If that fails, showErrorCode
        // sets pageIndex back to 2, so the next load-more asks for page 3 again.
        loadMode = 200;
        pageIndex++;
        presenter.loadPage(pageIndex);
    }

    @Override
    public void showErrorCode(String response, int code) {
        super.showErrorCode(response, code);
        hideLoading();
        // Code 10000 only shows the message. The list or empty state and pageIndex stay as they
        // are.
        if (code == 10000) {
            showToast(response);
            return;
        }
        // A failed first page replaces the content with a retry button. A failed later page keeps
        // the list, steps pageIndex back and shows a toast.
        if (loadMode == 100) {
            emptyLayout.setErrorText(response);
            emptyLayout.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        emptyLayout.showLoading();
                        loadData();
                    }
                }
            });
            emptyLayout.showError();
        } else {
            pageIndex--;
            showToast(response);
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        hideLoading();
        // A first-page failure shows the load-error view. A later-page failure ends load-more as
        // if no data were left, and pageIndex is not stepped back here.
        if (loadMode == 100) {
            emptyLayout.showLoadError();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }


}
