/*
 * Shows the logged-in user's shopping bag as a paged, pull-to-refresh list backed by a
 * MineContract.CarPresenter. Its bottom bar either settles or deletes the selected items,
 * depending on an edit toggle in the title bar. Every reload goes through loadBagData, which
 * restarts at page 1 in MODE_1 or shows a login prompt when logged out; presenter callbacks such
 * as showCarList, showErrorCode and onLoadError then rebuild or append the list. Selection changes
 * arrive as FNPriceAndCountEvent, which stores the selection and requests price/integral and
 * giveaway data, whose callbacks update the totals and the giveaway strip. EventBus handlers do
 * nothing until onVisible has set isRegistered.
 */
package com.mivavio.flowernine.shopbag.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.JsonParser;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.arouter.ArouterUtils;
import com.common.module.util.eventbus.EventShopRefushMessage;
import com.common.module.util.eventbus.FNPaySuccessMessage;
import com.common.module.util.eventbus.FNPriceAndCountEvent;
import com.common.module.util.eventbus.FNShopMessageEvent;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.common.module.view.dialog.FNCarSizeDialog;
import com.common.module.view.dialog.FNCustomDialog;
import com.common.module.view.screen.FNScreenBean;
import com.data.module.bean.home.FNRecommendBean;
import com.data.module.bean.mine.car.FNCarGiveBean;
import com.data.module.bean.mine.car.FNCarListBean;
import com.data.module.bean.mine.car.FNPriceBean;
import com.data.module.mvp.BaseMvpFragment;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.adapter.FNShopBagAdapter;
import com.mivavio.flowernine.mine.presenter.I.ICarView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.shopbag.adapter.FNErrorAdapter;
import com.mivavio.flowernine.shopbag.adapter.FNRecommendAdapter;
import com.mivavio.flowernine.shopbag.adapter.FNShopJune1ZengAdapter;
import com.mivavio.flowernine.shopbag.entity.FNErrorEntity;
import com.mivavio.flowernine.util.FNStartUtils;
import com.mivavio.flowernine.widget.dialog.FNJune1ActivitiesDialog;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1Entity;
import com.mivavio.flowernine.widget.dialog.bean.FNJune1ReturnEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class FNShopbagFragment extends BaseMvpFragment<MineContract.CarPresenter> implements OnRefreshListener, OnLoadMoreListener, ICarView {
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.settlement)
    public RoundTextView settlement;
    @BindView(R.id.juneTip)
    public TextView juneTip;
    @BindView(R.id.june1View)
    public RecyclerView june1View;
    @BindView(R.id.recommendParentLinear)
    public LinearLayout recommendParentLinear;
    @BindView(R.id.recommendRecyclerview)
    public RecyclerView recommendRecyclerview;
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.parentLinear)
    public LinearLayout parentLinear;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.bottomBar)
    public RelativeLayout bottomBar;
    //列表适配器
    public FNShopBagAdapter shopBagAdapter;
    //空页面控件
    public EmptyLayout emptyLayout;
    //是否编辑模式
    public boolean editMode = false;
    //已选中商品对象
    public List<FNShopBagEntity> selectedItems;
    /**
     * Integral cost of the current selection, taken from the price response; shown next to the
     * total and compared with FNLoginInfoUtils.jifen before settling.
     */
    public int integral = 0;
    //已选中商品数量
    public int selectedCount = 0;
    //已选中商品价格
    public double totalPrice = 0.00;
    //当前页码
    public int pageNum = 1;
    /**
     * MODE_1模式
     */
    private static final int MODE_1 = 100;
    /**
     * MODE_2模式
     */
    private static final int MODE_2 = 200;
    /**
     * MODE_1 makes showCarList rebuild the list and its adapter from scratch; MODE_2, set only by
     * onLoadMore, makes it append the page instead. loadBagData always puts it back to MODE_1.
     */
    public int loadMode = MODE_1;
    //加载进度
    public FlowerLoadingDialog loadingDialog;
    //尺寸弹窗
    public FNCarSizeDialog carSizeDialog;
    /**
     * 是否请求完价格
     */
    public boolean isLoadedPrice = false;
    public boolean isRegistered = false;
    //购物车集合
    public List<FNShopBagEntity> bagItems = new ArrayList<>();
    //尺寸集合
    public List<FNScreenBean> carSizeItems = new ArrayList<>();
    /**
     * Reused output buffer of convertReturnToJune1: the list that method returns is this field
     * itself, refilled on each call.
     */
    public List<FNJune1Entity> june1Items = new ArrayList<>();
    /**
     * Giveaway choices last submitted from the giveaway dialog, stored by copyToReturn; null-free
     * but may be empty, meaning no choice yet.
     */
    public List<FNJune1ReturnEntity> neJune1Items = new ArrayList<>();
    /**
     * Last giveaway response; settle uses it to require that the chosen giveaway count matches
     * getGiveawayNum. resetState sets it back to null.
     */
    public FNCarGiveBean.ContentDTO giveawayDto;
    public FNShopJune1ZengAdapter june1ZengAdapter;
    /**
     * Replaced by a new dialog instance every time showJune1Dialog gets a non-empty giveaway list.
     */
    public FNJune1ActivitiesDialog june1Dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_bag;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // When the activity is already destroyed, setup stops here, so loadingDialog and
        // emptyLayout stay null and the refresh listeners are never attached.
        if (FNUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        loadingDialog = new FlowerLoadingDialog(getActivity());
        emptyLayout = new EmptyLayout(getActivity(), parentLinear);
        emptyLayout.setEmptyText(getString(R.string.fn_shop_bag_empty_str));
        emptyLayout.setEmptyImage(R.mipmap.fn_shopbag_empty_icon);
        emptyLayout.setErrorImage(R.mipmap.fn_shopbag_empty_icon);
        // The loading placeholder stays up until a list, empty view or error view replaces it.
        emptyLayout.showLoading();
        // Draws the bottom bar once with the zero totals and editMode false, so the button starts
        // as the settle label with count 0.
        updateSettlement(totalPrice, selectedCount, integral);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The back arrow is shown only when arguments carry "back" set to true; no arguments or a
        // false flag hide it.
        if (getArguments() != null) {
            boolean isShowBack = getArguments().getBoolean("back", false);
            if (isShowBack) {
                mTitlebar.setLeftVisible(true, false);
            } else {
                mTitlebar.setLeftVisible(false, false);
            }
        } else {
            mTitlebar.setLeftVisible(false, false);
        }
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar titleBar, int id) {
                // Clicks rejected by FNCheckClickUtils.isValidClick are ignored, so a quick double
                // tap cannot both finish the activity and toggle edit mode.
                if (!FNCheckClickUtils.isValidClick()) {
                    return;
                }
                if (getActivity() == null) return;
                switch (id) {
                    case R.id.left_layout: {
                        getActivity().finish();
                        break;
                    }
                    case R.id.right_layout: {
                        // Flips editMode and the right-hand label, then redraws the bottom bar
                        // with the current totals so the same button switches between delete and
                        // settle without reloading data.
                        getActivity().runOnUiThread(() -> {
                            if (editMode) {
                                //完成状态
                                mTitlebar.setRightText(getString(R.string.fn_bag_admin_str));
                                editMode = false;
                            } else {
                                mTitlebar.setRightText(getString(R.string.fn_bag_complete_str));
                                editMode = true;
                            }
                            updateSettlement(totalPrice, selectedCount, integral);
                        });
                        break;
                    }
                }
            }
        });
        // Only forwards the state to the adapter; the totals here change when an
        // FNPriceAndCountEvent arrives and its price request returns.
        checkbox.setOnClickListener(v -> shopBagAdapter.setAllChecked(checkbox.isChecked()));
        settlement.setOnClickListener(v -> {
            if (!FNCheckClickUtils.isValidClick()) {
                return;
            }
            // One button, two actions: in edit mode it asks to delete the selection, otherwise it
            // starts checkout.
            if (editMode) {
                //删除
                confirmDelete();
            } else {
                //结算
                settle();
            }
        });
    }

    @Override
    public void showCarList(List<FNCarListBean.ContentDTO> contentDTOList) {
        // Every list response leaves edit mode and resets the title label, so a refresh during
        // editing returns to the settle view.
        loadingDialog.dismissLoading();
        finishRefreshing();
        // Cleared before both branches, so in MODE_2 bagItems holds only the newly loaded page
        // when it is handed to the adapter.
        bagItems.clear();
        mTitlebar.setRightText(getString(R.string.fn_bag_admin_str));
        editMode = false;
        setBottomBarVisible(true);
        // First page: items are rebuilt, selection and giveaway state reset, and a fresh adapter
        // installed, so nothing stays checked from before the reload.
        if (loadMode == MODE_1) {
            buildBagItems(contentDTOList);
            resetState();
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            shopBagAdapter = new FNShopBagAdapter(getContext());
            mRecyclerview.setAdapter(shopBagAdapter);
            checkbox.setChecked(false);
            updateSettlement(0.00, 0, 0);
            // Recommendations are requested only when the bag has 1 to 4 items; an empty bag shows
            // the empty row instead.
            if (bagItems.size() > 0) {
                if (bagItems.size() < 5) {
                    presenter.loadRecommend();
                }
                shopBagAdapter.setNewData(bagItems);
                shopBagAdapter.replaceData(bagItems);
                emptyLayout.showContent();
            } else {
                showEmptyBag();
            }
        } else {
            // Appending needs an adapter created by an earlier MODE_1 response; without one, the
            // page is dropped.
            if (shopBagAdapter != null) {
                buildBagItems(contentDTOList);
                shopBagAdapter.setLoadMoreData(bagItems);
                shopBagAdapter.appendData(bagItems);
            }
        }
        // Listeners are attached again after each response. An item tap opens its details by act
        // and param; a size tap shows loading and requests sizes, answered by showCarSizeDialog.
        if (shopBagAdapter != null) {
            //条目点击
            shopBagAdapter.setOnItemClickListener(new OnItemClickListener<FNShopBagEntity>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNShopBagEntity shopBagEntity, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNStartUtils.openDetailsByType(getActivity(), shopBagEntity.getAct(), String.valueOf(shopBagEntity.getParam()));
                    }
                }
            });
            //尺寸点击
            shopBagAdapter.setClickListener(new FNShopBagAdapter.OnClickListener() {
                @Override
                public void onSpecClick(int position, String personalstyleId) {
                    if (FNCheckClickUtils.isValidClick()) {
                        loadingDialog.showLoading();
                        presenter.loadSizes(position, personalstyleId);
                    }
                }
            });
        }
    }

    @Override
    public void showRecommend(List<FNRecommendBean.ContentBean.TuijianBean.ListBean> listBeans) {
        if (FNUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        // Re-shows the recommendation block that loadBagData hides at the start of each reload.
        if (recommendParentLinear.getVisibility() == View.GONE) {
            recommendParentLinear.setVisibility(View.VISIBLE);
        }
        loadingDialog.dismissLoading();
        finishRefreshing();
        // Once recommendations are shown, load-more is ended with no more data; loadBagData
        // re-enables it with setNoMoreData(false).
        refresh.finishLoadMoreWithNoMoreData();
        // A new two-column grid and adapter are installed on every call, replacing any earlier
        // recommendation list.
        recommendRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        FNRecommendAdapter adapter = new FNRecommendAdapter(getActivity());
        recommendRecyclerview.setAdapter(adapter);
        adapter.setNewData(listBeans);
        adapter.setOnItemClickListener(new OnItemClickListener<FNRecommendBean.ContentBean.TuijianBean.ListBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNRecommendBean.ContentBean.TuijianBean.ListBean item, int i) {
                if (FNCheckClickUtils.isValidClick()) {
                    FNStartUtils.openDetailsByType(getActivity(), item.getAct(), item.getParam());
                }
            }
        });
    }

    @Override
    public void onPriceLoaded(FNPriceBean.ContentDTO contentDTO) {
        loadingDialog.dismissLoading();
        // Unblocks settle, which returns silently while this flag is false.
        isLoadedPrice = true;
        // Price and jifen arrive as strings; null becomes 0, e.g. "12.50" gives 12.5 and "20"
        // gives 20, while a non-numeric string throws NumberFormatException.
        totalPrice = contentDTO.getPrice() != null ? Double.parseDouble(contentDTO.getPrice()) : 0.00;
        integral = contentDTO.getJifen() != null ? Integer.parseInt(contentDTO.getJifen()) : 0;
        updateSettlement(totalPrice, selectedCount, integral);
    }

    @Override
    public void onSizeChanged(String error) {
        finishRefreshing();
        showToast(error);
        // After a size change the message is shown and the whole bag is reloaded from page 1.
        loadBagData();
    }

    @Override
    public void showCarSizeDialog(List<String> sizeChartArrays, int position, String personalstyleId) {
        loadingDialog.dismissLoading();
        carSizeItems.clear();
        // Each size becomes an option checked only when it equals the item's current
        // personalstyleId, e.g. ["S","M","L"] with "M" checks only M.
        for (String str : sizeChartArrays) {
            FNScreenBean bean = new FNScreenBean();
            bean.setChecked(str.equals(personalstyleId));
            bean.setContent(str);
            carSizeItems.add(bean);
        }
        if (carSizeItems.size() > 0 && !FNUtils.isActivityDestroyed(getActivity())) {
            // The size dialog is created once and reused; its listener is replaced each time so
            // the chosen size goes to the item at the latest position.
            if (carSizeDialog == null) {
                carSizeDialog = new FNCarSizeDialog(getActivity());
            }
            if (!carSizeDialog.isShowing()) {
                carSizeDialog.show();
            }
            carSizeDialog.setData(carSizeItems);
            carSizeDialog.setOnClickListener(new FNCarSizeDialog.OnClickListener() {
                @Override
                public void onItemClick(String size) {
                    if (FNCheckClickUtils.isValidClick()) {
                        carSizeDialog.dismiss();
                        loadingDialog.dismissLoading();
                        // The chosen size is sent for this position; the result comes back through
                        // onSizeChanged, which reloads the bag.
                        presenter.changeSize(position, size);
                    }
                }
            });
        }
    }

    @Override
    public void onCarDeleted(String msg) {
        loadingDialog.dismissLoading();
        showToast(msg);
        // The list is reloaded behind the loading placeholder so deleted items disappear.
        emptyLayout.showLoading();
        //重新刷新
        loadBagData();
    }

    @Override
    public void onGiveawayLoaded(FNCarGiveBean.ContentDTO contentDTO) {
        giveawayDto = contentDTO;
        List<FNCarGiveBean.ContentDTO.GiveawayListDTO> giveawayListBeanList = contentDTO.getGiveawayList();
        // The giveaway strip appears only when giveawayNum is positive and the list is non-empty;
        // the tip line is shown only when its text is non-empty.
        if (giveawayDto.getGiveawayNum() > 0 && giveawayListBeanList != null && giveawayListBeanList.size() > 0) {
            if (!AppStringUtils.isEmpty(contentDTO.getTip())) {
                juneTip.setVisibility(View.VISIBLE);
                //title tip
                juneTip.setText(contentDTO.getTip());
            }
            showJune1Giveaway(giveawayDto.getTip(), giveawayDto.getGiveawayNum(), giveawayListBeanList);
        } else {
            // With no giveaway, both views are hidden and stored choices cleared so stale choices
            // are not carried into the next settle; giveawayDto still keeps this response.
            juneTip.setVisibility(View.GONE);
            june1View.setVisibility(View.GONE);
            if (june1Items != null && june1Items.size() > 0) {
                june1Items.clear();
            }
            if (neJune1Items != null && neJune1Items.size() > 0) {
                neJune1Items.clear();
            }
        }
    }

    //--------------------
    //更新结算相关的信息
    //--------------------
    public final void updateSettlement(double money, int n, int jifen) {
        // Edit mode hides the total and shows a white delete button with dark text; normal mode
        // shows the total and a dark settle button with white text. Both labels include the count
        // n.
        if (editMode) {
            //编辑模式
            total.setVisibility(View.GONE);
            settlement.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            settlement.setTextColor(ContextCompat.getColor(getActivity(),R.color.fn_color_111111));
            settlement.setText(FNStringUtils.getFormattedString(R.string.fn_bag_delete_str, n));
        } else {
            total.setVisibility(View.VISIBLE);
            settlement.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.fn_color_111111));
            settlement.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            settlement.setText(FNStringUtils.getFormattedString(R.string.fn_bag_settlement_str, n));
        }
        // The total is written only in normal mode; a positive jifen appends "+" and the integral
        // string, e.g. money 99 and jifen 20 give the total text for 99 followed by "+" and the
        // text for 20.
        if (total.getVisibility() == View.VISIBLE) {
            if (jifen > 0) {
                total.setText(FNStringUtils.getFormattedString(R.string.fn_bag_total_str, FNUtils.formatPrice(money)) + "+"
                        + FNStringUtils.getFormattedString(R.string.fn_integral_str, jifen));
            } else {
                total.setText(FNStringUtils.getFormattedString(R.string.fn_bag_total_str, FNUtils.formatPrice(money)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FNShopMessageEvent event) {
        // Syncs the header checkbox with the adapter's all-checked state; ignored while the
        // fragment is not visible.
        if (!isRegistered || !isFragmentVisible()) {
            return;
        }
        checkbox.setChecked(event.isAllChecked());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(FNPaySuccessMessage event) {
        // A payment success reloads the bag unless the event asks to skip it or the activity is
        // finishing.
        if (!isRegistered || event.isSkipRefresh()) return;
        if (getActivity().isFinishing()) return;
        loadBagData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataUserInfo(FNUserInfoMessage event) {
        // A user info change may change login state, so the bag is reloaded; loadBagData decides
        // between list and login prompt.
        if (!isRegistered) return;
        emptyLayout.showLoading();
        loadBagData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefushList(EventShopRefushMessage event) {
        if (!isRegistered) return;
        // Only events with isRefresh true trigger a reload.
        if (event.isRefresh()) {
            emptyLayout.showLoading();
            loadBagData();
        }
    }

    @Override
    public MineContract.CarPresenter createPresenter() {
        return new MineImpl.CarImpl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FNPriceAndCountEvent event) {
        if (!isRegistered || !isFragmentVisible()) {
            return;
        }
        // Count and price are taken from the event at once; totalPrice is later overwritten by
        // onPriceLoaded.
        selectedItems = event.getSelectedList();
        //商品数量
        selectedCount = event.getCount();
        //总价格
        totalPrice = event.getPrice();
        // A price that is not positive (which also covers NaN) together with no integral counts as
        // an empty selection: the giveaway views and choices are cleared and the total shows zero
        // while the count is kept.
        if (!(event.getPrice() > 0) && event.getIntegral() <= 0) {
            //未选中商品
            june1View.setVisibility(View.GONE);
            juneTip.setVisibility(View.GONE);
            if (june1Items != null && june1Items.size() > 0) {
                june1Items.clear();
            }
            if (neJune1Items != null && neJune1Items.size() > 0) {
                neJune1Items.clear();
            }
            updateSettlement(0.00, selectedCount, 0);
        } else {
            // Selected ids are joined with commas, e.g. ids 5, 8 and 13 give "5,8,13"; the same
            // string goes to the price and the giveaway requests.
            if (selectedItems != null && selectedItems.size() > 0) {
                //获取选中商品id，请求价格
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectedItems.size(); i++) {
                    Integer id = selectedItems.get(i).getId();
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(id);
                }
                // Blocks settle until the new price arrives, so checkout cannot use the price of
                // an earlier selection.
                isLoadedPrice = false;
                //价格和积分信息
                presenter.loadPrice(sb.toString());
                //活动赠品信息
                presenter.loadCarGiveaway(sb.toString());
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, events are enabled and the bag is reloaded from
        // page 1.
        isRegistered = true;
        loadBagData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新
        loadBagData();
    }

    /**
     * The page number is advanced before the request. showErrorCode rolls it back for its paging
     * error type.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        pageNum++;
        // Makes showCarList append this page instead of rebuilding the list.
        loadMode = MODE_2;
        presenter.loadCarList(pageNum);
    }

    @Override
    public void onLoadError() {
        // On a first-page failure the bag shows the empty row with recommendations and hides the
        // title action and bottom bar; on a load-more failure only recommendations are requested,
        // which ends load-more.
        super.onLoadError();
        loadingDialog.dismissLoading();
        if (loadMode == MODE_1) {
            emptyLayout.showContent();
            mTitlebar.setRightText("");
            presenter.loadRecommend();
            showEmptyBag();
            setBottomBarVisible(false);
        } else {
            presenter.loadRecommend();
        }
    }

    @Override
    public void showErrorCode(String error, int type) {
        super.showErrorCode(error, type);
        loadingDialog.dismissLoading();
        finishRefreshing();
        // For error type 100000 only a toast is shown. Other errors change the screen only in
        // MODE_1, where an error view with a retry that reloads from page 1 replaces the list; in
        // MODE_2 they only stop the refresh indicators.
        if (type == 100000) {
            //回退页码
            showToast(error);
            pageNum--;
        } else {
            if (loadMode == MODE_1) {
                mTitlebar.setRightText("");
                emptyLayout.setErrorText(error);
                emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FNCheckClickUtils.isValidClick()) {
                            emptyLayout.showLoading();
                            loadBagData();
                        }
                    }
                });
                emptyLayout.showError();
            }
        }
    }

    public final void confirmDelete() {
        // With nothing selected, a hint is shown and no dialog opens.
        if (selectedCount <= 0) {
            showToastRes(R.string.fn_bag_select_commodity_tip);
            return;
        }
        FNCustomDialog dialog = new FNCustomDialog(getContext());
        dialog.show();
        dialog.setContent(FNStringUtils.getFormattedString(R.string.fn_bag_deldte_dialog_tip, selectedCount));
        dialog.setConfirmActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadingDialog.showLoading();
                // Ids are joined with commas the same way as for the price request; the result
                // comes back in onCarDeleted, which reloads.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectedItems.size(); i++) {
                    Integer id = selectedItems.get(i).getId();
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(id);
                }
                presenter.deleteCar(sb.toString());
            }
        });
    }

    //---------------
    //请求数据
    //---------------
    public final void loadBagData() {
        // Hides recommendations so they reappear only if the new response requests them again.
        if (recommendParentLinear.getVisibility() == View.VISIBLE) {
            recommendParentLinear.setVisibility(View.GONE);
        }
        // Logged in: restart from page 1 in MODE_1 and re-enable load-more after an earlier
        // no-more-data state.
        if (FNLoginInfoUtils.isLogin) {
            pageNum = 1;
            loadMode = MODE_1;
            refresh.setNoMoreData(false);
            presenter.loadCarList(pageNum);
        } else {
            // Logged out: indicators stop, recommendations are requested, and the list becomes one
            // row of type 2 whose button opens the login route; the bottom bar is hidden.
            loadingDialog.dismissLoading();
            finishRefreshing();
            presenter.loadRecommend();
            List<FNErrorEntity> errorData = buildErrorList(2, getString(R.string.fn_shopbag_nologin_error_str), getString(R.string.fn_mine_login_register_str));
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            FNErrorAdapter errorAdapter = new FNErrorAdapter(getActivity());
            mRecyclerview.setAdapter(errorAdapter);
            errorAdapter.setNewData(errorData);
            errorAdapter.setErrorListener(new FNErrorAdapter.OnErrorListener() {
                @Override
                public void onErrorAction(int errorType) {
                    if (FNCheckClickUtils.isValidClick()) {
                        ArouterUtils.navigate("/flowernine/activity/loginRegister/FNLoginPwdActivity");
                    }
                }
            });
            setBottomBarVisible(false);
            emptyLayout.showContent();
        }
    }

    //---------------------------
    //                        购物车列表相关数据处理
    //---------------------------

    public final void finishRefreshing() {
        // The null check lets this run before views are bound; it stops both the refresh and the
        // load-more indicators.
        if (refresh == null) return;
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * 获取数据，组装列表格式
     *
     * @param list datas
     */
    public final void buildBagItems(List<FNCarListBean.ContentDTO> list) {
        // Appends to bagItems without clearing it; callers clear it first.
        for (FNCarListBean.ContentDTO dto : list) {
            FNShopBagEntity entity = new FNShopBagEntity();
            entity.setId(dto.getId());
            entity.setGoodsId(dto.getGoodsId());
            entity.setGoodsStatus(dto.getGoodsStatus());
            entity.setName(dto.getName());
            entity.setImage(dto.getImage());
            // getPriceOne is parsed from a string, so null throws NullPointerException and
            // non-numeric text throws NumberFormatException.
            entity.setPrice(Double.parseDouble(dto.getPriceOne()));
            entity.setIntegral(dto.getJifenOne());
            entity.setStatus(dto.getStatus());
            entity.setGoodsspecsIds(dto.getGoodsspecsIds());
            entity.setCount(dto.getGoodsNum());
            entity.setGoodsType(dto.getCarType());
            entity.setPersonalstyleId(dto.getPersonalstyleId());
            entity.setSpec(dto.getSize());
            entity.setImageUrl(dto.getImageUrl());
            entity.setBgImageUrl(dto.getBgImageUrl());
            entity.setAct(dto.getAct());
            entity.setParam(dto.getParam());
            entity.setShuxings(dto.getShuxings());
            entity.setHousekeeper(dto.getHousekeeper());
            // Every rebuilt item starts unselected, matching resetState clearing the selection.
            entity.setSelected(false);
            // Parts are copied only when present; otherwise the entity's parts list is left unset.
            if (dto.getPartsList() != null && dto.getPartsList().size() > 0) {
                List<FNCarListBean.ContentDTO.PartsListDTO> partsListDTOS = dto.getPartsList();
                List<FNShopBagEntity.PartsListDTO> entities = new ArrayList<>();
                for (FNCarListBean.ContentDTO.PartsListDTO partsListDTO : partsListDTOS) {
                    FNShopBagEntity.PartsListDTO partsListDTO1 = new FNShopBagEntity.PartsListDTO();
                    partsListDTO1.setPartId(partsListDTO.getId());
                    partsListDTO1.setGroupName(partsListDTO.getGroupName());
                    partsListDTO1.setImage(partsListDTO.getImage());
                    partsListDTO1.setImageUrl(partsListDTO.getImageUrl());
                    partsListDTO1.setPartName(partsListDTO.getName());
                    partsListDTO1.setPrice(partsListDTO.getPrice());
                    partsListDTO1.setWeight(partsListDTO.getWeigh());
                    entities.add(partsListDTO1);
                }
                entity.setPartsList(entities);
            }
            bagItems.add(entity);
        }
    }

    /**
     * 重置选中数量、积分和活动赠品信息
     */
    public final void resetState() {
        // totalPrice is not reset here; showCarList passes zeros to updateSettlement directly
        // instead.
        integral = 0;
        selectedCount = 0;
        juneTip.setVisibility(View.GONE);
        june1View.setVisibility(View.GONE);
        if (june1Items != null && june1Items.size() > 0) {
            june1Items.clear();
        }
        if (neJune1Items != null && neJune1Items.size() > 0) {
            neJune1Items.clear();
        }
        // Dropping giveawayDto means settle stops checking giveaway counts until a new giveaway
        // response arrives.
        giveawayDto = null;
        if (selectedItems != null && selectedItems.size() > 0) {
            selectedItems.clear();
        }
    }

    /**
     * 设置底部栏目是否显示
     */
    public final void setBottomBarVisible(boolean visible1) {
        // Skipped once the activity is destroyed.
        if (!FNUtils.isActivityDestroyed(getActivity())) {
            bottomBar.setVisibility(visible1 ? View.VISIBLE : View.GONE);
        }
    }

    public final void showEmptyBag() {
        // The empty bag is a single row of type 1 in the main list, not the emptyLayout's own
        // empty view.
        List<FNErrorEntity> entities = buildErrorList(1, getString(R.string.fn_shop_bag_empty_str), getString(R.string.empty_button));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        FNErrorAdapter shopAdapter = new FNErrorAdapter(getActivity());
        mRecyclerview.setAdapter(shopAdapter);
        shopAdapter.setNewData(entities);
    }

    //--------------------------------
    //组装空数据类别
    //--------------------------------
    public final List<FNErrorEntity> buildErrorList(int errorType, String typeName, String btnName) {
        // Always returns a one-element list, with the icon size fixed at 110 by 110.
        List<FNErrorEntity> errorEntityList = new ArrayList<>();
        FNErrorEntity entity = new FNErrorEntity();
        entity.setType(errorType);
        entity.setMessage(typeName);
        entity.setButtonText(btnName);
        entity.setHeight(110);
        entity.setWidth(110);
        errorEntityList.add(entity);
        return errorEntityList;
    }

    //---------------------
    //结算
    //---------------------
    public final void settle() {
        // Guards run in order: a selection must exist, its price must have loaded, and the
        // activity must still exist; only the first shows a message.
        if (selectedCount <= 0) {
            showToastRes(R.string.fn_bag_select_commodity_tip);
            return;
        }
        if (!isLoadedPrice) return;
        if (getActivity() == null) return;
        List<FNJune1Entity> toEntities = null;
        // Giveaway rules apply only while the giveaway strip is visible.
        if (june1View.getVisibility() == View.VISIBLE) {
            toEntities = convertReturnToJune1();
            // No choices stored yet: the giveaway dialog opens instead of checkout.
            if (giveawayDto != null && toEntities == null) {
                showJune1Dialog(giveawayDto.getTip(), giveawayDto.getGiveawayNum(), giveawayDto.getGiveawayList());
                return;
            } else {
                if (giveawayDto != null) {
                    // The chosen quantities must add up to giveawayNum, e.g. giveawayNum 2 with
                    // two choices of 1 each passes, while one choice of 1 reopens the dialog.
                    int june1Num = 0;
                    for (FNJune1Entity june1Entity : toEntities) {
                        june1Num += june1Entity.getNumber();
                    }
                    if (june1Num != giveawayDto.getGiveawayNum()) {
                        showJune1Dialog(giveawayDto.getTip(), giveawayDto.getGiveawayNum(), giveawayDto.getGiveawayList());
                        return;
                    }
                }
            }
        }
        // When the selection needs more integral than the user has in FNLoginInfoUtils.jifen, a
        // dialog shows the available amount and checkout stops.
        if (integral > FNLoginInfoUtils.jifen) {
            FNCustomDialog dialog = new FNCustomDialog(getActivity());
            dialog.show();
            dialog.setContent(FNStringUtils.getFormattedString(R.string.fn_bag_select_integral_no_tip, FNLoginInfoUtils.jifen));
            return;
        }
        if (selectedItems != null) {
            // Opens order confirmation with the selection, count, price, integral and, only when
            // the strip is visible, the converted giveaway choices.
            FNConfirmOrderActivity.startWithIntegral(getActivity(), selectedItems, 3,
                    selectedCount, totalPrice, integral,
                    june1View.getVisibility() == View.VISIBLE ? convertReturnToJune1() : null);
        }
    }

    //----------------------------------------------------
    //六一节活动赠送
    //----------------------------------------------------
    public final void showJune1Giveaway(String tip, int giveawayNum, List<FNCarGiveBean.ContentDTO.GiveawayListDTO> giveawayListBeanList) {
        june1View.setVisibility(View.VISIBLE);
        // The layout manager and adapter are created once; the listener is replaced on each call
        // so the dialog opens with the latest tip, count and list.
        if (june1ZengAdapter == null) {
            june1View.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            june1ZengAdapter = new FNShopJune1ZengAdapter(getActivity());
            june1View.setAdapter(june1ZengAdapter);
        }
        june1ZengAdapter.setListener(new FNShopJune1ZengAdapter.OnViewClickListener() {
            @Override
            public void onItemClick() {
                if (FNCheckClickUtils.isValidClick()) {
                    showJune1Dialog(tip, giveawayNum, giveawayListBeanList);
                }
            }
        });
    }

    public final void showJune1Dialog(String tip, int giveawayNum, List<FNCarGiveBean.ContentDTO.GiveawayListDTO> giveawayListBeanList) {
        // An empty or null giveaway list opens nothing.
        if (giveawayListBeanList == null || giveawayListBeanList.size() <= 0) {
            return;
        }
        List<FNJune1Entity> entities = new ArrayList<>();
        for (FNCarGiveBean.ContentDTO.GiveawayListDTO giveawayListBean : giveawayListBeanList) {
            // Each giveaway becomes an entry priced "0.00" with quantity 1, keeping its real price
            // as the line price.
            FNJune1Entity entity1 = new FNJune1Entity();
            entity1.setId(giveawayListBean.getId());
            entity1.setLinePrice(giveawayListBean.getPrice());
            entity1.setPrice("0.00");
            entity1.setNumber(1);
            entity1.setImageUrl(giveawayListBean.getImageUrl());
            entity1.setTitle(giveawayListBean.getNameZh());
            entity1.setSizeNames(giveawayListBean.getSizeNames());
            entity1.setSizeNamesAdult(giveawayListBean.getSizeNamesAdult());
            entity1.setIsChild(giveawayListBean.getIsChild());
            entity1.setImagesUrlArray(giveawayListBean.getImagesUrlArray());
            entities.add(entity1);
        }
        if (entities.size() > 0) {
            // A new dialog is built on each call; nothing is shown if the activity is finishing.
            june1Dialog = new FNJune1ActivitiesDialog(getActivity());
            if (getActivity().isFinishing() || june1Dialog.isShowing()) return;
            june1Dialog.show();
            june1Dialog.setTotalCount(giveawayNum);
            june1Dialog.setTipText(tip);
            june1Dialog.setZengEntities(entities);
            // Earlier submitted choices from neJune1Items pre-fill the dialog.
            List<FNJune1Entity> selectEntities = convertReturnToJune1();
            if (selectEntities != null && selectEntities.size() > 0) {
                june1Dialog.showSelectedEntities(convertReturnToJune1());
            }
            june1Dialog.setSubmitListener(new FNJune1ActivitiesDialog.OnSubmitListener() {
                @Override
                public void onSubmit(List<FNJune1Entity> all, List<FNJune1Entity> toEntities) {
                    KLog.json(JsonParser.toJson(all));
                    if (june1ZengAdapter != null) {
                        copyToReturn(all);
                        june1ZengAdapter.setItems(toEntities);
                    }
                    june1Dialog.dismiss();
                }
            });
        }
    }

    public final void copyToReturn(List<FNJune1Entity> all) {
        // Replaces earlier choices; each submitted entity is copied into a new FNJune1ReturnEntity
        // so the stored choices are separate objects from the dialog's entities.
        if (neJune1Items != null && neJune1Items.size() > 0) {
            neJune1Items.clear();
        }
        for (FNJune1Entity entity : all) {
            FNJune1ReturnEntity r = new FNJune1ReturnEntity();
            r.setId(entity.getId());
            r.setImagesUrlArray(entity.getImagesUrlArray());
            r.setImageUrl(entity.getImageUrl());
            r.setIsChild(entity.getIsChild());
            r.setLinePrice(entity.getLinePrice());
            r.setSize(entity.getSize());
            r.setPrice(entity.getPrice());
            r.setNumber(entity.getNumber());
            r.setTitle(entity.getTitle());
            r.setSizeNames(entity.getSizeNames());
            r.setSizeNamesAdult(entity.getSizeNamesAdult());
            neJune1Items.add(r);
        }
    }

    /**
     * 六一节-转换
     */
    public final List<FNJune1Entity> convertReturnToJune1() {
        // Rebuilds june1Items from neJune1Items on each call and returns that same field, so a
        // later call overwrites what an earlier caller holds. With no stored choices it returns
        // null, which settle treats as no choice made.
        if (neJune1Items != null && neJune1Items.size() > 0) {
            if (june1Items != null && june1Items.size() > 0) {
                june1Items.clear();
            }
            for (FNJune1ReturnEntity entity : neJune1Items) {
                FNJune1Entity j1 = new FNJune1Entity();
                j1.setId(entity.getId());
                j1.setLinePrice(entity.getLinePrice());
                j1.setIsChild(entity.getIsChild());
                j1.setSize(entity.getSize());
                j1.setSizeNames(entity.getSizeNames());
                j1.setPrice(entity.getPrice());
                j1.setTitle(entity.getTitle());
                j1.setImagesUrlArray(entity.getImagesUrlArray());
                j1.setImageUrl(entity.getImageUrl());
                j1.setNumber(entity.getNumber());
                j1.setSizeNamesAdult(entity.getSizeNamesAdult());
                june1Items.add(j1);
            }
            return june1Items;
        }
        return null;
    }
}
