/*
 * Drives a screen of feed sections. It binds the layout's views, asks a RealTimeContract presenter
 * for banner, quick-access, ranking, scene, exclusive, design-experience and material data, and
 * renders each callback into its own list or banner. Paging runs on two refresh layouts: the
 * vertical one pages design or material data through dataPage and loadMorePage, with pageSize as a
 * replace-or-append mode flag, and the horizontal one pages exclusive items through enrollPage and
 * enrollPageSize in the same way. Clicks that lead to the customization editor first set the
 * shared fields customEditMode, selectedIconBean, selectedType, selectedTag and pendingAction and
 * then call presenter.loadPage; onDetailsLoaded and showCustomized read those fields to choose the
 * next screen. One shared video view is moved between design list items and auto-played once
 * scrolling settles, and a chat listener keeps an unread count in the app cache for the badge.
 */
package com.mivavio.flowernine.realtime.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.ScreenUtils;
import com.android.widget.utils.TitleBarItem;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.common.module.base.DifApplication;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.RuntimeRationale;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.EventIndexMessage;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.common.module.util.glide.GlideEngine;
import com.common.module.util.glide.GlideUtils;
import com.common.module.view.card.CornersShadowLayout;
import com.common.module.view.dialog.FNPhotoDialog;
import com.common.module.view.realtime.FNHomeTypeBean;
import com.common.module.view.screen.FNScreenBean;
import com.common.module.view.scroll.RecyclerScrollView;
import com.data.module.FNUrlConfig;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.home.details.FNDetailsBean;
import com.data.module.bean.home.details.FNOrdinaryDetailsBean;
import com.data.module.bean.home.graffiti.FNEditIconBean;
import com.data.module.bean.realtime.FNDesignExperienceBean;
import com.data.module.bean.realtime.FNDesignExperienceEntity;
import com.data.module.bean.realtime.FNExclusiveSceneBean;
import com.data.module.bean.realtime.FNRealBannerBean;
import com.data.module.bean.realtime.FNRealExclusiveBean;
import com.data.module.bean.realtime.FNRealMaterialBean;
import com.data.module.bean.realtime.FNRealRankingBean;
import com.data.module.mvp.BaseMvpFragment;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.home.activity.FNHomelistDetailsActivity;
import com.mivavio.flowernine.home.activity.FNSearchActivity;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.activity.details.FNCustomizedEditActivity;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiDetailsActivity;
import com.mivavio.flowernine.home.adapter.details.FNEditIconTitleAdapter;
import com.mivavio.flowernine.mine.activity.FNChatActivity;
import com.mivavio.flowernine.realtime.activity.FNExclusivePosterActivity;
import com.mivavio.flowernine.realtime.activity.FNMaterialCollectionActivity;
import com.mivavio.flowernine.realtime.activity.FNRankingActivity;
import com.mivavio.flowernine.realtime.adapter.FNRealDesignAdapter;
import com.mivavio.flowernine.realtime.adapter.FNRealExclusiveAdapter;
import com.mivavio.flowernine.realtime.adapter.FNRealExclusiveSceneAdapter;
import com.mivavio.flowernine.realtime.adapter.FNRealGridViewAdapter;
import com.mivavio.flowernine.realtime.adapter.FNRealIconContentAdapter;
import com.mivavio.flowernine.realtime.adapter.FNRealLinearListAdapter;
import com.mivavio.flowernine.realtime.adapter.FNRealPopularityAdapter;
import com.mivavio.flowernine.realtime.adapter.FNRealRankingAdapter;
import com.mivavio.flowernine.realtime.presenter.I.IRealTimeView;
import com.mivavio.flowernine.realtime.presenter.RealTimeContract;
import com.mivavio.flowernine.realtime.presenter.RealTimeImpl;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.util.FNStartUtils;
import com.mivavio.flowernine.util.videoUtil.SeamlessPlayHelper;
import com.mivavio.flowernine.util.videoUtil.controller.SeamlessController;
import com.mivavio.flowernine.util.videoUtil.videoview.CacheIjkVideoView;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时设计
 */
public class FNRealTimeInfoFragment extends BaseMvpFragment<RealTimeContract.RealTimePresenter> implements IRealTimeView, OnLoadMoreListener {

    /**
     * Modal spinner that is shown before each presenter.loadPage or loadByKeyword request. It is
     * dismissed by whichever callback ends that flow: onDetailsLoaded, showCustomized,
     * showOrdinaryDetails, showEditIcons or hideLoading.
     */
    public FlowerLoadingDialog loadingDialog;
    @BindView(R.id.login)
    public CornersShadowLayout mLoginLayout;
    @BindView(R.id.sceneRecyclerview)
    public RecyclerView sceneRecyclerview;
    @BindView(R.id.rankingRecyclerview)
    public RecyclerView rankingRecyclerview;
    @BindView(R.id.popularityLayout)
    public RecyclerView popularityLayout;
    @BindView(R.id.parentRelative)
    public RelativeLayout parentRelative;
    @BindView(R.id.exclusizeParentRelative)
    public RelativeLayout exclusizeParentRelative;
    @BindView(R.id.rankingLinearParent)
    public LinearLayout rankingLinearParent;
    @BindView(R.id.rankingDetailsLinear)
    public LinearLayout rankingDetailsLinear;
    @BindView(R.id.sceneLinearParent)
    public LinearLayout sceneLinearParent;
    @BindView(R.id.countNumber)
    public TextView countNumber;
    @BindView(R.id.createText)
    public TextView createText;
    /**
     * Created only once, in showBanner, and reused when banner data arrives again. The design,
     * material and exclusive adapters are instead rebuilt on every replace-mode load.
     */
    public FNRealPopularityAdapter popularityAdapter;
    public FNRealDesignAdapter designAdapter;
    public FNRealLinearListAdapter linearListAdapter;
    public LinearLayoutManager designLayoutManager;
    /**
     * Comes from the SeamlessPlayHelper singleton in initVideoPlayer, so it is one view shared
     * across the app rather than owned by this fragment. autoPlayVisibleVideo re-parents it into
     * whichever design row should play.
     */
    public CacheIjkVideoView videoView;
    /**
     * When true, the next onPause leaves the video playing and clears the flag, so its effect
     * lasts for exactly one pause.
     */
    public boolean skipNextPause;
    public SeamlessController videoController;
    public EmptyLayout emptyLayout;
    public FNRealExclusiveAdapter exclusiveAdapter;
    @BindView(R.id.popularityText)
    public TextView popularityText;
    public FNPhotoDialog photoDialog;
    /**
     * Number of design-list child views that autoPlayVisibleVideo scans. It stays 0 until
     * handleScrollState(2) computes it, so no video is auto-played before the first scroll or
     * touch.
     */
    public int visibleItemCount;
    public FNDetailsBean.ContentDTO detailsBean;
    public FNEditIconTitleAdapter iconTitleAdapter;
    /**
     * Icon chosen before opening the editor. It is set together with customEditMode just before
     * loadPage(2, ...) and passed to FNCustomizedEditActivity.launchActivity when the details
     * arrive.
     */
    public FNEditIconBean.ContentDTO selectedIconBean;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Cached once showCustomized stores it. After that, onDetailsLoaded can open the editor at
     * once instead of issuing another loadByType request.
     */
    public FNCustomizedBean.ContentDTO customizedBean;
    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.gridView)
    public RecyclerView mGridView;
    @BindView(R.id.iconTitleView)
    public RecyclerView iconTitleView;
    @BindView(R.id.iconContentView)
    public RecyclerView iconContentView;
    @BindView(R.id.designView)
    public RecyclerView designView;
    @BindView(R.id.materialView)
    public RecyclerView materialView;
    @BindView(R.id.exclusiveRecyclerview)
    public RecyclerView exclusiveRecyclerview;
    /**
     * Kept so that a banner click position maps back to its item: page i of the banner shows
     * enrollList.get(i).getImageUrl().
     */
    public List<FNRealBannerBean.ContentDTO.EnrollDTO.ListDTOXXXXX> enrollList;
    @BindView(R.id.guidebanner)
    public ConvenientBanner mGuideBanner;
    @BindView(R.id.lineIndicator)
    public LinearLayout mLineIndicator;
    @BindView(R.id.mScrollview)
    public RecyclerScrollView mScrollview;
    public List<FNScreenBean> screenList;
    public List<FNHomeTypeBean.ContentDTO> gridTypeList;
    /**
     * One ImageView per banner page, rebuilt by setupIndicators and recoloured by updateIndicator.
     * It stays null when the banner has fewer than two pages.
     */
    public ImageView[] indicatorViews;
    public int selectedDotRes = R.drawable.dots_shape_black;
    public int unselectedDotRes = R.drawable.dots_shape_cbcbcb;
    /**
     * Read only by setupIndicators to pick the first highlighted bar; updateIndicator never writes
     * it.
     */
    public int currentPage = 0;
    public List<FNRealBannerBean.ContentDTO.Index1DTO.ListDTO> popularityList;
    /**
     * hasPopularity, hasData and hasGrid record that some section is already on screen. While any
     * of them is true, onLoadError and showErrorCode leave that content visible instead of
     * replacing it with the empty or error page.
     */
    public boolean hasPopularity = false;
    public boolean hasData = false;
    public boolean hasGrid = false;
    /**
     * True when the pending details load should open FNCustomizedEditActivity.launchActivity with
     * selectedIconBean; false for the style, crop and enroll flows, which use startEditor or the
     * search list.
     */
    public boolean customEditMode = false;
    /**
     * Holds "" for icon-driven edits, "/loadStyle" when the photo dialog's style option was
     * chosen, or a cropped image path set in onActivityResult. The non-style values are handed to
     * startEditor as its action argument.
     */
    public String pendingAction = "";
    public int selectedType = 0;
    public String selectedTag = "";
    @BindView(R.id.refreshLayout)
    public SmartRefreshHorizontal refreshLayout;
    /**
     * dataPage counts pages fetched through presenter.loadMore; loadMorePage counts pages fetched
     * through presenter.loadSection after the showErrorCode fallback.
     */
    public int dataPage = 1, loadMorePage = 1;
    public boolean firstPage = true;
    /**
     * Read by onDesignData and onMaterialData to choose replace or append, and by onLoadError and
     * showErrorCode to tell a first-page failure from a load-more failure.
     */
    public int pageSize = 100;
    /**
     * Never reassigned here. The banner-time loadByType passes it as is, while the retries in
     * onDetailsLoaded pass its negation, which keeps the two kinds of customized request apart.
     */
    public boolean needsVerify = true;
    public String cameraParam = "";
    public String cameraTitle = "";
    /**
     * Camera section from the latest banner response. The first list entry's param is the goods
     * parameter used by every camera, style and crop flow, and each of them checks that the list
     * is non-empty before reading it.
     */
    public FNRealBannerBean.ContentDTO.CameraDTO cameraInfo;
    /**
     * Design-list position whose row currently hosts the video, or -1 when none has been started.
     */
    public int playingPosition = -1;
    /**
     * Running unread total, mirrored as a string under the cache key FN_CHAT_COUNT so that
     * refreshChatBadge can read it back.
     */
    public int chatCount = 0;
    /**
     * Same replace-or-append scheme as pageSize but for the exclusive list: 100 means replace with
     * the first page, 200 means append. enrollPage is the last requested page.
     */
    public int enrollPageSize = 100, enrollPage = 1;
    /**
     * Captured when the fragment becomes hidden so that onVisibleChanged(true) resumes only a
     * video that was actually playing.
     */
    public boolean wasPlayingBeforePause = false;
    /**
     * All three are requested together whenever any one of them is missing.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Both lists are cleared and rebuilt on every checkPermissionsAndPick call.
     */
    public List<String> deniedPermissions = new ArrayList<>();
    public List<String> rationalePermissions = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult to pick out the result of this fragment's request.
     */
    public final int permissionRequestCode = 20000;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_time_info;
    }

    @Override
    public void initView() {
        super.initView();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        initVideoPlayer();
        loadingDialog = new FlowerLoadingDialog(getContext());
        // Wraps the vertical refresh layout so that its loading, empty, error and success states
        // replace the content until the first data callback calls showSuccess.
        emptyLayout = new EmptyLayout(getActivity(), refresh);
        emptyLayout.showLoading();
        // The vertical layout only pages downward, and this fragment's onLoadMore handles it. The
        // horizontal refreshLayout gets its own listener in setupLoadMore, which runs only for
        // logged-in users.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        refresh.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Page counters are reset before the first-page request, so a showErrorCode rollback starts from 1.
     */
    @Override
    public void initData() {
        super.initData();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Sets the login label and chat badge before any request, so the header is correct even if
        // every load fails.
        refreshLoginState();
        presenter.bindLifecycle(this);
        presenter.unbindLifecycle(this);
        dataPage = 1;
        loadMorePage = 1;
        // Requests the first list page; onLoadMore continues from this page, or from loadSection
        // after a showErrorCode fallback.
        presenter.loadMore(1);
        presenter.loadRealTimeData();
        presenter.refresh();
        // Starts the exclusive-list paging for logged-in users, or hides that section otherwise.
        setupLoadMore();
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        hideLoading();
        if (hasGrid || hasPopularity || hasData) {
            if (pageSize != 100) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        TitleBarItem item = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_mine_logo));
        mTitlebar.addLeftItem(item);
        TitleBarItem item1 = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_search));
        mTitlebar.addRightItem(item1);
        TitleBarItem item2 = new TitleBarItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_titlebar_app_name));
        mTitlebar.setCenterItems(new TitleBarItem(""), item2);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int position) {
                // The position argument is compared with layout view ids, not list indices.
                if (position == R.id.right_layout) {
                    FNSearchActivity.start(getContext());
                } else if (position == R.id.left_layout) {
                    // The login callback is empty, so the only effect of the left item is the
                    // login prompt that FNLoginUtils may show.
                    FNLoginUtils.requireLoginWithOption(getContext(), true, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                        }
                    });
                }
            }
        });
        // Debounces scrolling: every scroll event cancels and restarts the 100 ms scrollTimer, so
        // handleScrollState(1), which starts auto-play, runs only after 100 ms pass with no
        // further scroll events.
        mScrollview.setOnScrollChanged(new RecyclerScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // While a finger is down, scroll events are ignored; onTouch has already cancelled
                // the timer and will restart it on release.
                if (isTouching) {
                    return;
                }
                scrollTimer.cancel();
                if (scrollState != 2) {
                    // 处于手动滑动中
                    handleScrollState(2);
                }
                scrollTimer.start();
            }

            // On release the timer starts, so a plain lift without fling reports "stopped" 100 ms
            // later; during a fling, onScroll keeps restarting it.
            @Override
            public void onTouch(boolean touch) {
                isTouching = touch;
                if (touch) {
                    scrollTimer.cancel();
                    // 处于手动滑动中
                    handleScrollState(2);
                } else {
                    scrollTimer.start();
                }
            }
        });

        // 注册聊天监听
        if (chatMessageListener != null) {
            // Removing the old listener before creating a new one keeps repeated initListener
            // calls from stacking listeners on the ChatClient singleton.
            ChatClient.getInstance().getChat().removeMessageListener(chatMessageListener);
        }
        chatMessageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<Message> list) {//收到消息
                // Messages are counted only while no FNChatActivity instance exists, so messages
                // read in the open chat screen never raise the badge.
                if (FNChatActivity.instance == null) {
                    if (list != null && list.size() > 0) {
                        chatCount = chatCount + list.size();
                        // Example: a count of 3 plus a batch of 2 stores "5", which
                        // refreshChatBadge then shows.
                        DifApplication.cacheUtil.putString("FN_CHAT_COUNT", String.valueOf(chatCount));
                        refreshChatBadge();
                    }
                    KLog.debug("onMessage-" + list.size());
                }
            }

            @Override
            public void onCmdMessage(List<Message> list) {//收到透传消息
            }

            @Override
            public void onMessageSent() {//消息发送状态
            }

            @Override
            public void onMessageStatusUpdate() {
            }
        };
        ChatClient.getInstance().getChat().addMessageListener(chatMessageListener);
    }

    /**
     * Held so that onDestroy and the next initListener can unregister exactly this listener.
     */
    private ChatManager.MessageListener chatMessageListener;

    /**
     * Builds one bar per banner image, highlighting index currentPage. Called only when there are
     * at least two images.
     */
    public final void setupIndicators(Context context, List<String> stringList) {
        indicatorViews = new ImageView[stringList.size()];
        mLineIndicator.setVisibility(View.VISIBLE);
        mLineIndicator.removeAllViews();
        for (int i = 0; i < stringList.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = ScreenUtils.dip2px(context, 2);
            // Bars are 2dp tall and narrow when there are many pages: 6 images give six 10dp bars,
            // 3 images give three 20dp bars.
            params.width = ScreenUtils.dip2px(context, stringList.size() > 5 ? 10 : 20);
            params.setMargins(ScreenUtils.dip2px(context, 0) / 2, 0, ScreenUtils.dip2px(context, 0) / 2, 0);
            imageView.setLayoutParams(params);
            if (i == currentPage) {
                imageView.setImageResource(selectedDotRes);
            } else {
                imageView.setImageResource(unselectedDotRes);
            }
            indicatorViews[i] = imageView;
            mLineIndicator.addView(imageView);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public RealTimeContract.RealTimePresenter createPresenter() {
        // A new RealTimeImpl.RealImpl is created for each fragment instance; every request in this
        // class goes through it.
        return new RealTimeImpl.RealImpl();
    }

    @Override
    public void showBanner(FNRealBannerBean.ContentDTO banner) {
        hideLoading();
        emptyLayout.showSuccess();
        FNRealBannerBean.ContentDTO.Index1DTO index1 = banner.getIndex1();
        FNRealBannerBean.ContentDTO.EnrollDTO enroll = banner.getEnroll();
        cameraInfo = banner.getCamera();
        // Only the first camera entry is used. Its param starts a customized load right away, so
        // customizedBean may already be cached when the user later taps a camera-driven flow.
        if (cameraInfo != null && cameraInfo.getList() != null && cameraInfo.getList().size() > 0) {
            cameraParam = cameraInfo.getList().get(0).getParam();
            cameraTitle = cameraInfo.getList().get(0).getParam();
            presenter.loadByType(cameraParam, needsVerify);
        }
        List<String> stringList = new ArrayList<>();
        // enrollList is replaced only when the response has entries; an empty response leaves the
        // previous list in place while the banner is hidden.
        if (enroll != null && enroll.getList() != null && enroll.getList().size() > 0) {
            enrollList = enroll.getList();
            for (FNRealBannerBean.ContentDTO.EnrollDTO.ListDTOXXXXX listDTO : enrollList) {
                stringList.add(listDTO.getImageUrl());
            }
        }
        // An empty list hides the banner container instead of showing an empty carousel.
        showGuideBanner(stringList);
        if (index1 != null) {
            popularityList = index1.getList();
            if (popularityList != null && popularityList.size() > 0) {
                hasPopularity = true;
                popularityText.setText(index1.getTitle1());
                // Layout manager and adapter are set up once; later banner responses only swap the
                // data and click listener.
                if (popularityAdapter == null) {
                    popularityLayout.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    popularityAdapter = new FNRealPopularityAdapter(getActivity());
                    popularityLayout.setAdapter(popularityAdapter);
                }
                popularityAdapter.setNewData(popularityList);
                popularityAdapter.setOnItemClickListener(new OnItemClickListener<FNRealBannerBean.ContentDTO.Index1DTO.ListDTO>() {
                    @Override
                    public void onItemClick(ViewHolder holder, FNRealBannerBean.ContentDTO.Index1DTO.ListDTO listDTO, int position) {
                        if (FNCheckClickUtils.isValidClick()) {
                            // Act 8 opens the editor after login with a blank icon bean. Other act
                            // values go straight to FNStartUtils.openDetailsByType.
                            if (listDTO.getAct() == 8) {
                                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                                    @Override
                                    public void onLoginReady() {
                                        // A fresh empty bean is passed to the editor because
                                        // popularity items carry no icon data.
                                        selectedIconBean = new FNEditIconBean.ContentDTO();
                                        customEditMode = true;
                                        selectedType = 0;
                                        selectedTag = "";
                                        pendingAction = "";
                                        loadingDialog.showLoading();
                                        presenter.loadPage(2, listDTO.getParam());
                                    }
                                });
                            } else {
                                FNStartUtils.openDetailsByType(getActivity(), listDTO.getAct(), listDTO.getParam());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads the count back from the cache rather than from chatCount, and posts the work to the UI
     * thread so that callers such as the chat listener can update the view from any thread. A
     * missing value or "0" hides the badge.
     */
    public final void refreshChatBadge() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String count = DifApplication.cacheUtil.getString("FN_CHAT_COUNT");
                if (AppStringUtils.isEmpty(count) || count.equals("0")) {
                    countNumber.setVisibility(View.GONE);
                } else {
                    countNumber.setVisibility(View.VISIBLE);
                    countNumber.setText(count);
                }
            }
        });
    }

    @Override
    public void showQuickAccess(List<FNHomeTypeBean.ContentDTO> list) {
        hideLoading();
        this.gridTypeList = list;
        hasGrid = true;
        mGridView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        FNRealGridViewAdapter gridViewAdapter = new FNRealGridViewAdapter(getActivity());
        mGridView.setAdapter(gridViewAdapter);
        gridViewAdapter.setNewData(gridTypeList);
        gridViewAdapter.setOnItemClickListener(new OnItemClickListener<FNHomeTypeBean.ContentDTO>() {
            @Override
            public void onItemClick(ViewHolder holder, FNHomeTypeBean.ContentDTO contentDTO, int position) {
                if (FNCheckClickUtils.isValidClick()) {
                    handleGridClick(contentDTO, position);
                }
            }
        });
    }

    /**
     * Ends every loading indicator at once: the modal dialog and both refresh and load-more states
     * of the vertical layout. It returns early when that layout is not bound.
     */
    public final void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismissLoading();
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onRankingData(FNRealRankingBean.ContentBean.PaihangbangBean ranking) {
        if (ranking.getList() != null && ranking.getList().size() > 0) {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            rankingLinearParent.setVisibility(View.VISIBLE);
            List<FNRealRankingBean.ContentBean.PaihangbangBean.ListBean> listBeanList = ranking.getList();
            rankingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            FNRealRankingAdapter rankingAdapter = new FNRealRankingAdapter(getActivity());
            rankingRecyclerview.setAdapter(rankingAdapter);
            rankingAdapter.setNewData(listBeanList);
            // Tapping the section header opens the ranking screen at index 0; tapping an item
            // opens it at that item's position.
            rankingLinearParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNRankingActivity.start(getActivity(), ranking, 0, cameraTitle, customizedBean);
                    }
                }
            });
            rankingAdapter.setOnItemClickListener(new OnItemClickListener<FNRealRankingBean.ContentBean.PaihangbangBean.ListBean>() {
                @Override
                public void onItemClick(ViewHolder holder, FNRealRankingBean.ContentBean.PaihangbangBean.ListBean bean, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNRankingActivity.start(getActivity(), ranking, position, cameraTitle, customizedBean);
                    }
                }
            });
        } else {
            rankingLinearParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExclusiveError(String msg) {
        // 矫正刷线状态
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (AppStringUtils.isEmpty(msg)) {
            if (enrollPageSize != 100) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                FNUtils.hideView(exclusizeParentRelative);
            }
        } else {
            if (enrollPageSize != 100) {
                // Undoes the increment made in the load-more listener, so the next swipe requests
                // the same page again. Example: page 3 fails, enrollPage returns to 2, and the
                // next swipe asks for 3.
                --enrollPage;
                showToast(msg);
            }
        }
    }

    @Override
    public void showErrorCode(String msg, int code) {
        super.showErrorCode(msg, code);
        if (code == RealTimeImpl.defaultErrorCode) {
            firstPage = false;
            pageSize = 100;
            loadMorePage = 1;
            presenter.loadSection(1);
            return;
        } else if (pageSize == 200) {
            if (firstPage) {
                dataPage = dataPage - 1;
            } else {
                loadMorePage = loadMorePage - 1;
            }
        }
        // Code 10000 shows only a toast. Other codes show the full error page with retry, but only
        // when nothing is on screen and the failing request was a first-page load.
        if (code == 10000) {
            hideLoading();
            showToast(msg);
        } else {
            hideLoading();
            if (!hasGrid && !hasPopularity && !hasData) {
                if (pageSize == 100) {
                    emptyLayout.setErrorText(msg);
                    emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FNCheckClickUtils.isValidClick()) {
                                resetData();
                            }
                        }
                    });
                    emptyLayout.showError();
                }
            }
        }
    }

    /**
     * Retry handler of the error page. It repeats the initData requests with dataPage reset to 1
     * and hides the material list until a new material response makes it visible again.
     */
    public final void resetData() {
        emptyLayout.showLoading();
        presenter.bindLifecycle(this);
        presenter.unbindLifecycle(this);
        dataPage = 1;
        presenter.loadMore(1);
        presenter.loadRealTimeData();
        presenter.refresh();
        materialView.setVisibility(View.GONE);
        setupLoadMore();
    }

    @Override
    public void onDesignData(List<FNDesignExperienceBean.ContentDTO.DataDTO> dataDTOS, List<FNDesignExperienceBean.ContentDTO.BannerDTO> bannerDTOS) {
        hideLoading();
        emptyLayout.showSuccess();
        hasData = true;
        // The banners of a page become one extra entity at the end of that page's entities; see
        // buildDesignEntities.
        List<FNDesignExperienceEntity> designExperienceEntities = buildDesignEntities(dataDTOS, bannerDTOS);
        if (pageSize == 100) {
            showDesignList(designExperienceEntities);
        } else {
            appendDesignList(designExperienceEntities);
        }
    }

    @Override
    public void onMaterialData(List<FNRealMaterialBean.ContentDTO.DataDTO> list) {
        hideLoading();
        hasData = true;
        if (pageSize == 100) {
            showMaterialList(list);
        } else {
            appendMaterialList(list);
        }
    }

    @Override
    public void onDetailsLoaded(FNDetailsBean.ContentDTO details, String param) {
        detailsBean = details;
        if (customEditMode) {
            // Opening the editor needs customizedBean. If it has not been loaded yet, a customized
            // load starts with the flag opposite to the one used at banner load, and
            // showCustomized continues the flow.
            if (customizedBean != null) {
                loadingDialog.dismissLoading();
                FNCustomizedEditActivity.launchActivity(getContext(), param, "", customizedBean, detailsBean, "/load", 0, false, selectedIconBean, selectedType, selectedTag);
            } else {
                presenter.loadByType(param, !needsVerify);
            }
        } else {
            // Non-custom flows (style, crop, enroll) all need the first camera entry's param as
            // the editor's goods parameter; without it only an error toast is shown.
            if (cameraInfo != null && cameraInfo.getList() != null && cameraInfo.getList().size() > 0) {
                if (customizedBean != null) {
                    loadingDialog.dismissLoading();
                    cameraParam = cameraInfo.getList().get(0).getParam();
                    if (customEditMode) {
                        FNCustomizedEditActivity.launchActivity(getContext(), cameraParam, "", customizedBean, detailsBean, "/load", 0, false, selectedIconBean, selectedType, selectedTag);
                    } else {
                        // The style option from the photo dialog opens the search list filtered by
                        // the loaded goods class ids instead of the editor.
                        if (pendingAction.equals("/loadStyle")) {
                            Intent intent = FNSearchListActivity.createIntentWithData(getActivity(), "", "", details.getGoodsclassIds(), "", pendingAction, detailsBean, customizedBean);
                            startActivity(intent);
                        } else {
                            FNCustomizedEditActivity.startEditor(getContext(), cameraParam, "", customizedBean, detailsBean, pendingAction, selectedType, selectedTag);
                        }
                    }
                } else {
                    // customizedBean is still missing, so a customized load starts with the
                    // negated flag; showCustomized finishes the flow once it arrives.
                    presenter.loadByType(cameraInfo.getList().get(0).getParam(), !needsVerify);
                }
            } else {
                loadingDialog.dismissLoading();
                showToast(getString(R.string.error_message));
            }
        }
    }

    @Override
    public void showOrdinaryDetails(FNOrdinaryDetailsBean.ContentDTO details) {
        loadingDialog.dismissLoading();
    }

    @Override
    public void showCustomized(FNCustomizedBean.ContentDTO bean, boolean loadLabels) {
        loadingDialog.dismissLoading();
        customizedBean = bean;
        // When loadLabels is true the response feeds the label strip of the icon section and no
        // screen is opened.
        if (loadLabels) {
            loadCustomizedLabels();
        } else {
            // Relies on detailsBean already having been set by onDetailsLoaded, since its goods
            // class ids are read directly.
            if (pendingAction.equals("/loadStyle")) {
                Intent intent = FNSearchListActivity.createIntentWithData(getActivity(), "", "", detailsBean.getGoodsclassIds(), "", pendingAction, detailsBean, customizedBean);
                startActivity(intent);
            } else {
                // Opens the editor only when both the details and the first camera entry are
                // present; otherwise the user gets the generic error toast.
                if (detailsBean != null && cameraInfo != null && cameraInfo.getList() != null && cameraInfo.getList().size() > 0) {
                    cameraParam = cameraInfo.getList().get(0).getParam();
                    FNCustomizedEditActivity.startEditor(getContext(), cameraParam, "", customizedBean, detailsBean, pendingAction, selectedType, selectedTag);
                } else {
                    showToast(getString(R.string.error_message));
                }
            }
        }
    }

    /**
     * Builds screenList from the label children, all unchecked. It then preselects the first label
     * and requests its icons, so the icon row fills in without a tap. Nothing happens when the
     * bean has no label children.
     */
    public final void loadCustomizedLabels() {
        screenList = new ArrayList<>();
        if (customizedBean != null && customizedBean.getLabel() != null && customizedBean.getLabel().getChildlist() != null && customizedBean.getLabel().getChildlist().size() > 0) {
            List<FNCustomizedBean.ContentDTO.LabelDTO.ChildlistDTOXXXXXXXX> childlistDTO = customizedBean.getLabel().getChildlist();
            for (FNCustomizedBean.ContentDTO.LabelDTO.ChildlistDTOXXXXXXXX dtoXXXXXXXX : childlistDTO) {
                FNScreenBean screenBean = new FNScreenBean();
                screenBean.setId(dtoXXXXXXXX.getId());
                screenBean.setContent(dtoXXXXXXXX.getTitle());
                screenBean.setChecked(false);
                screenList.add(screenBean);
            }
            if (screenList.size() > 0) {
                // The title adapter is created once and reused; only its data and listener are
                // replaced.
                if (iconTitleAdapter == null) {
                    iconTitleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    iconTitleAdapter = new FNEditIconTitleAdapter(getActivity());
                    iconTitleView.setAdapter(iconTitleAdapter);
                }
                iconTitleAdapter.setNewData(screenList);
                iconTitleAdapter.setOnItemClickListener(new OnItemClickListener<FNScreenBean>() {
                    @Override
                    public void onItemClick(ViewHolder holder, FNScreenBean screenBean, int position) {
                        if (FNCheckClickUtils.isValidClick()) {
                            // Tapping an unchecked label makes it the only checked one and loads
                            // its icons. The adapter is not notified here; showEditIcons re-sets
                            // the data when the icons arrive, which redraws the new check state.
                            if (!screenBean.isChecked()) {
                                for (int i = 0; i < screenList.size(); i++) {
                                    screenList.get(i).setChecked(false);
                                    if (position == i) {
                                        screenList.get(position).setChecked(true);
                                    }
                                }
                                // The checked label's text becomes the keyword sent together with
                                // cameraParam.
                                String[] param = getCheckedContents(screenList);
                                loadingDialog.showLoading();

                                presenter.loadByKeyword(cameraParam, param[0]);
                            } else {
                                // Tapping the checked label unchecks it and hides the icon row at
                                // once, with no request.
                                screenList.get(position).setChecked(false);
                                iconTitleAdapter.notifyDataSetChanged();
                                showIconContent(null);
                            }
                        }
                    }
                });
                screenList.get(0).setChecked(true);
                String[] param = getCheckedContents(screenList);
                presenter.loadByKeyword(cameraParam, param[0]);
            }
        }
    }

    /**
     * Shows the icons in a new adapter each time. A null or empty list hides the row. Nested
     * scrolling is turned off so that the horizontal row does not take over the outer scroll
     * view's vertical scrolling.
     */
    public final void showIconContent(List<FNEditIconBean.ContentDTO> rowsBeanList) {
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            iconContentView.setVisibility(View.VISIBLE);
            iconContentView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            FNRealIconContentAdapter iconContentAdapter = new FNRealIconContentAdapter(getActivity());
            iconContentView.setAdapter(iconContentAdapter);
            iconContentView.setNestedScrollingEnabled(false);
            iconContentAdapter.setNewData(rowsBeanList);
            iconContentAdapter.setOnItemClickListener(new OnItemClickListener<FNEditIconBean.ContentDTO>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, FNEditIconBean.ContentDTO rowsBean, int i) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                            @Override
                            public void onLoginReady() {
                                // The tapped icon becomes the editor's selected icon, and its
                                // goods id is used to load the details.
                                selectedIconBean = rowsBean;
                                customEditMode = true;
                                selectedType = 0;
                                selectedTag = "";
                                pendingAction = "";
                                loadingDialog.showLoading();
                                presenter.loadPage(2, String.valueOf(rowsBean.getGoodsId()));
                            }
                        });
                    }
                }
            });
        } else {
            iconContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a one-element array so callers can index [0] even when nothing is checked. With
     * labels A(unchecked), B(checked) the result is {"B"}; with none checked it is {""}. If
     * several were checked, the last one wins.
     */
    public final String[] getCheckedContents(List<FNScreenBean> screenBeans) {
        String[] str = new String[]{""};
        for (FNScreenBean screenBean : screenBeans) {
            if (screenBean.isChecked()) {
                str[0] = screenBean.getContent();
            }
        }
        return str;
    }

    @Override
    public void showEditIcons(List<FNEditIconBean.ContentDTO> rows) {
        loadingDialog.dismissLoading();
        if (iconTitleAdapter != null) {
            iconTitleAdapter.setNewData(screenList);
        }
        showIconContent(rows);
    }

    @Override
    public void onSceneData(List<FNExclusiveSceneBean.ContentBean.DataBean> list) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        sceneLinearParent.setVisibility(View.VISIBLE);
        sceneRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        FNRealExclusiveSceneAdapter exclusiveSceneAdapter = new FNRealExclusiveSceneAdapter(getActivity());
        sceneRecyclerview.setAdapter(exclusiveSceneAdapter);
        exclusiveSceneAdapter.setNewData(list);
        exclusiveSceneAdapter.setOnItemClickListener(new OnItemClickListener<FNExclusiveSceneBean.ContentBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder holder, FNExclusiveSceneBean.ContentBean.DataBean dataBean, int position) {
                if (FNCheckClickUtils.isValidClick()) {
                    if (dataBean.getAct().equals(String.valueOf(6))) {
                        FNWebviewActivity.openUrl(getActivity(), FNUrlConfig.buildTokenUrl(dataBean.getParam(), FNLoginInfoUtils.token));
                    }
                }
            }
        });
    }

    @Override
    public void onExclusiveData(List<FNRealExclusiveBean.ContentBean.DataBean> list) {
        if (exclusizeParentRelative.getVisibility() == View.GONE) {
            FNUtils.showView(exclusizeParentRelative);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (enrollPageSize == 100) {
            showExclusiveList(list);
        } else {
            appendExclusiveList(list);
        }
    }

    /**
     * Shared load-more handler for the main refresh layout. Setting pageSize to 200 puts the
     * response callbacks into append mode; 100 means replace. While firstPage is true, pages come
     * from loadMore; after the fallback in showErrorCode they come from loadSection. If no design data
     * has arrived yet, it starts over at page 1 in replace mode rather than appending to an empty
     * list.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageSize = 200;
        if (firstPage) {
            if (!hasData) {
                pageSize = 100;
                dataPage = 1;
            } else {
                ++dataPage;
            }
            presenter.loadMore(dataPage);
        } else {
            presenter.loadSection(++loadMorePage);
        }
    }

    @SuppressLint("CheckResult")
    public final void checkPermissionsAndPick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deniedPermissions.clear();
            rationalePermissions.clear();
            if (getActivity() != null) {
                for (int i = 0; i < permissions.length; i++) {
                    if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != 0) {
                        deniedPermissions.add(permissions[i]);
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        rationalePermissions.add(permissions[i]);
                    }
                }
                // The full permissions array is requested, not just the missing ones, so the
                // result callback sees all three again.
                if (deniedPermissions.size() > 0) {
                    ActivityCompat.requestPermissions(getActivity(), permissions, permissionRequestCode);
                } else {
                    showPhotoDialog();
                }
            }
        } else {
            showPhotoDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                RuntimeRationale.showSettingsRationale(getContext());
            } else {
                showPhotoDialog();
            }
        }
    }

    /**
     * Reuses one dialog instance and shows it only if it is not already visible. The listeners are
     * re-attached on every call, so they always see the current cameraInfo.
     */
    public final void showPhotoDialog() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (photoDialog == null) {
            photoDialog = new FNPhotoDialog(getActivity());
        }
        if (!photoDialog.isShowing()) {
            photoDialog.show();
        }
        photoDialog.setStyleLinear(true);
        photoDialog.setOnStyleListener(new FNPhotoDialog.OnStyleListener() {
            @Override
            public void onStyle() {
                // The style option starts a details load for the camera goods with pendingAction
                // "/loadStyle". onDetailsLoaded or showCustomized then sees that marker and opens
                // the search list instead of the editor.
                if (cameraInfo != null && cameraInfo.getList() != null && cameraInfo.getList().size() > 0) {
                    pendingAction = "/loadStyle";
                    customEditMode = false;
                    selectedType = 0;
                    selectedTag = "";
                    loadingDialog.showLoading();
                    presenter.loadPage(2, cameraInfo.getList().get(0).getParam());
                }
                photoDialog.dismiss();
            }
        });
        photoDialog.setOnAlbumListener(new FNPhotoDialog.OnAlbumListener() {
            @Override
            public void onAlbum() {
                // Each option closes the dialog after launching its picker; the picked image comes
                // back through onActivityResult with request code 188.
                showAlbum();
                photoDialog.dismiss();
            }

            @Override
            public void onCamera() {
                showCamera();
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Opens the gallery for images only, four per row, without a camera tile. It enables
     * free-style cropping with frame and grid, and turns compression off. Result code 188 is the
     * one onActivityResult handles.
     */
    public final void showAlbum() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.getInstance())
                .imageSpanCount(4)
                .selectionMode(1)
                .isCamera(false).isZoomAnim(true).isSingleDirectReturn(true)
                .enableCrop(true).compress(false).circleDimmedLayer(false).freeStyleCropEnabled(true).showCropFrame(true)
                .showCropGrid(true).forResult(188);
    }

    /**
     * Stops when the activity is gone or the device has no camera, in the second case with a tip
     * toast. The grey colour is applied to the camera's status bar and to the crop title bar; the
     * crop title text is white.
     */
    public final void showCamera() {
        if (FNUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        int color = ContextCompat.getColor(getActivity(), R.color.picture_color_grey);
        if (!FNUtils.hasCamera(getActivity())) {
            showToast(getString(R.string.fn_non_support_camera_tip));
            return;
        }
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .setStatusBarColorPrimaryDark(color)
                .setCropTitleBarBackgroundColor(color)
                .setCropStatusBarColorPrimaryDark(color)
                .setCropTitleColor(ContextCompat.getColor(getActivity(), R.color.white))
                .enableCrop(true).compress(false).circleDimmedLayer(false).freeStyleCropEnabled(true).showCropFrame(true)
                .showCropGrid(true).forResult(188);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//设置接受模式为主线程
    public void updataUserInfo(FNUserInfoMessage message) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        refreshLoginState();
        setupLoadMore();
    }

    /**
     * Logged in: resets to page 1 in replace mode, clears the no-more-data flag left from earlier
     * paging, installs the load-more listener and loads page 1. Logged out: only hides the
     * section.
     */
    public final void setupLoadMore() {
        if (FNLoginInfoUtils.isLogin) {
            enrollPage = 1;
            enrollPageSize = 100;
            refreshLayout.setNoMoreData(false);
            // Each swipe switches to append mode and asks for the next page. Errors roll
            // enrollPage back in showExclusiveError.
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    enrollPageSize = 200;
                    ++enrollPage;
                    presenter.loadBanner(enrollPage);
                }
            });
            presenter.loadBanner(enrollPage);
        } else {
            FNUtils.hideView(exclusizeParentRelative);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && isFragmentVisible()) {
            autoPlayVisibleVideo(designView);
            videoView.addOnVideoViewStateChangeListener(videoStateListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            if (!skipNextPause) {
                videoView.pause();
            } else {
                skipNextPause = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        if (chatMessageListener != null) {
            ChatClient.getInstance().getChat().removeMessageListener(chatMessageListener);
            chatMessageListener = null;
        }
        detachVideoView();
        if (videoView != null) {
            videoView.setVideoController(null);
            videoView.release();
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            if (videoView != null && wasPlayingBeforePause) {
                videoView.resume();
            }
        } else {
            if (videoView != null && videoView.isPlaying()) {
                wasPlayingBeforePause = videoView.isPlaying();
                videoView.pause();
            } else {
                wasPlayingBeforePause = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 100) {
            if (resultCode == Activity.RESULT_OK && requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectList) {
                    // Only cropped items are processed; uncropped selections are skipped.
                    if (localMedia.isCut()) {
                        //裁剪
                        KLog.debug("裁剪--" + localMedia.getCutPath());
                        // The crop path is stored in pendingAction and later reaches startEditor
                        // as its action argument.
                        pendingAction = localMedia.getCutPath();
                        // The path must decode to a bitmap before any request is made; otherwise
                        // an error toast is shown.
                        if (FNUtils.decodeBitmapFile(getContext(), pendingAction) != null) {
                            if (cameraInfo != null && cameraInfo.getList() != null && cameraInfo.getList().size() > 0) {
                                customEditMode = false;
                                selectedType = 0;
                                selectedTag = "";
                                loadingDialog.showLoading();
                                presenter.loadPage(2, cameraInfo.getList().get(0).getParam());
                            } else {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // The toast is posted to the UI thread and only while the
                                    // activity is still alive.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(getString(R.string.error_message));
                                        }
                                    });
                                }
                            }
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(FNStringUtils.getStringById(R.string.error_message));
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches a quick-access tile by its act string. Camera asks for login, then checks
     * permissions; tuya, goodlist_fn and xiuchang have their own targets. Any other act opens the
     * tile's child list, or, when it has no children, a search list by goods class id.
     */
    public final void handleGridClick(FNHomeTypeBean.ContentDTO contentDTO, int pos) {
        if (contentDTO.getAct().equals("camera")) {
            // 打开相机
            FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                @Override
                public void onLoginReady() {
                    checkPermissionsAndPick();
                }
            });
        } else if (contentDTO.getAct().equals("tuya")) {
            // 打开涂鸦
            FNGraffitiDetailsActivity.startWithDefaults(getContext());
        } else if (contentDTO.getAct().equals("goodlist_fn")) {
            // 周边商品列表
            FNSearchListActivity.startWithPeriphery(getContext(), contentDTO.getTitleZh(), "", contentDTO.getGoodsclassId(), "", true, null);
        } else if (contentDTO.getAct().equals("xiuchang")) {
            // 进入秀场
            EventBusUtil.post(new EventIndexMessage(1));
        } else {
            // Tiles with children open a list screen of those children; tiles without children go
            // straight to search results.
            List<FNHomeTypeBean.ContentDTO.ChildDTO> childDTOList = contentDTO.getChild();
            if (childDTOList != null && childDTOList.size() > 0) {
                FNHomelistDetailsActivity.start(getContext(), contentDTO.getTitleZh(), childDTOList);
            } else {
                FNSearchListActivity.startWithParams(getContext(), contentDTO.getTitleZh(), "", contentDTO.getGoodsclassId(), "", null);
            }
        }
    }

    /**
     * Fills the carousel with the enroll images. Indicators and five-second auto-turning are
     * enabled only for two or more pages; a single image stays static with no bars. An empty list
     * hides the container.
     */
    public final void showGuideBanner(final List<String> imageList) {
        if (imageList != null && imageList.size() > 0) {
            FNUtils.showView(parentRelative);
            mGuideBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new LocalImageHolderView(itemView, getActivity());
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_guide_page;
                }
            }, imageList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPointViewVisible(false).setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Indicator bars exist only for more than one page, and the bound check keeps
                    // position inside indicatorViews.
                    if (imageList.size() > 1) {
                        if (imageList.size() > position) {
                            updateIndicator(position);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // unused
                }
            });
            if (imageList.size() > 1) {
                setupIndicators(getActivity(), imageList);
            }
            if (imageList.size() > 1) {
                mGuideBanner.startTurning(5000).setCanLoop(true);
            }
            // Clicks are resolved against enrollList by position in handleEnrollClick.
            mGuideBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        handleEnrollClick(position);
                    }
                }
            });
        } else {
            FNUtils.hideView(parentRelative);
        }
    }

    /**
     * Dispatches an enroll item by its act value: 2 opens details, 6 with a param opens an
     * authenticated web page, 8 starts the editor flow after login, 9 opens a parameterised
     * search, 10 opens the material collection. Other values do nothing.
     */
    public final void handleEnrollClick(int position) {
        List<FNRealBannerBean.ContentDTO.EnrollDTO.ListDTOXXXXX> list = enrollList;
        if (list != null && list.size() > 0) {
            if (list.get(position).getAct() == 2) {
                FNStartUtils.openDetailsByType(getActivity(), list.get(position).getAct(), list.get(position).getParam());
            } else if (list.get(position).getAct() == 6 && !AppStringUtils.isEmpty(list.get(position).getParam())) {
                FNWebviewActivity.openUrlWithOptions(getContext(), buildCameraUrl(list.get(position).getParam()), "", "", "", "", false, true);
            } else if (list.get(position).getAct() == 8) {
                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        customEditMode = false;
                        // For act 8, selectedType becomes 8 and selectedTag becomes the item's
                        // explain text, which startEditor receives later.
                        selectedType = enrollList.get(position).getAct();
                        selectedTag = enrollList.get(position).getExplain();
                        loadingDialog.showLoading();
                        presenter.loadPage(2, enrollList.get(position).getParam());
                    }
                });
            } else if (list.get(position).getAct() == 9) {
                if (!AppStringUtils.isEmpty(list.get(position).getParam())) {
                    // Parses a query-style param into search parameters. For example "a=1&b" gives
                    // a→"1" and b→"". The entries go into the map from OkFactoryUtils.newParams(),
                    // and the search opens only if the map is non-empty.
                    String[] paramArray = list.get(position).getParam().split("\\&");
                    if (paramArray != null && paramArray.length > 0) {
                        Map<String, String> map = OkFactoryUtils.newParams();
                        for (String value : paramArray) {
                            String[] items = value.split("\\=");
                            if (items != null && items.length > 0) {
                                map.put(items[0], items.length > 1 ? items[1] : "");
                            }
                        }
                        if (map.size() > 0) {
                            FNSearchListActivity.startWithParams(getContext(), list.get(position).getTitle(), "", "", "", map);
                        }
                    }
                }
            } else if (list.get(position).getAct() == 10) {
                // 设计素材的合集界面
                FNMaterialCollectionActivity.start(getActivity(), list.get(position).getTitle());
            }
        }
    }

    /**
     * Highlights the bar at position and greys all others; requires indicatorViews to have been
     * built by setupIndicators.
     */
    public final void updateIndicator(int position) {
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == position) {
                indicatorViews[i].setImageResource(selectedDotRes);
            } else {
                indicatorViews[i].setImageResource(unselectedDotRes);
            }
        }
    }

    // 1：停止滑动，2：滑动中
    public final void handleScrollState(int newState) {
        if (newState == 1) {
            KLog.debug("停止滑动");
            autoPlayVisibleVideo(designView);
        } else if (newState == 2) {
            if (designLayoutManager != null) {
                int firstVisibleItem = designLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = designLayoutManager.findLastVisibleItemPosition();
                // Counts inclusively: first visible 3 and last visible 5 give 3 rows.
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                visibleItemCount = visibleItemCount + 1;
            }
        }
    }

    /**
     * Starts as 1 and is not changed by handleScrollState, so the onScroll check always sees it as
     * different from 2.
     */
    public int scrollState = 1;
    public boolean isTouching = false;
    /**
     * 100 ms one-shot used as a debounce: it is cancelled and restarted by scroll and touch
     * events, and reports "stopped" only when it runs out.
     */
    public CountDownTimer scrollTimer = new CountDownTimer(100, 1) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            handleScrollState(1);
        }
    };

    /**
     * Scans the first visibleItemCount children of the design list. The first fully visible row
     * whose entity is a video gets the shared video view, which is started there; a row that
     * already hosts it is just resumed. Partly visible rows pause playback.
     */
    public final void autoPlayVisibleVideo(RecyclerView rv) {
        Rect videoRect;
        RelativeLayout videoParentRelative;
        FrameLayout playerContainer;
        int height, top, bottom;

        // Children are indexed in layout order, so this covers the rows that handleScrollState
        // counted.
        for (int i = 0; i < visibleItemCount; i++) {
            // 每一个child，都为一个Item
            View childAt = rv.getChildAt(i);
            if (childAt != null) {
                videoParentRelative = childAt.findViewById(R.id.videoContainer);
                playerContainer = childAt.findViewById(R.id.player_container);
                videoRect = new Rect();
                // A row counts as fully visible when its local visible rect spans the whole player
                // container: top 0 and bottom equal to the height.
                playerContainer.getLocalVisibleRect(videoRect);
                height = playerContainer.getHeight();
                top = videoRect.top;
                bottom = videoRect.bottom;
                // 当前Item的画面完整展示
                if (top == 0 && bottom == height) {
                    // Each row's tag must hold an Integer index into designEntities, which
                    // showDesignList and appendDesignList keep in step with the adapter data.
                    int pos = (int) childAt.getTag();
                    // Already hosting the video: resume it and stop scanning, so other rows are
                    // left alone.
                    if (playingPosition == pos) {
                        if (videoView != null && playingPosition != -1) {
                            videoView.resume();
                        }
                        return;
                    }
                    // An index past the end of designEntities stops the scan.
                    if (designEntities == null || designEntities.size() <= pos) {
                        return;
                    }
                    FNDesignExperienceEntity designEntity = designEntities.get(pos);
                    // Only type-2 entries with a video URL play; image and banner rows are passed
                    // over without stopping the scan.
                    if (designEntity.getType() == 2 && !AppStringUtils.isEmpty(designEntity.getAttachfileUrl())) {
                        // The shared view is removed from its old container and re-initialised
                        // before being added here, since a view can have only one parent.
                        detachVideoView();
                        initVideoPlayer();
                        KLog.debug(designEntity.getAttachfileUrl());
                        videoView.release();
                        videoView.setUrl(designEntity.getAttachfileUrl());
                        videoView.setScreenScale(5);
                        videoView.setVideoController(videoController);
                        final PlayerConfig mPlayerConfig = new PlayerConfig.Builder().autoRotate().setLooping().build();
                        videoView.setPlayerConfig(mPlayerConfig);
                        videoView.start();
                        playerContainer.addView(videoView);
                        playingPosition = pos;
                    }
                } else {
                    // This reduces to bottom == height with top <= 0; such rows are skipped
                    // without pausing. Any other partial visibility pauses the current video.
                    if (top <= 0 && bottom >= height && bottom <= height) {
                        continue;
                    }
                    if (playingPosition != -1 && videoView != null && videoView.isPlaying()) {
                        videoView.pause();
                    }
                }
            }
        }
    }

    /**
     * Mirror of the design adapter's data, indexed by row tag in autoPlayVisibleVideo;
     * showDesignList replaces it and appendDesignList extends it.
     */
    public List<FNDesignExperienceEntity> designEntities = new ArrayList<>();

    /**
     * Removes the shared video view from its FrameLayout parent so it can be added to another
     * container or released.
     */
    public final void detachVideoView() {
        if (videoView != null) {
            ViewParent parent = videoView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeView(videoView);
            }
        }
    }

    /**
     * Fetches the shared video view and gives it a fresh seamless controller. Video caching is
     * enabled. Called again before each new playback in autoPlayVisibleVideo.
     */
    public final void initVideoPlayer() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // 全局复用
        videoView = SeamlessPlayHelper.getInstance().getVideoView();
        // 创建无缝播放的控制器
        videoController = new SeamlessController(getActivity());
        videoView.setVideoController(videoController);
        // 允许缓存视频
        videoView.setCacheEnabled(true);
        // 画面居中裁剪
        videoView.setScreenScale(5);
    }

    /**
     * Builds the web address for act-6 enroll items through FNUrlConfig.buildAuthUrl.
     */
    public final String buildCameraUrl(String param) {
        return FNUrlConfig.buildAuthUrl(param);
    }

    public OnVideoViewStateChangeListener videoStateListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == 2) {
                videoView.isFullScreen();
            }
        }
    };

    /**
     * Logged out resets the unread count to 0 in both the field and the cache before the badge is
     * redrawn. The click handler on the login card also clears the count, because opening customer
     * chat counts as reading it.
     */
    public final void refreshLoginState() {
        if (FNLoginInfoUtils.isLogin) {
            createText.setText(FNStringUtils.getStringById(R.string.fn_real_login_success_v2_str));
        } else {
            chatCount = 0;
            DifApplication.cacheUtil.putString("FN_CHAT_COUNT", "0");
            createText.setText(FNStringUtils.getStringById(R.string.fn_real_create_number_str));
        }
        refreshChatBadge();
        mLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    chatCount = 0;
                    DifApplication.cacheUtil.putString("FN_CHAT_COUNT", "0");
                    refreshChatBadge();
                    FNLoginUtils.openCustomerChat(getContext());
                }
            }
        });
    }

    /**
     * Maps each data item to an entity of type 2 (video URL present) or 1 (image only). All
     * banners go into a single extra entity of type 3 with param 0, placed at the end. Example: 4
     * items and 2 banners give 5 entities, the last one holding both banners. dataDTOS is iterated
     * directly, so it must not be null.
     */
    public final List<FNDesignExperienceEntity> buildDesignEntities(List<FNDesignExperienceBean.ContentDTO.DataDTO> dataDTOS, List<FNDesignExperienceBean.ContentDTO.BannerDTO> bannerDTOS) {
        List<FNDesignExperienceEntity> designExperienceEntities = new ArrayList<>();
        List<FNDesignExperienceEntity.BannerDTO> bannerDTOList = new ArrayList<>();
        for (FNDesignExperienceBean.ContentDTO.DataDTO dataDTO : dataDTOS) {
            // One entity per data item, copied field by field so the list adapter works only with
            // FNDesignExperienceEntity.
            FNDesignExperienceEntity designExperienceEntity = new FNDesignExperienceEntity();
            // 2：视频，1：图片
            designExperienceEntity.setType(!AppStringUtils.isEmpty(dataDTO.getAttachfileUrl()) ? 2 : 1);
            designExperienceEntity.setAct(dataDTO.getAct());
            designExperienceEntity.setAttachfile(dataDTO.getAttachfile());// 封面
            designExperienceEntity.setAttachfileUrl(dataDTO.getAttachfileUrl());// 视频
            designExperienceEntity.setDesigner(dataDTO.getDesigner());
            designExperienceEntity.setExperien(dataDTO.getExperien());
            designExperienceEntity.setGoodsId(dataDTO.getGoodsId());
            designExperienceEntity.setTitle2(dataDTO.getTitle2());
            designExperienceEntity.setTitle(dataDTO.getTitle());
            designExperienceEntity.setSmallImageUrl(dataDTO.getSmallImageUrl());// 图片
            designExperienceEntity.setSmallImage(dataDTO.getSmallImage());
            designExperienceEntity.setImage(dataDTO.getImage());
            designExperienceEntity.setImageUrl(dataDTO.getImageUrl());
            designExperienceEntity.setId(dataDTO.getId());
            designExperienceEntity.setParam(dataDTO.getParam());
            designExperienceEntities.add(designExperienceEntity);
        }
        // No banner entity is added when bannerDTOS is null or empty.
        if (bannerDTOS != null && bannerDTOS.size() > 0) {
            FNDesignExperienceEntity designExperienceEntity = new FNDesignExperienceEntity();
            for (FNDesignExperienceBean.ContentDTO.BannerDTO bannerDTO : bannerDTOS) {
                FNDesignExperienceEntity.BannerDTO BannerDTO = new FNDesignExperienceEntity.BannerDTO();
                BannerDTO.setAct(bannerDTO.getAct());
                BannerDTO.setAttachfile(bannerDTO.getAttachfile());
                BannerDTO.setAttachfileUrl(bannerDTO.getAttachfileUrl());
                BannerDTO.setExplain(bannerDTO.getExplain());
                BannerDTO.setId(bannerDTO.getId());
                BannerDTO.setImage(bannerDTO.getImage());
                BannerDTO.setImageUrl(bannerDTO.getImageUrl());
                BannerDTO.setParam(bannerDTO.getParam());
                BannerDTO.setTitleSub(bannerDTO.getTitleSub());
                BannerDTO.setTitle(bannerDTO.getTitle());
                BannerDTO.setRefreshtimeText(bannerDTO.getRefreshtimeText());
                BannerDTO.setPrice(bannerDTO.getPrice());
                BannerDTO.setPosition(bannerDTO.getPosition());
                bannerDTOList.add(BannerDTO);
            }
            designExperienceEntity.setBanner(bannerDTOList);
            // Param 0 marks the banner entity, so onExperienceClick's getParam() > 0 check ignores
            // it.
            designExperienceEntity.setParam(0);
            // 3：横幅
            designExperienceEntity.setType(3);
            designExperienceEntities.add(designExperienceEntity);
        }
        return designExperienceEntities;
    }

    /**
     * Replace mode: designEntities is reset to this page's entities, and a new layout manager and
     * adapter are installed. designLayoutManager is the instance handleScrollState measures.
     */
    public final void showDesignList(List<FNDesignExperienceEntity> list) {
        if (designEntities != null && designEntities.size() > 0) {
            designEntities.clear();
        }
        designEntities.addAll(list);
        designLayoutManager = new LinearLayoutManager(getActivity());
        designView.setLayoutManager(designLayoutManager);
        designAdapter = new FNRealDesignAdapter(getActivity());
        designView.setAdapter(designAdapter);
        designAdapter.setNewData(list);
        setDesignItemListener();
    }

    /**
     * Makes the material list visible again (resetData hides it) and installs a new adapter with
     * this page.
     */
    public final void showMaterialList(List<FNRealMaterialBean.ContentDTO.DataDTO> list) {
        materialView.setVisibility(View.VISIBLE);
        materialView.setLayoutManager(new LinearLayoutManager(getActivity()));
        linearListAdapter = new FNRealLinearListAdapter(getActivity());
        materialView.setAdapter(linearListAdapter);
        linearListAdapter.setNewData(list);
        setMaterialItemListener();
    }

    /**
     * Replace mode for the exclusive row: a new adapter holds only this page.
     */
    public final void showExclusiveList(List<FNRealExclusiveBean.ContentBean.DataBean> list) {
        exclusiveRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        exclusiveAdapter = new FNRealExclusiveAdapter(getActivity());
        exclusiveRecyclerview.setAdapter(exclusiveAdapter);
        exclusiveAdapter.setNewData(list);
        setExclusiveItemListener();
    }

    /**
     * Append mode: designEntities grows by the same items the adapter appends, so row tags keep
     * matching indices. Both listeners added here only log, and another pair is added on each
     * append.
     */
    public final void appendDesignList(List<FNDesignExperienceEntity> list) {
        designEntities.addAll(designEntities.size(), list);
        if (designAdapter != null) {
            designAdapter.setLoadMoreData(list);
            setDesignItemListener();
            designView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    KLog.trace();
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            });
            designView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    KLog.debug("设计心得-" + newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    KLog.debug(dx);
                }
            });
        }
    }

    /**
     * Routes banner and experience clicks. The act values checked against the three FNIdUtils
     * constants open details directly; any other act opens the editor after login, with an icon
     * bean built from the clicked item and customEditMode on.
     */
    public final void setDesignItemListener() {
        if (designAdapter != null) {
            designAdapter.setOnItemClickListener(new FNRealDesignAdapter.OnItemClickListener() {
                @Override
                public void onBannerClick(FNDesignExperienceEntity.BannerDTO bannerDTO, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        if (bannerDTO.getAct().equals(FNIdUtils.STATUS_SHIPPED) || bannerDTO.getAct().equals(FNIdUtils.STATUS_CANCELLED)
                                || bannerDTO.getAct().equals(FNIdUtils.STATUS_REFUNDED)) {
                            FNStartUtils.openDetailsByType(getActivity(), bannerDTO.getAct(), String.valueOf(bannerDTO.getParam()));
                        } else {
                            FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                                @Override
                                public void onLoginReady() {
                                    selectedIconBean = convertBannerToIcon(bannerDTO);
                                    customEditMode = true;
                                    selectedType = 0;
                                    selectedTag = "";
                                    pendingAction = "";
                                    loadingDialog.showLoading();
                                    presenter.loadPage(2, bannerDTO.getParam());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onExperienceClick(FNDesignExperienceEntity entity, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        // Skips the banner entity (type 3) and any entity with no positive param.
                        if (entity.getType() != 3 && entity.getParam() > 0) {
                            if (entity.getAct().equals(FNIdUtils.STATUS_SHIPPED) || entity.getAct().equals(FNIdUtils.STATUS_CANCELLED)
                                    || entity.getAct().equals(FNIdUtils.STATUS_REFUNDED)) {
                                FNStartUtils.openDetailsByType(getActivity(), entity.getAct(), String.valueOf(entity.getParam()));
                            } else {
                                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                                    @Override
                                    public void onLoginReady() {
                                        selectedIconBean = convertEntityToIcon(entity);
                                        customEditMode = true;
                                        selectedType = 0;
                                        selectedTag = "";
                                        pendingAction = "";
                                        loadingDialog.showLoading();
                                        presenter.loadPage(2, String.valueOf(entity.getGoodsId()));
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the editor's icon from a banner: its id becomes the goods id, and its attachment
     * fields become the image and image URL. Returns null for a null banner.
     */
    public final FNEditIconBean.ContentDTO convertBannerToIcon(FNDesignExperienceEntity.BannerDTO bannerDTO) {
        if (bannerDTO != null) {
            FNEditIconBean.ContentDTO icon = new FNEditIconBean.ContentDTO();
            icon.setGoodsId(bannerDTO.getId());
            icon.setImage(bannerDTO.getAttachfile());
            icon.setImageUrl(bannerDTO.getAttachfileUrl());
            return icon;
        }
        return null;
    }

    /**
     * Builds the editor's icon from an entity's id and small image fields; returns null for a null
     * entity.
     */
    public final FNEditIconBean.ContentDTO convertEntityToIcon(FNDesignExperienceEntity entity) {
        if (entity != null) {
            FNEditIconBean.ContentDTO icon = new FNEditIconBean.ContentDTO();
            icon.setGoodsId(entity.getId());
            icon.setImage(entity.getSmallImage());
            icon.setImageUrl(entity.getSmallImageUrl());
            return icon;
        }
        return null;
    }

    /**
     * Items without a content URL show an empty-content toast. Other items open a shareable web
     * page, after setting FNWebviewActivity.pendingReload.
     */
    public final void setMaterialItemListener() {
        if (linearListAdapter != null) {
            linearListAdapter.setOnItemClickListener(new OnItemClickListener<FNRealMaterialBean.ContentDTO.DataDTO>() {
                @Override
                public void onItemClick(ViewHolder holder, FNRealMaterialBean.ContentDTO.DataDTO dto, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        if (AppStringUtils.isEmpty(dto.getContentUrl())) {
                            showToast(getString(R.string.empty_message));
                        } else {
                            FNWebviewActivity.pendingReload = true;
                            FNWebviewActivity.openUrlWithShare(getContext(), dto.getContentUrl(), dto.getTitle(),
                                    dto.getContentUrl(), dto.getTitle(), dto.getSmallTitle(), true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Append mode adds items only when an adapter exists, that is, after a replace-mode load has
     * run.
     */
    public final void appendMaterialList(List<FNRealMaterialBean.ContentDTO.DataDTO> list) {
        if (linearListAdapter != null) {
            linearListAdapter.setLoadMoreData(list);
            setMaterialItemListener();
        }
    }

    /**
     * Each exclusive item opens the poster screen with its image URL.
     */
    public final void setExclusiveItemListener() {
        if (exclusiveAdapter != null) {
            exclusiveAdapter.setOnItemClickListener(new OnItemClickListener<FNRealExclusiveBean.ContentBean.DataBean>() {
                @Override
                public void onItemClick(ViewHolder holder, FNRealExclusiveBean.ContentBean.DataBean dataBean, int position) {
                    if (FNCheckClickUtils.isValidClick()) {
                        FNExclusivePosterActivity.start(getActivity(), dataBean.getImage_url());
                    }
                }
            });
        }
    }

    /**
     * Same rule as appendMaterialList: an append before any first page has been shown is dropped.
     */
    public final void appendExclusiveList(List<FNRealExclusiveBean.ContentBean.DataBean> list) {
        if (exclusiveAdapter != null) {
            exclusiveAdapter.setLoadMoreData(list);
            setExclusiveItemListener();
        }
    }

    // 设置自定义的布局
    public static class LocalImageHolderView extends Holder<String> {
        /**
         * Set in initView and used by updateUI, so it must be bound before any image is loaded.
         */
        public RoundImageView imageView;
        public Context context;

        /**
         * Keeps the context that updateUI passes to GlideUtils.
         */
        public LocalImageHolderView(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Loads the page's image URL, with the banner placeholder shown until it arrives.
         */
        @Override
        public void updateUI(String data) {
            GlideUtils.loadImage(context, imageView, data, R.mipmap.fn_banner_placeholder_icon);
        }

        /**
         * Looks up the page's image view and crops it to fill the page.
         */
        @Override
        public void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_guide_page);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
