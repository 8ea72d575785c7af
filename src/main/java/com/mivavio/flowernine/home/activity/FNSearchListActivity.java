/*
 * Shows a paged product search list and handles the presenter's results for it. The query is built
 * from launch extras, the sort toggle, a selected label and the filter panel. Every reload goes
 * through loadPage, which resets page and loadMode and then sends buildRequestParams to the
 * presenter, while load-more bumps page and switches to mode 200. The shared loadMode field
 * decides whether a result rebuilds the adapter, appends to it, or is a label preview whose empty
 * result restores the earlier label. Banner and parts data are cached in fields, so a newly built
 * adapter gets them whichever reply arrives first.
 */
package com.mivavio.flowernine.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.TitleBarItem;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.screen.FNScreenView;
import com.common.module.view.screen.FNSearchTypeBean;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.mvp.BaseMvpActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.details.FNCustomizedEditActivity;
import com.mivavio.flowernine.home.activity.details.FNDetailsActivity;
import com.mivavio.flowernine.home.adapter.FNSearchAdapter;
import com.mivavio.flowernine.home.adapter.FNSearchLightAdapter;
import com.mivavio.flowernine.home.presenter.HomeContract;
import com.mivavio.flowernine.home.presenter.HomeImpl;
import com.mivavio.flowernine.home.presenter.I.ISearchView;
import com.mivavio.flowernine.mine.activity.FNShopBagActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.util.FNStartUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implements ISearchView so the presenter's results arrive in the callbacks below, and serves as
 * its own click, refresh and load-more listener.
 */
public class FNSearchListActivity extends BaseMvpActivity<HomeContract.SearchPresenter> implements View.OnClickListener, ISearchView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.parentLinear)
    public LinearLayout parentLinear;
    @BindView(R.id.screenLayout)
    public FNScreenView screenLayout;
    @BindView(R.id.screenRelative)
    public RelativeLayout screenRelative;
    @BindView(R.id.searchRelative)
    public RoundRelativeLayout searchRelative;
    @BindView(R.id.sortRelative)
    public RelativeLayout sortRelative;
    @BindView(R.id.sportLinear)
    public LinearLayout sportLinear;
    @BindView(R.id.typeView)
    public RecyclerView typeView;
    @BindView(R.id.typeLinear)
    public LinearLayout typeLinear;
    @BindView(R.id.typeImage)
    public ImageView typeImage;

    /**
     * Wraps parentLinear to switch between loading, content, empty and error states; created in
     * initView, so it must exist before any presenter callback arrives.
     */
    public EmptyLayout emptyLayout;
    /**
     * One-based page sent as the page key in every request; reset by loadPage, advanced by
     * onLoadMore, and stepped back by one on a failed load-more.
     */
    public int page = 1;
    // 加载模式：100 首次加载，200 加载更多，300 标签预览
    public int loadMode = 100;

    public String goodsTypeId = "";
    /**
     * Sent as sort_type: starts at 0, the sort button moves it to 1 and then alternates 1 and 2,
     * so it never returns to 0 after the first tap.
     */
    public String sortType = "0";
    public String classId = "";

    public String labelIds = ""; // 当前已选中的标签ID（如清社分类 param）
    /**
     * The preview path (loadPage(300)) reads this back in onLoadError. The header image path uses
     * init(), which is mode 100, so an empty result there keeps the new label.
     */
    public String pendingLabelIds = ""; // 切换标签前的标签ID，预览结果为空时恢复

    /**
     * Launch keyword; when it is non-empty, the search box closes this screen instead of opening
     * the search screen.
     */
    public String keyWord = "";
    /**
     * When true, recommended goods are requested on each page reset and shown through the
     * adapter's banner data.
     */
    public boolean periphery = false;
    public FlowerLoadingDialog loadingDialog;
    /**
     * Launch extra that picks the tap behaviour: /loadStyle leads toward the editor, another
     * non-empty value can return details to the caller, and an empty value always opens the item.
     */
    public String url;
    public String type;
    /**
     * Caller's fixed request params, merged after the base keys so they override any equal key.
     */
    public Map<String, String> extraParams;
    public FNSearchAdapter adapter;
    /**
     * Banner list cached from showBannerList so initAdapter can re-apply it to a rebuilt adapter.
     */
    public List<FNBrankBean.ContentDTO.DataDTO> dataList;
    /**
     * Parts list cached from onBannerLoaded for the same reason; it stays null until a non-empty
     * parts list arrives.
     */
    public List<FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX> peijianList;
    /**
     * Read from the intent at tap time in the /loadStyle branch; customizedData is later handed to
     * the editor in showDetails.
     */
    public FNDetailsBean.ContentDTO detailsData;
    public FNCustomizedBean.ContentDTO customizedData;

    /**
     * Intent extra keys shared by the launch helpers below and by initData, so both sides must use
     * the same constant.
     */
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_NAME = "name";
    public static String EXTRA_TYPE_ID = "typeId";
    public static String EXTRA_TYPE = "type";
    public static String EXTRA_CLASS_ID = "classId";
    public static String EXTRA_PERIPHERY = "PERIPHERY";
    public static String EXTRA_CAMERA_URL = "cameraUrl";
    public static String EXTRA_MAP = "map";
    public static String EXTRA_DETAILS_DATA = "detailsData";
    public static String EXTRA_CUSTOMIZED_DATA = "customizedData";
    /**
     * Last non-empty filter map from the filter panel, merged last in buildRequestParams so it
     * overrides every other key.
     */
    public Map<String, String> filterParams;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand_show;
    }

    @Override
    public void initView() {
        super.initView();
        emptyLayout = new EmptyLayout(this, parentLinear);
        emptyLayout.showLoading();
        loadingDialog = new FlowerLoadingDialog(this);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        TitleBarItem leftItem = new TitleBarItem(ContextCompat.getDrawable(this, R.drawable.icon_titlebar_back));
        mTitlebar.addLeftItem(leftItem);

        TitleBarItem rightItem = new TitleBarItem(ContextCompat.getDrawable(this, R.drawable.fn_mine_shopping_bar));
        mTitlebar.addRightItem(rightItem);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        mTitlebar.setTitleText(title);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {

            @Override
            public void onItemClick(ColorTitleBar bar, int viewId) {
                // Any title bar tap first closes the filter panel; the right item opens the
                // shopping bag only once the login helper reports the user is logged in.
                screenLayout.setHideView();
                if (viewId == R.id.right_layout) {
                    FNLoginUtils.requireLogin(FNSearchListActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.start(FNSearchListActivity.this);
                        }
                    });
                } else if (viewId == R.id.left_layout) {
                    finish();
                }
            }
        });
        screenRelative.setOnClickListener(this);
        searchRelative.setOnClickListener(this);
        sortRelative.setOnClickListener(this);
        // onClose reloads from page 1, so closing the panel applies the filters collected through
        // onStyleString.
        screenLayout.setOnColorListener(new FNScreenView.OnScreenListener() {
            @Override
            public void onClose() {
                init();
            }

            @Override
            public void onStyleString(Map<String, String> filtrate) {
                // An empty map is ignored, so filters chosen earlier stay in effect instead of
                // being cleared.
                if (filtrate.size() > 0) {
                    filterParams = filtrate;
                    KLog.log(OkFactoryUtils.toQueryString(filterParams));
                }
            }
        });
    }

    @Override
    public void initData() {
        // The extras are read before init runs because buildRequestParams and the tap handlers
        // depend on them.
        super.initData();
        keyWord = getIntent().getStringExtra(EXTRA_NAME);
        goodsTypeId = getIntent().getStringExtra(EXTRA_TYPE_ID);
        classId = getIntent().getStringExtra(EXTRA_CLASS_ID);
        periphery = getIntent().getBooleanExtra(EXTRA_PERIPHERY, false);
        url = getIntent().getStringExtra(EXTRA_CAMERA_URL);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        extraParams = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_MAP);
        // Only the qingshe type makes this extra presenter call; every other type skips it.
        if (type.equals("qingshe")){
            presenter.search("qingshe");
        }
        presenter.loadSearchSuggestions();
        init();
    }

    /**
     * Normal reload entry, which loads page 1 in mode 100; used by refresh, sort, filter close,
     * retry and the header image.
     */
    public final void init() {
        loadPage(100);
    }

    /**
     * Any mode other than 300 collapses to 100, so loadPage(200) still acts as a first load.
     * setNoMoreData(false) re-enables the footer after an earlier end of data.
     */
    public final void loadPage(int mode) {
        this.page = 1;
        this.loadMode = (mode == 300) ? 300 : 100;
        this.refresh.setNoMoreData(false);
        if (periphery) {
            // Periphery listings load the recommended goods again on every reload.
            presenter.loadRecommendGoods();
        }
        presenter.searchWithParams(buildRequestParams());
    }

    /**
     * Builds a fresh adapter for every first load or preview and then re-applies the cached banner
     * and parts lists, which may have arrived before this list. Clicks are bound again because the
     * old listener belonged to the replaced adapter.
     */
    public final void initAdapter(List<FNBrankBean.ContentDTO.DataDTO> listData) {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FNSearchAdapter(this);
        mRecyclerview.setAdapter(adapter);
        adapter.setListData(listData);
        adapter.setBannerData(periphery, dataList);
        adapter.setPartsData(classId.equals("16"), peijianList);
        emptyLayout.showContent();
        bindAdapterClicks();
    }

    /**
     * Appends a load-more page to the current adapter; if no adapter exists yet, the page is
     * dropped.
     */
    public final void appendData(List<FNBrankBean.ContentDTO.DataDTO> listData) {
        if (adapter != null) {
            adapter.setListDataWithLoadMore(listData, true);
            bindAdapterClicks();
        }
    }

    @Override
    public void onBackPressed() {
        if (screenLayout.getInflate().getVisibility() == View.VISIBLE) {
            screenLayout.setHideView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screenRelative:
                // Opens the filter panel only when it is hidden; a tap while it is open does
                // nothing.
                if (screenLayout.getInflate().getVisibility() == View.GONE) {
                    screenLayout.setHideView(false);
                }
                break;
            case R.id.searchRelative:
                if (screenLayout.getInflate().getVisibility() == View.VISIBLE) {
                    screenLayout.setHideView();
                }
                KLog.log(!AppStringUtils.isEmpty(keyWord));
                // With a keyword the screen closes, returning to whatever launched it; without
                // one, the search screen opens on top.
                if (!AppStringUtils.isEmpty(keyWord)){
                    finish();
                }
                else {
                    FNSearchActivity.start(this);
                }
                break;
            case R.id.sortRelative:
                if (screenLayout.getInflate().getVisibility() == View.VISIBLE) {
                    screenLayout.setHideView(true);
                }
                // Worked sequence: 0, 1, 2, 1, 2, so the first tap always selects 1. Each change
                // reloads from page 1.
                if (sortType.equals("0") || sortType.equals("2")) {
                    sortType = "1";
                } else if (sortType.equals("1")) {
                    sortType = "2";
                }
                init();
                break;
        }
    }

    @Override
    public void onBrandListLoaded(List<FNBrankBean.ContentDTO.DataDTO> listData) {
        dismissLoading();
        sportLinear.setVisibility(View.VISIBLE);
        if (loadMode == 100 || loadMode == 300) {
            initAdapter(listData);
        } else {
            appendData(listData);
        }
    }

    @Override
    public void showBannerList(List<FNBrankBean.ContentDTO.DataDTO> listData) {
        this.dataList = listData;
        if (adapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new FNSearchAdapter(FNSearchListActivity.this);
            mRecyclerview.setAdapter(adapter);
            adapter.setBannerData(periphery, dataList);
        } else {
            adapter.setBannerData(periphery, listData);
        }
        bindAdapterClicks();
    }

    @Override
    public void onBannerLoaded(FNRealBannerBean.ContentDTO bannerResponse) {
        // Render qing-she categories when available.
        FNRealBannerBean.ContentDTO.QingSheDTO qingshe = bannerResponse.getQingshe();
        // The first qingshe entry becomes the header image and the rest fill the horizontal type
        // row. With four entries, one goes to the image and three to the row; with one entry, the
        // row is not filled.
        if (qingshe != null && qingshe.getList() != null && qingshe.getList().size() > 0) {
            typeLinear.setVisibility(View.VISIBLE);
            List<FNRealBannerBean.ContentDTO.QingSheDTO.ListDTOXXXXXX> imageDTOList = qingshe.getList();
            GlideUtils.loadImage(this, typeImage, imageDTOList.get(0).getImageUrl());
            typeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // Saves the current label before switching; because init uses mode 100, an
                        // empty result goes through the normal empty handling rather than the
                        // preview restore.
                        pendingLabelIds = labelIds;
                        labelIds = imageDTOList.get(0).getParam();
                        init();
                    }
                }
            });
            if (imageDTOList.size() > 1) {
                showQingSheTypes(imageDTOList.subList(1, imageDTOList.size()));
            }
        } else {
            typeLinear.setVisibility(View.GONE);
        }
        // Parts data is stored even when no adapter exists, and initAdapter picks it up when the
        // list arrives.
        if (bannerResponse.getPeijian() != null && bannerResponse.getPeijian().getList() != null && bannerResponse.getPeijian().getList().size() > 0) {
            peijianList = bannerResponse.getPeijian().getList();
            if (adapter != null) {
                adapter.setPartsData(classId.equals("16"), peijianList);
            }
        }
    }

    @Override
    public HomeContract.SearchPresenter createPresenter() {
        return new HomeImpl.SearchImpl();
    }

    @Override
    public void showDetails(FNDetailsBean.ContentDTO detailsBean, String colorText) {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.hideDialog();
        }
        if (url.equals("/loadStyle")) {
            FNCustomizedEditActivity.startEditor(this, colorText, "", customizedData, detailsBean, "/loadStyle", 0, "");
        } else {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("params", colorText);
            bundle.putSerializable("COLOR_DATA", detailsBean);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showSearchTypes(List<FNSearchTypeBean.ContentDTO> contentData) {
        screenLayout.setData(contentData);
    }

    /**
     * Stops the dialog and both the refresh header and footer, because a result may end either a
     * pull-to-refresh or a load-more; the null check on refresh guards calls made while the view
     * is not bound.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.hideDialog();
        }
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * Base keys go in first, then extraParams, then filterParams, and putAll replaces equal keys,
     * so a sort_type inside filterParams would win over the sort button's value. Reads page, so
     * callers must set page before calling.
     */
    public final Map<String, String> buildRequestParams() {
        Map<String, String> params = OkFactoryUtils.newParams();
        params.put("language", "1");
        params.put("goodsclass_id", String.valueOf(classId));
        params.put("goodstype_id", String.valueOf(goodsTypeId));
        params.put("exchange", "");
        params.put("sort_type", String.valueOf(sortType));
        params.put("page", String.valueOf(page));
        params.put("key_word", String.valueOf(keyWord));
        params.put("commodity_label_ids", String.valueOf(labelIds));
        if (extraParams != null && extraParams.size() > 0) {
            params.putAll(extraParams);
        }
        if (filterParams != null && filterParams.size() > 0) {
            params.putAll(filterParams);
        }
        return params;
    }

    /**
     * The local adapter shadows the field of the same name, so the result list's adapter is
     * untouched. Row taps save the current label and load in preview mode, unlike the header
     * image.
     */
    public final void showQingSheTypes(List<FNRealBannerBean.ContentDTO.QingSheDTO.ListDTOXXXXXX> types) {
        typeView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FNSearchLightAdapter adapter = new FNSearchLightAdapter(this);
        typeView.setAdapter(adapter);
        adapter.setNewData(types);
        adapter.setOnItemClickListener(new OnItemClickListener<FNRealBannerBean.ContentDTO.QingSheDTO.ListDTOXXXXXX>() {
            @Override
            public void onItemClick(ViewHolder holder, FNRealBannerBean.ContentDTO.QingSheDTO.ListDTOXXXXXX data, int position) {
                if (FNCheckClickUtils.isValidClick()) {
                    pendingLabelIds = labelIds;
                    labelIds = data.getParam();
                    loadPage(300);
                }

            }
        });
    }

    /**
     * Must run after every adapter change, since the listener is stored on the adapter instance.
     */
    public final void bindAdapterClicks() {
        if (adapter != null) {
            adapter.setOnListClick(new FNSearchAdapter.OnListClick() {

                @Override
                public void onListItemClick(FNBrankBean.ContentDTO.DataDTO data, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // With /loadStyle, the edit extras are read on each tap. Details are
                        // requested only when both extras are present; otherwise the item opens
                        // like a normal tap.
                        if (url.equals("/loadStyle")) {
                            detailsData = (FNDetailsBean.ContentDTO) getIntent().getSerializableExtra(EXTRA_DETAILS_DATA);
                            customizedData = (FNCustomizedBean.ContentDTO) getIntent().getSerializableExtra(EXTRA_CUSTOMIZED_DATA);
                            if (detailsData != null && customizedData != null) {
                                if (loadingDialog != null && !isFinishing()) {
                                    loadingDialog.showDialog();
                                }
                                presenter.loadSearchPage(2, String.valueOf(data.getParam()));
                            } else {
                                openItem(data.getIsShow(), data.getAct(), data.getParam());
                            }
                        } else if (!AppStringUtils.isEmpty(url) && FNIdUtils.STATUS_COMPLETED.equals(data.getAct())) {
                            if (loadingDialog != null && !isFinishing()) {
                                loadingDialog.showDialog();
                            }
                            presenter.loadSearchPage(2, String.valueOf(data.getParam()));
                        } else {
                            openItem(data.getIsShow(), data.getAct(), data.getParam());
                        }
                    }
                }

                @Override
                public void onPartsItemClick(FNRealBannerBean.ContentDTO.PeiJianDTO.ListDTOXXXXXXX data, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNStartUtils.openDetailsByType(FNSearchListActivity.this, data.getAct(), data.getParam());
                    }
                }

            });
        }
    }

    /**
     * isShow 1 opens the details screen for the param; any other value hands act and param to the
     * type-based opener.
     */
    public final void openItem(int isShow, Integer id, int param) {
        if (isShow == 1) {
            FNDetailsActivity.start(this, 1, String.valueOf(param));
        } else {
            FNStartUtils.openDetailsByType(FNSearchListActivity.this, id, String.valueOf(param));
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        dismissLoading();
        if (loadMode == 300) {
            // Empty preview: reset labelIds to pending value and only show toast
            labelIds = pendingLabelIds;
            showToast(getString(R.string.empty_message));
        } else {
            // With filters active, the current list stays visible: a first load only shows a
            // toast, and a load-more marks the end of data.
            if (filterParams != null && filterParams.size() > 0) {
                emptyLayout.showContent();
                if (loadMode == 100) {
                    showToast(getString(R.string.empty_message));
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                // No filters selected: show the empty view
                if (loadMode == 100) {
                    emptyLayout.showEmpty();
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        dismissLoading();
        // The error view is shown only for a first load or a preview. A failed load-more just
        // stops the refresh footer and steps page back so the same page is requested again.
        if (loadMode == 100 || loadMode == 300) {
            emptyLayout.setErrorText(msg);
            // Retry restarts from page 1 in mode 100, even when the failed load was a preview.
            emptyLayout.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        emptyLayout.showLoading();
                        init();
                    }
                }
            });
            emptyLayout.showError();
        } else {
            // Example: a failed request for page 3 leaves page at 2, and the next load-more asks
            // for page 3 again.
            page -= 1;
        }
    }

    /**
     * Plain keyword launch with no class, type, periphery, url or extra params.
     */
    public static void start(Context context, String title, String keyword) {
        startWithParams(context, title, keyword, "", "", null);
    }

    public static void startWithParams(Context context, String title, String keyword, String classId, String typeId, Map<String, String> extraParams) {
        startWithPeriphery(context, title, keyword, classId, typeId, false, extraParams);
    }

    /**
     * Each helper fills the next one's extra arguments with defaults, and all of them end in
     * launch.
     */
    public static void startWithPeriphery(Context context, String title, String keyword, String classId, String typeId, boolean periphery, Map<String, String> extraParams) {
        launch(context, title, keyword, classId, typeId, periphery, "", "", extraParams);
    }

    /**
     * Starts the screen without waiting for a result. When cameraUrl and type are empty, as they
     * are from start, taps open items directly and the qingshe call is skipped.
     */
    public static void launch(Context context, String title, String keyword, String classId, String typeId, boolean periphery, String cameraUrl,
                               String type, Map<String, String> extraParams) {
        Intent intent = new Intent(context, FNSearchListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_NAME, keyword);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        intent.putExtra(EXTRA_PERIPHERY, periphery);
        intent.putExtra(EXTRA_CAMERA_URL, cameraUrl);
        intent.putExtra(EXTRA_TYPE, type);
        // The map is passed as Serializable, so callers must supply a serializable map or null;
        // initData casts it back.
        intent.putExtra(EXTRA_MAP, (Serializable) extraParams);
        context.startActivity(intent);
    }

    /**
     * Returns the intent instead of starting it, for callers that want the result showDetails
     * sets. Without details data, the /loadStyle branch falls back to openItem.
     */
    public static Intent createIntent(Context context, String title, String keyword, String classId, String typeId, String cameraUrl) {
        return createIntentWithData(context, title, keyword, classId, typeId, cameraUrl, null, null);
    }

    /**
     * Always sets periphery to false, type to empty and no extra map, so these screens never load
     * recommended goods or the qingshe data.
     */
    public static Intent createIntentWithData(Context context, String title, String keyword, String classId, String typeId, String cameraUrl, FNDetailsBean.ContentDTO detailsData, FNCustomizedBean.ContentDTO customizedData) {
        Intent intent = new Intent(context, FNSearchListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_NAME, keyword);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        intent.putExtra(EXTRA_PERIPHERY, false);
        intent.putExtra(EXTRA_CAMERA_URL, cameraUrl);
        intent.putExtra(EXTRA_TYPE, "");
        intent.putExtra(EXTRA_MAP, (Serializable) null);
        intent.putExtra(EXTRA_DETAILS_DATA, detailsData);
        intent.putExtra(EXTRA_CUSTOMIZED_DATA, customizedData);
        return intent;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more sets mode 200 so onBrandListLoaded appends instead of rebuilding. The page number
        // is bumped before the params are built because buildRequestParams reads it. An empty
        // page leaves page advanced.
        loadMode = 200;
        page += 1;
        presenter.searchWithParams(buildRequestParams());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        init();
    }

}
