/*
 * Shows the user's graffiti images in a two-column grid with pull-to-refresh, paging and an edit
 * mode for deleting several items at once. init and onLoadMore ask the presenter for a page and
 * set loadMode first. The presenter answers through onDataLoaded, onLoadError, showErrorCode or
 * onDeleteSuccess, and loadMode decides whether a result replaces the list or is appended to it.
 * The selection count, selected ids and select-all state arrive through event bus handlers.
 * Deleting joins the selected ids into one request, and success reloads the list from page one.
 */
package com.mivavio.flowernine.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.eventbus.FNGraffitiCountEvent;
import com.common.module.util.eventbus.FNGraffitiMessageEvent;
import com.common.module.view.dialog.FNCustomDialog;
import com.data.module.bean.home.graffiti.FNMyGraffitiBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.adapter.FNMyGraffitiAdapter;
import com.mivavio.flowernine.mine.presenter.I.IGraffitiView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FNMyGraffitiActivity  extends BaseMvpActivity<MineContract.GraffitiPresenter> implements IGraffitiView, OnLoadMoreListener, OnRefreshListener{

    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * One-based number of the last requested page: init resets it to 1, onLoadMore pre-increments
     * it, and showErrorCode steps it back after a failed later page.
     */
    public int page = 1;
    /**
     * Wraps the refresh layout and switches it between loading, empty, error and content states.
     */
    public EmptyLayout emptyLayout;
    @Override
    public boolean useEventBus() {
        // The selection count and the select-all state reach this screen only through the two
        // @Subscribe handlers below.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_graffiti;
    }

    @Override
    public void initData() {
        super.initData();
        // The loading state stays visible until the first response switches it to content, empty
        // or error.
        emptyLayout = new EmptyLayout(this,refresh);
        emptyLayout.showLoading();
        //下拉刷新与加载更多设置
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // The delete label starts at a count of 0, before any selection event arrives.
        settlement.setText(FNStringUtils.getFormattedString(R.string.fn_bag_delete_str,0));
        // onDeleteSuccess and the delete confirmation use this dialog, so they rely on initData
        // having run.
        loadingDialog = new FlowerLoadingDialog(this);
    }
    @BindView(R.id.buttomParent)
    public RelativeLayout buttomParent;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.settlement)
    public TextView settlement;

    @Override
    public void onListenerInit() {
        super.onListenerInit();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar view, int data) {
                // The left item closes the screen, and the right item toggles edit mode.
                if(data == R.id.left_layout){
                    finish();
                }else if(data == R.id.right_layout){
                    // Leaving edit mode hides the bottom bar and clears the select-all box and
                    // every item selection, so old selections do not carry into the next edit
                    // session.
                    if(editMode){
                        editMode = false;
                        mTitlebar.setRightText(FNStringUtils.getStringById(R.string.fn_edit_str));
                        buttomParent.setVisibility(View.GONE);
                        if(adapter != null){
                            checkbox.setChecked(false);
                            adapter.selectAll(false);
                        }
                    }else{
                        editMode = true;
                        mTitlebar.setRightText(FNStringUtils.getStringById(R.string.fn_cancle_btn_text));
                        buttomParent.setVisibility(View.VISIBLE);
                    }
                    // The adapter is null until a first page arrives. The toggle still flips
                    // editMode, and showFirstPage applies it to the new adapter later.
                    if(adapter != null){
                        adapter.setEditMode(editMode);
                    }
                }
            }
        });
        settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FNCheckClickUtils.isValidClick()){
                    showDeleteDialog();
                }
            }
        });
    }

    /**
     * selectedCount and selectedIds come from the latest count event, and both are needed. A count
     * of 0 (the initial value) only shows a tip. If the count is positive but the id list is null
     * or empty, the confirm button shows an error toast instead of sending a request. On confirm,
     * ids such as "7", "12" and "30" become "7,12,30". The loading dialog is shown before
     * deleteGraffiti is called, and onDeleteSuccess dismisses it.
     */
    public final void showDeleteDialog() {
        if(selectedCount <=0){
            showToast(getString(R.string.fn_graffiti_select_str_tip));
        }else{
            FNCustomDialog customDialog = new FNCustomDialog(this);
            customDialog.show();
            customDialog.setContent(getString(R.string.fn_graffiti_delete_str_tip));
            customDialog.setCancleActionContent(getString(R.string.fn_delete_str_tip));
            customDialog.setConfirmActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FNCheckClickUtils.isValidClick()){
                        if(selectedIds != null && selectedIds.size() > 0){
                            StringBuilder builder = new StringBuilder();
                            for(int i = 0;i<selectedIds.size();i++){
                                String data = selectedIds.get(i);
                                if(i > 0){
                                    builder.append(",");
                                }
                                builder.append(data);
                            }
                            loadingDialog.showDefault();
                            presenter.deleteGraffiti(builder.toString());
                        }else{
                            showToast(getString(R.string.error_message));
                        }
                        // The dialog closes on both paths, but only after a click that passes the
                        // click check.
                        customDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        init();
    }
    /**
     * Kept across reloads: showFirstPage and appendPage push it into each new or extended adapter.
     */
    public boolean editMode = false;
    /**
     * A new adapter is created on every first-page load. It stays null until a first page has
     * loaded.
     */
    public FNMyGraffitiAdapter adapter;
    @Override
    public void onLoadError() {
        super.onLoadError();
        finishRefreshing();
        if(loadMode == 100){
            //空布局
            buttomParent.setVisibility(View.GONE);
            checkbox.setChecked(false);
            mTitlebar.setRightText("");
            emptyLayout.showEmpty();
        }else{
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public MineContract.GraffitiPresenter createPresenter() {
        return new MineImpl.GraffitiImpl();
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        finishRefreshing();
        // Code 10000 only shows a toast and keeps the current screen. Other codes replace a first
        // page with a retry error view. On a later page, the page counter steps back so the
        // next load-more asks for the same page again.
        if(code == 10000){
            showToast(msg);
        }else{
            if(loadMode == 100){
                //空布局
                buttomParent.setVisibility(View.GONE);
                checkbox.setChecked(false);
                mTitlebar.setRightText("");
                emptyLayout.setErrorText(msg);
                emptyLayout.setRetryEnabled(true);
                // Retry shows the loading state and starts again from page one.
                emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyLayout.showLoading();
                        init();
                    }
                });
                emptyLayout.showError();
            }else{
                // For example, if page 3 fails, page drops back to 2, and the next onLoadMore asks
                // for page 3 again.
                page--;
            }
        }
    }

    @Override
    public void onDataLoaded(List<FNMyGraffitiBean.ContentDTO.DataDTO> listBeans) {
        // Both the pull-down and the load-more indicators are stopped before the result is routed
        // by loadMode.
        finishRefreshing();
        if(loadMode == 100){
            mTitlebar.setRightText("");
            showFirstPage(listBeans);
        }else{
            appendPage(listBeans);
        }
    }

    public final void finishRefreshing() {
        // refresh is null once the binding has been unbound, so a response that arrives late
        // returns here without touching the view.
        if(refresh == null){
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * Builds a new grid and adapter each time rather than reusing the old ones. The list is passed
     * to the adapter through both setNewData and setData, the current editMode is applied, and
     * each item's image URL is added to mediaList. An empty list still ends in the content state.
     */
    public final void showFirstPage(List<FNMyGraffitiBean.ContentDTO.DataDTO> listBeans) {
        mTitlebar.setRightText(FNStringUtils.getStringById(editMode?R.string.fn_cancle_btn_text:R.string.fn_edit_str));
        mRecyclerview.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new FNMyGraffitiAdapter(this);
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(listBeans);
        adapter.setData(listBeans);
        adapter.setEditMode(editMode);
        for(FNMyGraffitiBean.ContentDTO.DataDTO dataDTO : listBeans){
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(dataDTO.getImageUrl());
            mediaList.add(localMedia);
        }

        bindCheckboxClick();
        emptyLayout.showContent();
    }
    /**
     * Holds one LocalMedia per loaded item, in load order, with its path set to the image URL.
     * init clears it, and both page handlers append to it.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Ignored while no first page has loaded. Otherwise the page goes to the adapter through both
     * setLoadMoreData and addData, editMode is reapplied, and the page's image URLs are appended.
     */
    public final void appendPage(List<FNMyGraffitiBean.ContentDTO.DataDTO> listBeans) {
        if(adapter != null){
            adapter.setLoadMoreData(listBeans);
            adapter.addData(listBeans);
            adapter.setEditMode(editMode);
            for(FNMyGraffitiBean.ContentDTO.DataDTO dataDTO : listBeans){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(dataDTO.getImageUrl());
                mediaList.add(localMedia);
            }

            bindCheckboxClick();
        }
    }

    /**
     * The listener reads the adapter field at click time, so it acts on whichever adapter is
     * current. Its checked state is applied to every item through selectAll.
     */
    public final void bindCheckboxClick() {
        if(adapter != null){
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.selectAll(checkbox.isChecked());
                }
            });
        }
    }

    //100 首页加载，200 加载更多
    public int loadMode = 100;

    /**
     * Resets paging to page 1 and clears mediaList. setNoMoreData(false) undoes an earlier
     * finishLoadMoreWithNoMoreData, so load-more works again. Refresh, retry, delete success and
     * initView all start here.
     */
    public final void init() {
        page = 1;
        mediaList.clear();
        refresh.setNoMoreData(false);
        loadMode = 100;
        presenter.loadGraffitiList(page);
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        init();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Setting loadMode before the request routes the response to appendPage. After page 1, the
        // pre-increment asks for page 2.
        loadMode = 200;
        presenter.loadGraffitiList(++page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FNGraffitiMessageEvent event) {
        // Events are ignored once the activity is finishing, so the views are not touched.
        if(!isFinishing()){
            // setChecked does not fire the box's click listener, so mirroring the event does not
            // call selectAll again.
            checkbox.setChecked(event.isChecked());
        }
    }
    /**
     * Only the count event updates these two fields. showDeleteDialog checks the count and builds
     * the request from the ids.
     */
    public int selectedCount = 0;
    public List<String> selectedIds;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FNGraffitiCountEvent event) {
        if(!isFinishing()){
            selectedCount = event.getCount();
            selectedIds = event.getSelectedIds();
            // For example, a count of 3 is formatted into the delete label, replacing the initial
            // 0.
            settlement.setText(FNStringUtils.getFormattedString(R.string.fn_bag_delete_str,selectedCount));
        }
    }

    public FlowerLoadingDialog loadingDialog;
    @Override
    public void onDeleteSuccess(String msg) {
        loadingDialog.dismissLoading();
        showToast(msg);
        emptyLayout.showLoading();
        init();
    }
    /**
     * Starts the screen with no extras, because it needs no input.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, FNMyGraffitiActivity.class);
        context.startActivity(starter);
    }
}
