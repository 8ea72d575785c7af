/*
 * Shows one ranking list in a pull-to-refresh RecyclerView, fetching pages through a
 * RealTimeContract presenter and handling its view callbacks. newInstance stores the request
 * params, a details id and optional customized data as arguments. Becoming visible, pulling to
 * refresh and tapping retry all go through loadFirstPage, which resets to page 1 with loadType
 * 100. Load-more raises page and sets loadType 200, and each success or error callback branches on
 * loadType to replace or append rows, show a full error state, or roll the page back. Tapping
 * items of type 1 or 5 shows a loading dialog and asks the presenter for details, and
 * onDetailsLoaded and showCustomized then open the customized edit screen.
 */
package com.mivavio.flowernine.realtime.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.data.module.bean.realtime.FNRankingSignBean;
import com.data.module.mvp.BaseMvpFragment;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.activity.details.FNCustomizedEditActivity;
import com.mivavio.flowernine.realtime.adapter.FNRankingSignAdapter;
import com.mivavio.flowernine.realtime.presenter.I.IRankingSignView;
import com.mivavio.flowernine.realtime.presenter.RealTimeContract;
import com.mivavio.flowernine.realtime.presenter.RealTimeImpl;
import com.mivavio.flowernine.util.FNStartUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class FNRankingFragment extends BaseMvpFragment<RealTimeContract.RealRankingPersenter>
        implements IRankingSignView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Keys for the arguments Bundle: newInstance writes all three, onInitView reads the last two,
     * and loadFirstPage reads PARAMS.
     */
    private static final String PARAMS = "PARAMS";
    private static final String RANKINGDETAILS_ID = "RANKINGDETAILS_ID";
    private static final String CUSTOMIZED_DATA = "CUSTOMIZED_DATA";
    @BindView(R.id.parentLinear)
    public LinearLayout parentLinear;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    /**
     * params is read again from the arguments on every first-page load and reused by load-more.
     */
    public String params, rankingDetailsId;
    public FNCustomizedBean.ContentDTO customizedData;
    /**
     * Cached by onDetailsLoaded and needed by showCustomized, which shows an error toast while it
     * is still null.
     */
    public FNDetailsBean.ContentDTO details;
    /**
     * Null until the first page arrives, and replaced on every later first-page load.
     */
    public FNRankingSignAdapter adapter;
    public FlowerLoadingDialog loadingDialog;
    public EmptyLayout emptyLayout;

    // loadType: 100 首次加载，200 加载更多
    public int page = 1, loadType = 100;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Skips all setup when there is no live activity, because EmptyLayout and
        // FlowerLoadingDialog are built from it.
        if (this.getActivity() == null || this.getActivity().isFinishing()) return;
        emptyLayout = new EmptyLayout(this.getActivity(), parentLinear);
        emptyLayout.showLoading();

        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        loadingDialog = new FlowerLoadingDialog(getActivity());
        // Without arguments, rankingDetailsId and customizedData stay null and loadFirstPage sends
        // no request.
        if (this.getArguments() != null) {
            rankingDetailsId = this.getArguments().getString(RANKINGDETAILS_ID);
            customizedData = (FNCustomizedBean.ContentDTO) this.getArguments().getSerializable(CUSTOMIZED_DATA);
        }
    }

    @Override
    public RealTimeContract.RealRankingPersenter createPresenter() {
        return new RealTimeImpl.RealRankingImpl();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (this.getActivity() == null || this.getActivity().isFinishing()) return;
        // With lazy loading on, the first request waits until the fragment is visible, and each
        // call starts again from page 1.
        loadFirstPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 1 has loaded, page becomes 2 and page 2 is requested with the same
        // params.
        loadType = 200;
        page++;
        presenter.showRankingPage(page, params);
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        finishRefreshing();
        loadingDialog.dismiss();
        // A failed first page shows the load-error state in place of the list, while a failed
        // load-more stops further load-more by marking no more data.
        if (loadType == 100) {
            emptyLayout.showLoadError();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showErrorCode(String errorCode, int requestServerKey) {
        super.showErrorCode(errorCode, requestServerKey);
        finishRefreshing();
        loadingDialog.dismiss();
        // For requestServerKey 10000 the message is only shown as a toast, with a generic string
        // when errorCode is empty, and the list state is left as it is.
        if (10000 == requestServerKey && getActivity() != null && !getActivity().isFinishing()) {
            if (!AppStringUtils.isEmpty(errorCode)) {
                showToast(errorCode);
            } else {
                showToast(getString(R.string.empty_message));
            }
        } else {
            // A first load shows errorCode with a retry button that restarts from page 1. A
            // load-more rolls the page back, so a failed page 3 leaves page at 2 and the next
            // load-more asks for 3 again.
            if (loadType == 100) {
                emptyLayout.setErrorMessage(errorCode);
                emptyLayout.setRetryVisible(true);
                emptyLayout.setOnRetryClickListener(view -> {
                    emptyLayout.showLoading();
                    loadFirstPage();
                });
                emptyLayout.showError();
            } else {
                page--;
            }
        }
    }

    @Override
    public void onRankingLoaded(List<FNRankingSignBean.ContentBean.DataBean> dataList) {
        finishRefreshing();
        emptyLayout.hide();
        if (loadType == 100) {
            showRankingList(dataList);
        } else {
            appendRankingList(dataList);
        }
    }


    @Override
    public void onDetailsLoaded(FNDetailsBean.ContentDTO data, String productId) {
        details = data;
        // With customized data from the arguments, the editor opens at once. Otherwise the
        // presenter is asked for customized data, and showCustomized finishes the launch using the
        // details cached above.
        if (customizedData != null) {
            loadingDialog.dismiss();
            FNCustomizedEditActivity.launchActivity(getContext(), productId, "", customizedData, data, "/load", 0, false, new FNEditIconBean.ContentDTO(), 0, "");
        } else {
            presenter.loadRankingByType(productId,true);
        }
    }

    @Override
    public void showCustomized(FNCustomizedBean.ContentDTO data, boolean isCloudImage) {
        loadingDialog.dismiss();
        if (details != null) {
            // Launches with rankingDetailsId as the product id, not the productId passed to
            // onDetailsLoaded.
            FNCustomizedEditActivity.launchActivity(getContext(), rankingDetailsId, "", data, details, "/load", 0, false, new FNEditIconBean.ContentDTO(), 0, "");
        } else {
            showToast(getString(R.string.error_message));
        }
    }

    public final void loadFirstPage() {
        // Clearing the no-more-data flag turns load-more back on after an earlier failed load-more
        // switched it off.
        if (this.getArguments() != null) {
            page = 1;
            loadType = 100;
            refresh.setNoMoreData(false);
            params = this.getArguments().getString(PARAMS);
            presenter.showRankingPage(page, params);
        }
    }


    public final void finishRefreshing() {
        // refresh is null once the view binding is cleared, so callbacks that arrive late return
        // here; both indicators are then finished because callers do not track which one is
        // running.
        if (refresh == null) return;
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    public static FNRankingFragment newInstance(String params, String rankingDetailsId, FNCustomizedBean.ContentDTO customizedData) {
        FNRankingFragment fragment = new FNRankingFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS, params);
        args.putString(RANKINGDETAILS_ID, rankingDetailsId);
        args.putSerializable(CUSTOMIZED_DATA, customizedData);
        fragment.setArguments(args);
        return fragment;
    }

    public final void showRankingList(List<FNRankingSignBean.ContentBean.DataBean> dataList) {
        // A new layout manager and adapter replace the old ones, so a first-page load drops all
        // earlier rows.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FNRankingSignAdapter(getActivity());
        mRecyclerview.setAdapter(adapter);
        adapter.setNewData(dataList);
        bindItemClickListener();
    }

    public final void appendRankingList(List<FNRankingSignBean.ContentBean.DataBean> dataList) {
        // Rows that arrive before any first page has been shown are dropped.
        if (adapter == null) return;
        adapter.setLoadMoreData(dataList);
        bindItemClickListener();
    }

    public final void bindItemClickListener() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener<FNRankingSignBean.ContentBean.DataBean>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNRankingSignBean.ContentBean.DataBean model, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        handleRankingClick(model, position);
                    }
                }
            });
        }
    }

    public final void handleRankingClick(FNRankingSignBean.ContentBean.DataBean model, int position) {
        // Routes by item type: 1 and 5 open the sign page, 2 opens details with
        // FNIdUtils.STATUS_REFUNDED, 3 and 4 open the search list by class id "16", and 6 and 7
        // open it with a parameter map. Any other type does nothing.
        switch (model.getType()) {
            case 1:
            case 5:
                openSignPage();
                break;
            case 3:
            case 4:
                FNSearchListActivity.launch(getActivity(), "一拍成衣", "", "16", "", false, "", "", null);
                break;
            case 2:
                FNStartUtils.openDetailsByType(getActivity(), FNIdUtils.STATUS_REFUNDED, "");
                break;
            case 6:
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("goodsclass_id", "16");
                params.put("season_limit", "3");
                if (params.size() > 0) {
                    FNSearchListActivity.startWithParams(getContext(), "精选合集", "", "", "", params);
                }
                break;
            case 7:
                Map<String, String> params1 = OkFactoryUtils.newParams();
                params1.put("goodsclass_id", "16");
                params1.put("commodity_label_ids", "86");
                if (params1.size() > 0) {
                    FNSearchListActivity.startWithParams(getContext(), "口罩T", "", "", "", params1);
                }
                break;
            default:
                break;
        }
    }


    public final void openSignPage() {
        // The dialog stays up until onDetailsLoaded, showCustomized or an error callback
        // dismisses it.
        loadingDialog.showDefault();
        // Passes rankingDetailsId from the arguments, which is null if the fragment was created
        // without them.
        presenter.loadRankingPage(2, rankingDetailsId);
    }


}
