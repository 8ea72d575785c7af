/*
 * Shows one tab of the user's order list in a pull-to-refresh RecyclerView and handles the buttons
 * on each order. loadFirstPage and onLoadMore set page and loadMode, then ask the presenter for a
 * page. The presenter answers through onOrderList, onLoadError or showErrorCode, and each of these
 * branches on loadMode to rebuild the list, append to it, or show the empty and error states.
 * Order buttons open payment, logistics or a web page, or confirm a cancel or receipt in a dialog
 * before calling the presenter. Re-uploading an image stores the tapped row in position, then
 * picks and crops a photo, uploads it, and hands the URL and that position to the presenter.
 */
package com.mivavio.flowernine.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.URLUtil;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.eventbus.FNPaySuccessMessage;
import com.common.module.util.glide.GlideEngine;
import com.common.module.view.dialog.FNCustomDialog;
import com.common.module.view.dialog.FNPhotoDialog;
import com.data.module.OkFactoryUtils;
import com.data.module.ResponseManager;
import com.data.module.bean.mine.order.FNOrderBean;
import com.data.module.mvp.BaseMvpFragment;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.mine.activity.order.FNLogisticsActivity;
import com.mivavio.flowernine.mine.activity.order.FNOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNPayModeActivity;
import com.mivavio.flowernine.mine.adapter.order.FNOrderAdapter;
import com.mivavio.flowernine.mine.presenter.I.IOrderView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FNOrderFragment extends BaseMvpFragment<MineContract.OrderPresenter> implements OnLoadMoreListener, OnRefreshListener, IOrderView {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    /**
     * Bundle key for the tab label; loadFirstPage reads it back and converts it to tabId on every
     * first-page load.
     */
    public static String tabTextKey = "TABTEXT";

    /**
     * Page number sent with each request; it starts at 1, is reset by loadFirstPage, raised by
     * onLoadMore and lowered again by showErrorCode when a load-more fails with a code other than
     * 10000.
     */
    public int page = 1;
    // 100 首次加载, 200 加载更多
    public int loadMode = 100;

    public FNOrderAdapter adapter;
    public EmptyLayout emptyLayout;

    public FlowerLoadingDialog loadingDialog;

    /**
     * Status id derived from the tab text and also handed to each new adapter; load-more requests
     * reuse the value set by the last first-page load.
     */
    public int tabId;
    /**
     * Adapter position of the order whose image is being re-uploaded; it is set on the button tap
     * and read only after the pick, crop and upload finish, so a later tap replaces it.
     */
    public int position = 0;

    /**
     * The tab text goes into the arguments because loadFirstPage calls getArguments() and would
     * fail on a fragment built without this factory.
     */
    public static FNOrderFragment newInstance(String tabText) {
        FNOrderFragment fragment = new FNOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(tabTextKey, tabText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public MineContract.OrderPresenter createPresenter() {
        return new MineImpl.OrderImpl();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        loadingDialog = new FlowerLoadingDialog(getContext());
        // The empty layout is built around the refresh layout and starts in its loading state
        // until the first answer arrives.
        emptyLayout = new EmptyLayout(getContext(), refresh);
        emptyLayout.showLoading();
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);//监听
        refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // The loading view is shown on both show and hide, but only becoming visible sends a
        // request, so each return to the tab reloads page 1.
        emptyLayout.showLoading();
        if (isVisible) {
            loadFirstPage();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        // Mode and page are changed before the request so the answer is appended rather than
        // replacing the list; a failed request rolls the page back only through showErrorCode.
        loadMode = 200;
        page++;
        presenter.getOrderList(tabId, page);
    }

    @Override
    public void onOrderList(List<FNOrderBean.ContentDTO.DataDTO> datas) {
        finishLoading();
        // For example, after loadFirstPage (mode 100) the adapter is rebuilt with these rows;
        // after onLoadMore (mode 200) they are added to the existing adapter.
        if (loadMode == 100) {
            showOrders(datas);
        } else {
            appendOrders(datas);
        }
    }

    /**
     * No data on the first page shows the empty view. No data while loading more instead calls
     * refresh.finishLoadMoreWithNoMoreData() on the layout.
     */
    @Override
    public void onLoadError() {
        super.onLoadError();
        finishLoading();
        if (loadMode == 100) {
            emptyLayout.showEmpty();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * After an uploaded image is linked to an order, the list is reloaded from page 1 so the new
     * order states are shown.
     */
    @Override
    public void onOperateSuccess(String tip) {
        loadingDialog.dismissDialog();
        showToast(tip);
        emptyLayout.showLoading();
        loadFirstPage();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        loadingDialog.dismissDialog();
        emptyLayout.showLoading();
        loadFirstPage();
    }

    @Override
    public void showErrorCode(String errMsg, int code) {
        super.showErrorCode(errMsg, code);
        finishLoading();
        // Code 10000 only shows a toast and leaves the list as it is. Other errors show a retry
        // screen, but only on a first-page load; a failed load-more stops the spinner and steps
        // the page back.
        if (code == 10000) {
            showToast(errMsg);
        } else {
            if (loadMode == 100) {
                emptyLayout.setErrorText(errMsg);
                emptyLayout.setRetryVisible(true);
                // Retry returns the view to loading and requests page 1 again.
                emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyLayout.showLoading();
                        loadFirstPage();
                    }
                });
                emptyLayout.showError();
            } else {
                page--;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrder(FNPaySuccessMessage message) {
        // Runs on the main thread for each pay-success event; the reload happens only when the
        // event reports success and FNOrderActivity.instance is set.
        if (message.isSuccess() && FNOrderActivity.instance != null) {
            emptyLayout.showLoading();
            loadFirstPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code that both the gallery picker and the camera picker in
                // this fragment use.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // Only cropped images are uploaded, and only when the cropped file decodes
                        // as a bitmap; every qualifying item starts its own upload against the
                        // same position.
                        if (media.isCut()) {
                            KLog.log("裁剪--" + media.getCutPath());
                            if (FNUtils.decodeBitmapFile(getActivity(), media.getCutPath()) != null) {
                                uploadReceipt(media.getCutPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    public final void loadFirstPage() {
        page = 1;
        // Clears the no-more-data state that onLoadError may have set, so load-more works again
        // after a reload.
        refresh.setNoMoreData(false);
        loadMode = 100;
        // tabId is recomputed from the argument on every reload, so a refresh always uses this
        // fragment's own tab.
        tabId = FNIdUtils.parseStatusText(getArguments().getString(tabTextKey));
        presenter.getOrderList(tabId, page);
    }

    public final void finishLoading() {
        loadingDialog.dismissDialog();
        // The dialog is dismissed first; the null check covers calls after the bindings were
        // cleared and refresh became null.
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    public final void showOrders(List<FNOrderBean.ContentDTO.DataDTO> datas) {
        // A new layout manager and adapter are created for every first-page result, which drops
        // the old rows; the listener has to be bound again to this new adapter.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FNOrderAdapter(getContext(), tabId);
        mRecyclerview.setAdapter(adapter);

        adapter.setNewData(datas);
        bindAdapterListener();
        emptyLayout.showContent();
    }

    public final void appendOrders(List<FNOrderBean.ContentDTO.DataDTO> datas) {
        // Without an adapter, meaning no first page was ever shown, load-more results are dropped.
        if (adapter != null) {
            adapter.setLoadMoreData(datas);
            bindAdapterListener();
        }
    }

    public final void showAlbum() {
        // Single-image gallery picker without camera or compression, with free-style cropping; its
        // result is expected under request code 188, which onActivityResult handles.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.getInstance())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isZoomAnim(true)
                .isSingleDirectReturn(true)
                .enableCrop(true)
                .compress(false)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(188);
    }

    public final void bindAdapterListener() {
        if (adapter != null) {
            adapter.setListener(new FNOrderAdapter.OnBtnClickListener() {
                @Override
                public void onReUploadGraffiti(int pos) {
                    // The tapped row is remembered before the photo dialog opens so the later
                    // upload can be tied to it.
                    if (FNCheckClickUtils.isValidClick()) {
                        position = pos;
                        showPhotoDialog();
                    }
                }

                @Override
                public void onPay(String orderNum, String realPrice, int orderId, int useState) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // realPrice must be a numeric string, since it is parsed to a double for
                        // the payment screen.
                        FNPayModeActivity.start(getContext(), orderNum, Double.parseDouble(realPrice), orderId, useState);
                    }
                }

                @Override
                public void onCancelOrder(int orderId) {
                    if (FNCheckClickUtils.isValidClick()) {
                        showCancelDialog(orderId);
                    }
                }

                @Override
                public void onSubmitOrder(int orderId) {
                    if (FNCheckClickUtils.isValidClick()) {
                        showSubmitDialog(orderId);
                    }
                }

                @Override
                public void onViewLogistics(int orderId, String imageUrl) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNLogisticsActivity.start(getContext(), orderId, imageUrl);
                    }
                }

                @Override
                public void onConsumeOrder(int orderId) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // Builds a URL carrying the order id and the logged-in user's token as
                        // parameters and opens it in the in-app web view, titled with the
                        // consumption string.
                        Map<String, String> params = OkFactoryUtils.newParams();
                        params.put("order_id", String.valueOf(orderId));
                        params.put("token", FNLoginInfoUtils.token);
                        String url = URLUtil.buildUrl("https://app.store.example/printGraffiti/list.html", params);
                        FNWebviewActivity.openUrlWithTitle(getContext(), url, getString(R.string.fn_order_adapter_consumption_str));
                    }
                }
            });
        }
    }

    public final void showCancelDialog(int orderId) {
        // Dialogs are shown only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            final FNCustomDialog dialog = new FNCustomDialog(getActivity());
            dialog.show();
            dialog.setContent(getString(R.string.fn_order_cancled_str_tip));
            dialog.setConfirmActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        dialog.dismiss();
                        // The loading dialog stays up until a later callback such as onSuccess or
                        // finishLoading dismisses it.
                        loadingDialog.showDialog();
                        presenter.cancelOrder(orderId);
                    }
                }
            });
        }
    }

    public final void showSubmitDialog(int orderId) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            final FNCustomDialog dialog = new FNCustomDialog(getActivity());
            dialog.show();
            dialog.setContent(getString(R.string.fn_order_submit_order_str_tip));
            dialog.setConfirmActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        dialog.dismiss();
                        loadingDialog.showDialog();
                        // Same flow as cancelling, but confirms receipt of the order through the
                        // presenter.
                        presenter.confirmReceipt(orderId);
                    }
                }
            });
        }
    }

    public final void showPhotoDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            final FNPhotoDialog dialog = new FNPhotoDialog(getActivity());
            dialog.show();
            dialog.setOnAlbumListener(new FNPhotoDialog.OnAlbumListener() {
                @Override
                public void onAlbum() {
                    showAlbum();
                    dialog.dismiss();
                }

                @Override
                public void onCamera() {
                    // The activity is checked again because this callback runs after the dialog
                    // was shown; a device without a camera gets a toast instead.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (FNUtils.hasCamera(getActivity())) {
                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .setStatusBarColorPrimaryDark(ContextCompat.getColor(getActivity(), R.color.picture_color_grey))
                                    .setCropTitleBarBackgroundColor(ContextCompat.getColor(getActivity(), R.color.picture_color_grey))
                                    .setCropStatusBarColorPrimaryDark(ContextCompat.getColor(getActivity(), R.color.picture_color_grey))
                                    .setCropTitleColor(ContextCompat.getColor(getActivity(), R.color.white))
                                    .isSingleDirectReturn(true)
                                    .enableCrop(true)
                                    .compress(false)
                                    .circleDimmedLayer(false)
                                    .freeStyleCropEnabled(true)
                                    .showCropFrame(true)
                                    .showCropGrid(true)
                                    .forResult(188);
                        } else {
                            showToast(getString(R.string.fn_non_support_camera_tip));
                        }
                    }

                    // The photo dialog closes in every case, including when no camera is present.
                    dialog.dismiss();
                }
            });
        }
    }

    public final void uploadReceipt(String path) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // An upload failure only dismisses the loading dialog and shows no message; on success
            // the uploaded URL and the stored position go to the presenter.
            loadingDialog.showDialog();
            ResponseManager.uploadCompressedFilePath(getContext(), path, new ResponseManager.OnUploadCallback() {
                @Override
                public void onUploadFailed(String tip) {
                    loadingDialog.dismissDialog();
                }

                @Override
                public void onUploadSuccess(String url) {
                    presenter.uploadImage(position, url);
                }
            });
        }
    }
}
