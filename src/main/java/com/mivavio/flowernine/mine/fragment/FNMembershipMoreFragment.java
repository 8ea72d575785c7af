/*
 * Shows one of two lists in a single recycler view, chosen by the tab title passed to newInstance:
 * a membership list of recent points and integral, or a "more" menu of links and account actions.
 * setTabMessage does the dispatch, so initView must create emptyLayout before it runs, because
 * every branch uses it. The membership list renders at once from cached fields, then presenter
 * callbacks store fresh data and render again. Menu rows carry integer type codes that
 * handleMoreClick maps to web pages, login-gated screens or the logout dialog. Logout posts
 * FNUserInfoMessage, and updataUserInfo reacts by clearing cached data and rebuilding the tab.
 */
package com.mivavio.flowernine.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.adapter.ViewHolder;
import com.android.adapter.interfaces.OnItemClickListener;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.logger.KLog;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.cache.CacheClearUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.common.module.util.umeng.UmengUtils;
import com.common.module.view.dialog.FNCustomDialog;
import com.data.module.bean.mine.FNIntegralBean;
import com.data.module.bean.mine.FNRecentPointsBean;
import com.data.module.mvp.BaseMvpFragment;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.activity.loginRegister.FNChangePwdActivity;
import com.mivavio.flowernine.mine.activity.FNCancellationActivity;
import com.mivavio.flowernine.mine.activity.FNMyGraffitiActivity;
import com.mivavio.flowernine.mine.activity.address.FNAddressActivity;
import com.mivavio.flowernine.mine.adapter.FNMembershipAdapter;
import com.mivavio.flowernine.mine.adapter.FNMineMoreAdapter;
import com.mivavio.flowernine.mine.bean.FNMoreEntity;
import com.mivavio.flowernine.mine.presenter.I.IMemberView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FNMembershipMoreFragment extends BaseMvpFragment<MineContract.MemberPresenter> implements IMemberView {
    /**
     * Argument key for the tab title; setTabMessage compares the stored value to localized tab
     * titles, so any other text leads to the empty state.
     */
    public static String TAB_TEXT_KEY = "TABTEXT";
    public EmptyLayout emptyLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;
    public FNMembershipAdapter membershipAdapter;
    /**
     * Null until onRecentPointsLoaded delivers data, and reset to null by updataUserInfo.
     */
    public List<FNRecentPointsBean.ContentDTO.DataDTO> recentPoints;
    /**
     * Null until showIntegral delivers data, and reset to null by updataUserInfo.
     */
    public FNIntegralBean.ContentDTO integralInfo;
    public FNMineMoreAdapter mineMoreAdapter;
    /**
     * Created on the first logout request and reused afterwards.
     */
    public FNCustomDialog confirmDialog;

    public static FNMembershipMoreFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        FNMembershipMoreFragment fragment = new FNMembershipMoreFragment();
        bundle.putString(TAB_TEXT_KEY, str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Wraps the recycler view and starts in the loading state until one of the list methods
        // calls showContent.
        emptyLayout = new EmptyLayout(getContext(), mRecyclerview);
        emptyLayout.showLoading();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        setTabMessage();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_membership_more;
    }

    @Override
    public MineContract.MemberPresenter createPresenter() {
        return new MineImpl.MemberImpl();
    }

    /**
     * Assumes the fragment was built through newInstance, since it reads the title straight from
     * getArguments.
     */
    public final void setTabMessage() {
        String tabText = getArguments().getString(TAB_TEXT_KEY);
        if (TextUtils.equals(tabText, getString(R.string.fn_tab_membership_center))) {
            // Renders first with whatever is cached, which can be null for a logged-out user; a
            // logged-in user gets a second render from each presenter callback.
            refreshMembershipList();
            if (FNLoginInfoUtils.isLogin) {
                // Requests page 1 of recent points; the result arrives in onRecentPointsLoaded.
                presenter.loadRecentPoints(1);
                presenter.loadUserIntegral(this);
            }
        } else if (TextUtils.equals(tabText, getString(R.string.fn_tab_more))) {
            showMoreList();
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Sets the layout manager and adapter only once; later calls just push the current fields, so
     * each callback supplies its own part and the other part comes from the cached field.
     */
    public final void refreshMembershipList() {
        if (membershipAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            membershipAdapter = new FNMembershipAdapter(getContext());
            mRecyclerview.setAdapter(membershipAdapter);
        }
        membershipAdapter.setRecentPoints(recentPoints);
        membershipAdapter.setIntegral(integralInfo);
        emptyLayout.showContent();
    }

    /**
     * Builds a fresh list on each call, so the logout row follows the login state at the time of
     * the call.
     */
    public final void showMoreList() {
        List<FNMoreEntity> moreEntityList = new ArrayList<>();
        FNMoreEntity grilNumber = new FNMoreEntity();
        grilNumber.setType(8);
        grilNumber.setTitle(getString(R.string.fn_mine_my_graffiti));

        FNMoreEntity fnMoreEntity = new FNMoreEntity();
        fnMoreEntity.setType(1);
        fnMoreEntity.setTitle(getString(R.string.fn_mine_about_family));

        FNMoreEntity fnMoreEntity2 = new FNMoreEntity();
        fnMoreEntity2.setType(2);
        fnMoreEntity2.setTitle(getString(R.string.fn_mine_contact_family));

        FNMoreEntity fnMoreEntity6 = new FNMoreEntity();
        fnMoreEntity6.setType(3);
        fnMoreEntity6.setTitle(getString(R.string.fn_mine_exit_login));

        FNMoreEntity fnMoreEntity3 = new FNMoreEntity();
        fnMoreEntity3.setType(4);
        fnMoreEntity3.setTitle(getString(R.string.fn_mine_user_agreement));

        FNMoreEntity fnMoreEntity4 = new FNMoreEntity();
        fnMoreEntity4.setType(5);
        fnMoreEntity4.setTitle(getString(R.string.fn_mine_privacy_policy));

        FNMoreEntity fnMoreEntity5 = new FNMoreEntity();
        fnMoreEntity5.setType(6);
        fnMoreEntity5.setTitle(getString(R.string.fn_mine_my_address));

        FNMoreEntity fnMoreEntity8 = new FNMoreEntity();
        fnMoreEntity8.setType(7);
        fnMoreEntity8.setTitle(getString(R.string.fn_login_updata_pwd));


        FNMoreEntity cancellationEntity = new FNMoreEntity();
        cancellationEntity.setType(9);
        cancellationEntity.setTitle(getString(R.string.fn_mine_cancellation_accent_str));


        FNMoreEntity companyEntity = new FNMoreEntity();
        companyEntity.setTitle(getString(R.string.fn_mine_company_str));
        companyEntity.setType(10);


        // Type 0 reaches the default branch of handleMoreClick, so tapping this row does nothing;
        // its label is the formatted version text plus getBuildType.
        FNMoreEntity envEntity = new FNMoreEntity();
        envEntity.setType(0);
        envEntity.setTitle(FNStringUtils
                .getFormattedString(R.string.fn_mine_build_version_str, "1.2.6", 18) + " "
                + getBuildType());

        moreEntityList.add(fnMoreEntity);
        moreEntityList.add(fnMoreEntity2);
        moreEntityList.add(fnMoreEntity5);
        moreEntityList.add(fnMoreEntity3);
        moreEntityList.add(fnMoreEntity4);
        moreEntityList.add(fnMoreEntity8);
        // The logout row is offered only while logged in, so the rebuild after logout drops it.
        if (FNLoginInfoUtils.isLogin) {
            moreEntityList.add(fnMoreEntity6);
        }
        moreEntityList.add(cancellationEntity);
        moreEntityList.add(envEntity);
        moreEntityList.add(companyEntity);
        // The adapter is created once, but each call replaces its data and its click listener.
        if (mineMoreAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            mineMoreAdapter = new FNMineMoreAdapter(getContext());
            mRecyclerview.setAdapter(mineMoreAdapter);
        }
        mineMoreAdapter.setNewData(moreEntityList);
        mineMoreAdapter.setOnItemClickListener(new OnItemClickListener<FNMoreEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, FNMoreEntity item, int position) {
                // handleMoreClick runs only when isValidClick returns true.
                if (FNCheckClickUtils.isValidClick()) {
                    handleMoreClick(item);
                }
            }
        });
        emptyLayout.showContent();
    }

    /**
     * Types 1 and 2 open plain web pages, 4 and 5 open pages titled with the row's text, 3 opens
     * the logout dialog, 8 starts its screen directly, and 6, 7 and 9 start their screens from
     * onLoginReady after requireLogin. Types 0 and 10 fall through and do nothing.
     */
    public final void handleMoreClick(FNMoreEntity item) {
        KLog.log(item.getType());
        switch (item.getType()) {
            case 1:
                FNWebviewActivity.openUrl(getContext(), "https://app.shop.example/h5/index.html#/pages/orderd/orderd");
                break;
            case 2:
                FNWebviewActivity.openUrl(getContext(), "https://app.shop.example/h5/index.html#/pages/we/index");
                break;
            case 3:
                showLogoutDialog();
                break;
            case 4:
                FNWebviewActivity.openUrlWithTitle(getContext(), "https://app.shop.example/printGraffiti/agreement.html", item.getTitle());
                break;
            case 5:
                FNWebviewActivity.openUrlWithTitle(getContext(),
                        "https://app.shop.example/printGraffiti/privacy.html?platform=android", item.getTitle());
                break;
            case 6:
                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        FNAddressActivity.start(getContext());
                    }
                });
                break;
            case 7:
                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        FNChangePwdActivity.start(getContext());
                    }
                });
                break;
            case 8:
                FNMyGraffitiActivity.start(getContext());
                break;
            case 9:
                FNLoginUtils.requireLogin(getContext(), new FNLoginUtils.OnLoginListener() {
                    @Override
                    public void onLoginReady() {
                        FNCancellationActivity.start(getContext());
                    }
                });
                break;
            default:
                break;

        }
    }

    @Override
    public void onRecentPointsLoaded(List<FNRecentPointsBean.ContentDTO.DataDTO> recentPointsList) {
        recentPoints = recentPointsList;
        refreshMembershipList();
    }

    @Override
    public void showIntegral(FNIntegralBean.ContentDTO integral) {
        integralInfo = integral;
        refreshMembershipList();
    }


    /**
     * Returns early when there is no activity or it is finishing, since the dialog needs a live
     * window to attach to.
     */
    public final void showLogoutDialog() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (confirmDialog == null)
            confirmDialog = new FNCustomDialog(getActivity());
        // The dialog is shown before its text and listener are set, and the listener is replaced
        // on every call.
        if (!confirmDialog.isShowing())
            confirmDialog.show();
        confirmDialog.setContent(getString(R.string.fn_login_out_str_tip));
        confirmDialog.setConfirmActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callbacks are empty, so the local steps below run right after the chat
                // logout is issued, without waiting for its result.
                ChatClient.getInstance().logout(true, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
                UmengUtils.signOff();
                FNLoginInfoUtils.setUserInfo();
                CacheClearUtils.clearCache();
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                // This fragment's own updataUserInfo receives the message, along with any other
                // subscriber, and rebuilds the tab for the new login state.
                EventBusUtil.post(new FNUserInfoMessage());
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. It clears both cached fields so the old
     * account's data is not shown, and setTabMessage reloads only if still logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataUserInfo(FNUserInfoMessage message) {
        integralInfo = null;
        recentPoints = null;
        setTabMessage();
    }

    /**
     * Always returns "Release", which is appended to the version row's label.
     */
    public final String getBuildType() {
        return "Release";
    }

}
