/*
 * Shows a pull-to-refresh list of brand items with a banner header, fed by a presenter that
 * reports results back through the IBrandView callbacks. A first-page load, from lazyLoad or a
 * pull-down, resets page and loadMode and asks for both the banner and page 1 of the goods. A
 * load-more asks only for the next page of goods. The page and loadMode fields, plus two flags
 * that record whether any data has arrived, decide whether results replace or extend the adapter
 * and which error view appears. Banner and item clicks go to detail, web, list or search screens,
 * chosen by an action code.
 */
package com.mivavio.flowernine.brank.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.widget.roundcorners.RoundRelativeLayout;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.TitleBarItem;
import com.android.widget.utils.logger.KLog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.EventIndexMessage;
import com.common.module.view.screen.FNScreenView;
import com.data.module.FNUrlConfig;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.brank.FNBrankBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.mvp.BaseMvpFragment;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.brank.activity.FNShowListActivity;
import com.mivavio.flowernine.brank.adapter.FNBrandAdapter;
import com.mivavio.flowernine.brank.presenter.BrandContract;
import com.mivavio.flowernine.brank.presenter.BrandImpl;
import com.mivavio.flowernine.brank.presenter.I.IBrandView;
import com.mivavio.flowernine.home.activity.FNSearchActivity;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.activity.details.FNDetailsActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.util.FNStartUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class FNBrandShowFragment extends BaseMvpFragment<BrandContract.BrankListPresenter>
    implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener,
    IBrandView {

  @BindView(R.id.titleBar)
  public ColorTitleBar mTitlebar;

  @BindView(R.id.recycler_view)
  public RecyclerView mRecyclerview;
  @BindView(R.id.searchRelative)
  public RoundRelativeLayout searchRelative;
  @BindView(R.id.screenRelative)
  public RelativeLayout screenRelative;
  @BindView(R.id.screenLayout)
  public FNScreenView screenLayout;

  @BindView(R.id.refresh)
  public SmartRefreshLayout refresh;

  /**
   * Built in initViews around the refresh container, so it is null until then.
   */
  public EmptyLayout emptyLayout;
  /**
   * One-based page number sent with each goods request: reset by requestFirstPage, raised by
   * onLoadMore and lowered again when a load-more fails.
   */
  public int page = 1;// 默认请求页数
  // 100: 刷新首页, 200: 加载更多
  public int loadMode = 100;


  @Override
  public int getLayoutId() {
    return R.layout.fragment_brand_show;
  }

  @Override
  public void initViews() {
    super.initViews();
    emptyLayout = new EmptyLayout(getContext(), refresh);
    // The loading view stays until showBrandList calls showContent or an error handler swaps it.
    emptyLayout.showLoading();
    refresh.setEnableRefresh(true);
    refresh.setEnableLoadMore(true);
    refresh.setOnRefreshListener(this);
    refresh.setOnLoadMoreListener(this);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    requestFirstPage();
  }


  @Override
  public void initTitleBar() {
    super.initTitleBar();
    TitleBarItem leftItem = new TitleBarItem(
        ContextCompat.getDrawable(getContext(),
            R.drawable.icon_titlebar_mine_logo));
    mTitlebar.setLeftItem(leftItem);
    TitleBarItem rightItem = new TitleBarItem(
        ContextCompat.getDrawable(getContext(),
            R.drawable.fn_mine_shopping_bar));
    mTitlebar.setRightItem(rightItem);
    TitleBarItem name_item = new TitleBarItem(
        ContextCompat.getDrawable(getContext(),
            R.drawable.icon_titlebar_app_name));
    // A blank text item goes in first, followed by the logo item.
    mTitlebar.setCenterItems(new TitleBarItem(""), name_item);

    mTitlebar.setOnItemClickListener((titleBar, itemId) -> {
      // Every title bar click hides the screening panel before acting on the item.
      screenLayout.setHideView();
      if (itemId == R.id.right_layout) {
        EventBusUtil.sendEvent(new EventIndexMessage(3));
      } else if (itemId == R.id.left_layout) {
        // The callback is empty, so a successful login leads to no further action here.
        FNLoginUtils.requireLoginWithOption(getContext(), true, () -> {
        });
      }
    });

    // Both views share onClick, which branches on the view id.
    screenRelative.setOnClickListener(this::onClick);
    searchRelative.setOnClickListener(this::onClick);

  }


  @Override
  public void lazyLoad() {
    super.lazyLoad();
    requestFirstPage();
  }

  @Override
  public BrandContract.BrankListPresenter createPresenter() {
    return new BrandImpl.BrankListImpl();
  }

  /**
   * The retry listener in showErrorCode uses these static helpers to reach the fragment.
   */
  public static EmptyLayout getEmptyLayout(FNBrandShowFragment fnBrandListFragment) {
    return fnBrandListFragment.emptyLayout;
  }

  public static void retryFirstPage(FNBrandShowFragment fnBrandListFragment) {
    fnBrandListFragment.requestFirstPage();
  }

  public final void finishRefreshing() {
    // The view fields are set to null when the binding is cleared, so a late presenter callback
    // returns here.
    if (refresh == null) {
      return;
    }

    // Both are ended because the caller does not know which animation is running.
    refresh.finishRefresh();
    refresh.finishLoadMore();
  }

  public List<FNBrankBean.ContentDTO.DataDTO> brandList;
  public List<FNRealBannerBean.ContentDTO.Show1DTO.ListDTOXXX> bannerList;
  /**
   * Nothing here ever sets these flags back to false, so once any data has arrived the full-page
   * error and empty views are no longer shown.
   */
  public boolean hasBannerData = false;
  public boolean hasBrandData = false; // 标记两个数据是否都到达

  @Override
  public void onBannerLoaded(FNRealBannerBean.ContentDTO content) {
    // banner单独请求
    FNRealBannerBean.ContentDTO.Show1DTO show1DTO = content.getShow1();
    // A missing or empty banner list changes nothing and keeps any earlier bannerList.
    if (show1DTO != null && show1DTO.getList() != null && show1DTO.getList().size() > 0) {
      KLog.log(show1DTO.getList().size());
      bannerList = show1DTO.getList();
      hasBannerData = true;
      // The adapter is rebuilt with the held brandList, which is still null if the goods have not
      // arrived, so either response may come first.
      showBrandList(brandList);
    }
  }

  public final void requestFirstPage() {
    // Clears a no-more-data state left by onLoadError so that load-more works again.
    refresh.setNoMoreData(false);
    loadMode = 100;
    page = 1;
    presenter.loadBanner("show1");
    // Goods are requested 18 per page.
    presenter.loadGoods(18, page);
  }

  public final void showBrandList(List<FNBrankBean.ContentDTO.DataDTO> brandList) {
    // Stored before the view check so that a later banner arrival can still redraw it.
    this.brandList = brandList;
    if (mRecyclerview == null) {
      return;
    }
    emptyLayout.showContent();
    // A new layout manager and adapter are made on every call, so any pages appended earlier are
    // dropped.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerview.setLayoutManager(layoutManager);
    adapter = new FNBrandAdapter(
        getContext());
    mRecyclerview.setAdapter(adapter);
    adapter.setProducts(this.brandList);
    adapter.setBannerData(bannerList);
    bindAdapterClicks();
  }

  public FNBrandAdapter adapter;

  /**
   * 品牌列表加载完成时调用
   */
  @Override
  public void onBrandListLoaded(List<FNBrankBean.ContentDTO.DataDTO> contentDtos) {
    finishRefreshing();
    // Example: after a pull-down loadMode is 100 and the list is replaced; after onLoadMore it is
    // 200 and the page is appended.
    hasBrandData = true;
    if (loadMode == 100) {
      showBrandList(contentDtos);
    } else {// 追加
      appendBrandList(contentDtos);
    }
  }

  /**
   * 追加
   *
   * @param entityList 追加的数据
   */
  public final void appendBrandList(List<FNBrankBean.ContentDTO.DataDTO> entityList) {
    // If the first page was never shown there is no adapter, and the appended data is dropped.
    if (adapter != null) {
      adapter.updateProducts(entityList, true);
      bindAdapterClicks();
    }
  }

  public final void bindAdapterClicks() {
    if (adapter != null) {
      // The listener is set through a static method on the adapter class, so each call replaces
      // the single listener held there.
      FNBrandAdapter.setOnBrandClickListener(new FNBrandAdapter.OnBrandClick() {
        @Override
        public void onProductClick(FNBrankBean.ContentDTO.DataDTO banner, int position) {
          // The click is handled only when FNCheckClickUtils.isValidClick() returns true.
          if (FNCheckClickUtils.isValidClick()) {
            handleBrandClick(FNBrandShowFragment.this, banner.getIsShow(), banner.getAct(), banner.getParam());
          }
        }

        @Override
        public void onBannerClick(int position) {
          if (FNCheckClickUtils.isValidClick()) {
            handleBannerClick(FNBrandShowFragment.this, position);
          }
        }
      });
    }
  }


  public static void handleBannerClick(FNBrandShowFragment fragment, int position) {
    fragment.openBanner(position);
  }


  public static void handleBrandClick(FNBrandShowFragment fragment, int isShow, Integer act, int param) {
    fragment.openBrandDetail(isShow, act, param);
  }

  public final void openBanner(int position) {
    // Only an empty list is guarded; position is used as it comes from the adapter.
    if (bannerList != null && bannerList.size() > 0) {
      FNRealBannerBean.ContentDTO.Show1DTO.ListDTOXXX bannerBean = bannerList
          .get(position);
      KLog.log(bannerBean.getAct());
      KLog.log(bannerBean.getParam());
      // Act 5 opens the show list, 6 opens param as a web page, and 9 turns param into search
      // filters; 2, 4, 7 and any other value do nothing.
      switch (bannerBean.getAct()) {
        case 2:
          break;
        case 4:
          break;
        case 5: {
          FNShowListActivity.start(getContext());
        }
        break;
        case 6: {
          if (!AppStringUtils.isEmpty(bannerBean.getParam())) {
            // The param is passed through FNUrlConfig.buildTimedUrl, and the banner title becomes
            // the page title.
            String httpUrl = FNUrlConfig.buildTimedUrl(bannerBean.getParam());
            FNWebviewActivity.openUrlWithTitle(getContext(),
                httpUrl,
                bannerBean.getTitle());
          } else {
            showToast(getString(R.string.empty_message));
          }
        }
        break;
        case 7:
          break;
        case 9:
          if (!AppStringUtils.isEmpty(bannerBean.getParam())) {
            // Example: "a=1&b" splits into "a=1" and "b", giving a=1 and b mapped to an empty
            // string; for "a=1=2" only "1" is kept.
            String[] ret = bannerBean.getParam().split("\\&");
            // 获得筛选参数条件
            if (ret != null && ret.length > 0) {
              Map<String, String> newMap = OkFactoryUtils.newParams();
              // 遍历所有key 和 value值
              for (String item : ret) {
                String[] tempRet = item.split("\\=");
                if (tempRet != null && tempRet.length > 0) {
                  // A repeated key overwrites the earlier value.
                  newMap.put(tempRet[0], tempRet.length > 1 ? tempRet[1] : "");
                }
              }
              if (newMap.size() > 0) {
                // The banner title and the parsed map are passed, with the three other arguments
                // left empty.
                FNSearchListActivity.startWithParams(getContext(),
                    bannerBean.getTitle(),
                    "",
                    "",
                    "",
                    newMap);
              }
            }
          }

          break;
      }
    }
  }


  public final void openBrandDetail(int isShow, Integer act, int param) {
    // When isShow is 1 the details screen opens with type 1; any other value passes act to
    // FNStartUtils instead.
    if (isShow == 1) {
      FNDetailsActivity.start(getContext(),
          1, String.valueOf(param));
    } else {
      FNStartUtils.openDetailsByType(getActivity(), act, String.valueOf(param));
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.searchRelative:
        screenLayout.setHideView();
        if (FNCheckClickUtils.isValidClick()) {
          FNSearchActivity.start(getContext());
        }
        break;
      case R.id.screenRelative:
        // The panel is opened only while its inflated view is GONE, so a click while it is showing
        // does nothing.
        if (screenLayout.getInflate().getVisibility() == View.GONE) {
          screenLayout.setHideView(false);
        }
        break;
    }
  }


  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Example: on page 3 this requests page 4; if that fails, showErrorCode sets the page back to
    // 3 so that the next pull retries page 4.
    loadMode = 200;
    page++;
    presenter.loadGoods(18, page);
  }


  @Override
  public void showErrorCode(String errorMsg, int errorCode) {
    super.showErrorCode(errorMsg, errorCode);
    finishRefreshing();
    if (loadMode == 200) {
      page--;
    }
    // The full-page error view appears only for a failed first-page load before any data has
    // arrived; in other cases only the animations stop.
    if (!hasBannerData && !hasBrandData && loadMode == 100) {
      emptyLayout.setErrorMessage(errorMsg);
      emptyLayout.setOnRetryClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FNCheckClickUtils.isValidClick()) {
                // The retry shows the loading view and then requests both the banner and the first
                // page again.
                getEmptyLayout(FNBrandShowFragment.this).showLoading();
                retryFirstPage(FNBrandShowFragment.this);
              }
            }
          });
      emptyLayout.showError();
    }
  }

  @Override
  public void onLoadError() {
    super.onLoadError();
    finishRefreshing();
    // With no data the empty view is shown; otherwise a failed load-more locks further loading
    // until requestFirstPage clears the flag.
    if (!hasBannerData && !hasBrandData) {
    emptyLayout.showEmpty();
    }else{
      if (loadMode != 100) {
        refresh.finishLoadMoreWithNoMoreData();
      }
    }
  }
}
