/*
 * Lists the user's addresses a page at a time and runs set-default and delete through the same
 * presenter. Results come back through showAddressList, onLoadError and showErrorCode for the
 * list, and through onActionFailed, onDefaultAddressSet and onAddressDeleted for the actions. page
 * and loadMode are set before each list request and read by the list callbacks to replace or
 * append rows. Each successful set-default or delete reloads from page 1. The chooser flag read
 * from the intent changes only the title, what a tap does and whether a delete is posted. Because
 * useEventBus returns true, it also receives FNAddressMessage and reloads on one marked selected.
 */
package com.mivavio.flowernine.mine.activity.address;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.view.dialog.FNCustomDialog;
import com.data.module.bean.mine.address.FNAddressListBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.adapter.address.FNAddressAdapter;
import com.mivavio.flowernine.mine.presenter.I.IAddressListView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.widget.eventbus.FNAddressMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址: the user's addresses, with set-default, delete, edit and add.
 * <p>
 * Opened with an address id (from confirming or changing an order) it is a chooser: tapping an
 * address posts FNAddressMessage(selected false, saved true, address) and closes; deleting the
 * address the caller was using posts FNAddressMessage(false, false, null). Opened without one it
 * only manages, and tapping an address edits it. FNAddressMessage with selected true (posted by
 * FNInsertAddressActivity after adding or editing) means the list changed, and it is reloaded.
 */
public class FNAddressActivity extends BaseMvpActivity<MineContract.AddressListPresenter>
        implements IAddressListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent keys. Only launch puts them; the plain start leaves both out, so initView falls back
     * to false and -1.
     */
    public static final String EXTRA_CHOOSE = "CHOOSE";
    public static final String EXTRA_ADDRESS_ID = "ADDRESS_ID";

    public ColorTitleBar mTitlebar;
    public SmartRefreshLayout refresh;
    public RecyclerView mRecyclerview;
    public TextView insertAddress;
    public FNAddressAdapter adapter;
    public EmptyLayout emptyLayout;
    public FlowerLoadingDialog loadingDialog;
    public FNCustomDialog deleteDialog;
    /**
     * Whether tapping an address chooses it for the caller.
     */
    public boolean choose;
    /**
     * The address the caller is using, -1 for none.
     */
    public int currentAddressId = -1;
    /**
     * Holds the id between the confirm tap and onAddressDeleted, because that callback receives
     * only a message. It goes back to -1 afterwards.
     */
    public int deletingAddressId = -1;
    /**
     * Last page requested. onLoadMore pre-increments it, and a failing later page steps it back.
     */
    public int page = 1;
    // 100：第一页，200：加载更多
    public int loadMode = 100;

    /**
     * Manages the addresses.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FNAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Chooses an address for the order being confirmed; addressId is the one it uses, or -1.
     */
    public static void start(Context context, int addressId) {
        // Same as launch; both put the chooser flag and the id.
        launch(context, addressId);
    }

    /**
     * Chooses an address; addressId is the one the caller uses, or -1.
     */
    public static void launch(Context context, int addressId) {
        Intent intent = new Intent(context, FNAddressActivity.class);
        intent.putExtra(EXTRA_CHOOSE, true);
        intent.putExtra(EXTRA_ADDRESS_ID, addressId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public MineContract.AddressListPresenter createPresenter() {
        return new MineImpl.AddressListImpl();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        choose = getIntent().getBooleanExtra(EXTRA_CHOOSE, false);
        // Read once here. A later delete can still reset it to -1 in onAddressDeleted.
        currentAddressId = getIntent().getIntExtra(EXTRA_ADDRESS_ID, -1);
        mTitlebar = findViewById(R.id.titleBar);
        refresh = findViewById(R.id.refresh);
        mRecyclerview = findViewById(R.id.recycler_view);
        insertAddress = findViewById(R.id.insertAddress);
        // The chooser and manager modes differ on screen only by this title.
        mTitlebar.setTitle(getString(choose ? R.string.fn_title_choose_address : R.string.fn_mine_my_address));
        loadingDialog = new FlowerLoadingDialog(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FNAddressAdapter(this);
        mRecyclerview.setAdapter(adapter);
        // EmptyLayout takes over the refresh layout's area, with the address-specific empty text
        // set before anything is shown.
        emptyLayout = new EmptyLayout(this, refresh);
        emptyLayout.setEmptyText(getString(R.string.fn_address_empty_str));
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        emptyLayout.showLoading();
        // The first page is requested as soon as the views are ready, behind the loading state.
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
        insertAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    // Adding passes 2 and no address; editing (arrow tap, or a row tap in manager
                    // mode) passes 1 with the address.
                    FNInsertAddressActivity.launchInsert(FNAddressActivity.this, 2, null);
                }
            }
        });
        adapter.setListener(new FNAddressAdapter.OnBtnClickListener() {
            @Override
            public void onArrowClick(FNAddressListBean.ContentDTO.DataDTO item) {
                if (FNCheckClickUtils.isValidClick()) {
                    FNInsertAddressActivity.launchInsert(FNAddressActivity.this, 1, item);
                }
            }

            @Override
            public void onSetDefault(int addressId) {
                if (FNCheckClickUtils.isValidClick()) {
                    // The loading dialog stays up until onDefaultAddressSet or onActionFailed
                    // dismisses it.
                    loadingDialog.showLoading();
                    presenter.setDefaultAddress(addressId);
                }
            }

            @Override
            public void onDelete(int addressId) {
                if (FNCheckClickUtils.isValidClick()) {
                    // Delete waits for the confirm dialog; the request is sent only from its
                    // confirm button.
                    confirmDelete(addressId);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<FNAddressListBean.ContentDTO.DataDTO>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNAddressListBean.ContentDTO.DataDTO item, int position) {
                // A click rejected by FNCheckClickUtils does nothing in either mode.
                if (!FNCheckClickUtils.isValidClick()) {
                    return;
                }
                if (choose) {
                    // The caller receives the address through EventBus, not an activity result.
                    // This screen's own subscriber ignores the message because selected is false.
                    EventBusUtil.post(new FNAddressMessage(false, true, item));
                    finish();
                } else {
                    FNInsertAddressActivity.launchInsert(FNAddressActivity.this, 1, item);
                }
            }
        });
    }

    public final void confirmDelete(final int addressId) {
        // One dialog is created on the first delete and reused afterwards.
        if (deleteDialog == null) {
            deleteDialog = new FNCustomDialog(this);
        }
        // The dialog's views exist only once it has been shown.
        deleteDialog.show();
        deleteDialog.setContent(getString(R.string.fn_address_delete_tip));
        // The listener is set again on each call, so confirm deletes the address most recently
        // tapped, not the first one.
        deleteDialog.setConfirmActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // Stored before the request so onAddressDeleted can compare it with the caller's
                // address.
                deletingAddressId = addressId;
                loadingDialog.showLoading();
                presenter.deleteAddress(addressId);
            }
        });
    }

    public final void loadFirstPage() {
        page = 1;
        loadMode = 100;
        // Clears a no-more-data mark left by an earlier load, so a refreshed list can page again.
        refresh.setNoMoreData(false);
        presenter.loadAddressList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMode = 200;
        // Pre-increment: from page 1 this requests page 2.
        presenter.loadAddressList(++page);
    }

    @Override
    public void showAddressList(FNAddressListBean.ContentDTO content) {
        // Only the refresh is ended here; how load-more ends depends on the page count below.
        refresh.finishRefresh();
        if (loadMode == 100) {
            adapter.setNewData(content.getData());
            emptyLayout.showContent();
        } else {
            adapter.setLoadMoreData(content.getData());
        }
        // The server says how many pages there are; past the last there is nothing to load.
        if (content.getLastPage() != null && page >= content.getLastPage()) {
            refresh.finishLoadMoreWithNoMoreData();
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        refresh.finishRefresh();
        if (loadMode == 100) {
            // No addresses at all (the last one may just have been deleted).
            adapter.setNewData(null);
            emptyLayout.showEmpty();
        } else {
            --page;
            // A later page with no data marks the list as ended and undoes the page step from
            // onLoadMore.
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
                        // Reached only from a first-page failure, so retry restarts from page 1.
                        loadFirstPage();
                    }
                }
            });
            emptyLayout.showError();
        } else {
            --page;
            refresh.finishLoadMore(false);
            // A failed later page keeps the rows shown and reports by toast only;
            // finishLoadMore(false) leaves more data possible.
            showToast(message);
        }
    }

    @Override
    public void onActionFailed(String message) {
        // A failed set-default or delete keeps the list as it is, with no reload.
        loadingDialog.dismissLoading();
        showToast(message);
    }

    @Override
    public void onDefaultAddressSet(String message) {
        loadingDialog.dismissLoading();
        showToast(message);
        // The reload from page 1 shows the new default.
        loadFirstPage();
    }

    @Override
    public void onAddressDeleted(String message) {
        loadingDialog.dismissLoading();
        showToast(message);
        // Posts only in chooser mode and only for the caller's address. Example: with
        // currentAddressId 12, deleting 12 posts the message and sets the id to -1, so a later
        // delete cannot post it again.
        if (choose && deletingAddressId == currentAddressId) {
            // The caller's address is gone.
            currentAddressId = -1;
            // selected is false, so this screen's own onAddressChanged ignores the message.
            EventBusUtil.post(new FNAddressMessage(false, false, null));
        }
        deletingAddressId = -1;
        // Reloads after every delete, so the removed row goes; an emptied list reaches
        // onLoadError.
        loadFirstPage();
    }

    /**
     * FNInsertAddressActivity added or changed an address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChanged(FNAddressMessage message) {
        // Messages with selected false (the ones this screen posts) are ignored. The reload is
        // also skipped once the screen is finishing.
        if (message.isSelected() && !isFinishing()) {
            loadFirstPage();
        }
    }
}
