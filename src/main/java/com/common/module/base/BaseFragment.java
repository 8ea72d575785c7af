/*
 * Gives every fragment a layout inflated once in onCreate and reused across view rebuilds. A
 * one-time initialization runs on the first onViewCreated. Lifecycle callbacks, the user-visible
 * hint and hidden changes all feed updateVisible, which computes one visibility flag. That flag
 * also depends on the parent BaseFragment, and each change is passed down to child BaseFragments.
 * runLazyLoad makes sure lazyLoad and onLazyLoad run at most once per instance.
 */
package com.common.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.StatusBarUtil;
import com.common.module.util.eventbus.EventBusUtil;
import com.data.module.mvp.BaseMvpFragment;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类。布局在 onCreate 里就铺好并绑定控件（ButterKnife），
 * 所以 BaseMvpFragment 在 onCreate 里调用 initView 时控件已可用；之后视图销毁再重建时复用同一个布局。
 * 调用顺序：
 * <ol>
 * <li>onCreate：铺布局、绑定控件，需要时注册 EventBus，initParams；</li>
 * <li>initView：MVP 页面由 BaseMvpFragment 在建好 Presenter 后调用，其余在 onViewCreated 开头调用；</li>
 * <li>第一次 onViewCreated：initViewsAndEvents、onInitView、initViews、initTitle、initTitleBar、
 * initListener、initData、loadData；不延迟加载（isLazyLoad 为 false）时接着 lazyLoad、onLazyLoad；</li>
 * <li>可见性（已 resume、setUserVisibleHint 为 true、没有被 hide）变化时：第一次可见且延迟加载时
 * lazyLoad、onLazyLoad；每次可见 onVisible，不可见 onInvisible；都会 onVisibleChanged。</li>
 * </ol>
 */
public abstract class BaseFragment extends RxFragment {

    public View rootView;
    public Unbinder unbinder;

    /**
     * None of the three flags is ever reset. They describe this fragment instance, not the current
     * view.
     */
    public boolean viewInitialized = false;
    public boolean lazyLoaded = false;
    public boolean fragmentVisible = false;

    /**
     * 布局，0 表示没有布局。
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 0, rootView stays null and onCreateView falls back to the Fragment default.
        if (getLayoutId() != 0) {
            // Inflated with no parent, so the root's own layout_width and layout_height attributes
            // are not turned into layout params.
            rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Either method can switch registration on; onDestroy always unregisters.
        if (useEventBus() || isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        initParams();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // 视图重建时复用同一个布局，先从原来的父布局取下
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // A view can have only one parent, so adding rootView while its old container still
            // holds it would throw.
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a view rebuild, for example coming back from the back stack, the init hooks do not
        // run again; the reused rootView keeps its state.
        if (viewInitialized) {
            return;
        }
        viewInitialized = true;
        // BaseMvpFragment 在 onCreate 里建好 Presenter 后已调过 initView
        if (!(this instanceof BaseMvpFragment)) {
            initView();
        }
        initViewsAndEvents();
        onInitView();
        initViews();
        initTitle();
        initTitleBar();
        initListener();
        initData();
        loadData();
        // When loading is not lazy, it runs right after the init hooks; otherwise it waits for the
        // first visible result in updateVisible.
        if (!isLazyLoad()) {
            runLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every one of these four callbacks recomputes visibility, so any single change of
        // resumed, hint or hidden state is noticed.
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 用户现在能不能看到这个 Fragment：已 resume、setUserVisibleHint 为 true、自己和上层 Fragment 都没被 hide。
     */
    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    public final void updateVisible() {
        // Requiring viewInitialized means a setUserVisibleHint that arrives before the view exists
        // changes nothing. The first real check then comes with onResume.
        boolean visible = viewInitialized && isResumed() && getUserVisibleHint() && !isHidden();
        Fragment parent = getParentFragment();
        if (visible && parent instanceof BaseFragment) {
            // A visible fragment inside an invisible BaseFragment is itself invisible; a parent of
            // any other type is not consulted.
            visible = ((BaseFragment) parent).isFragmentVisible();
        }
        // Hooks fire only on a change, so repeated onResume or hint calls with the same outcome do
        // nothing.
        if (visible == fragmentVisible) {
            return;
        }
        fragmentVisible = visible;
        if (visible) {
            if (isImmersionEnabled() && getActivity() != null) {
                StatusBarUtil.setTranslucentStatusBar(getActivity());
                StatusBarUtil.setLightStatusBar(getActivity(), true);
            }
            if (isLazyLoad()) {
                // runLazyLoad's own flag limits this to the first time the fragment becomes
                // visible.
                runLazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
        onVisibleChanged(visible);
        // 子 Fragment 跟着上层一起变
        if (isAdded()) {
            // Children recompute after this fragment's flag is updated, so they read the new
            // value. When a pager page turns invisible, its child BaseFragments turn invisible
            // too.
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateVisible();
                }
            }
        }
    }

    public final void runLazyLoad() {
        if (lazyLoaded) {
            return;
        }
        // The flag is set before the hooks run, so a call back into runLazyLoad from inside
        // lazyLoad does nothing.
        lazyLoaded = true;
        lazyLoad();
        onLazyLoad();
    }

    /**
     * 在 onCreate 里、控件绑定之后最先调用。
     */
    public void initParams() {
    }

    public void initView() {
    }

    public void initViewsAndEvents() {
    }

    public void onInitView() {
    }

    public void initViews() {
    }

    public void initTitle() {
    }

    public void initTitleBar() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    /**
     * 第一次可见时（不延迟加载时为视图建好后）调用一次。
     */
    public void lazyLoad() {
    }

    /**
     * 紧接 {@link #lazyLoad()} 调用一次。
     */
    public void onLazyLoad() {
    }

    /**
     * 每次变为可见时调用。
     */
    public void onVisible() {
    }

    /**
     * 每次变为不可见时调用。
     */
    public void onInvisible() {
    }

    public void onVisibleChanged(boolean visible) {
    }

    /**
     * 一次数据请求结束（成功或失败）后，由发请求的一方调用。
     */
    public void onRequestFinished() {
    }

    /**
     * 为 true（默认）时 lazyLoad/onLazyLoad 等到第一次可见才调用，false 时视图建好就调用。
     */
    public boolean isLazyLoad() {
        // Overriding either isLazyLoad or isLazyLoadEnabled changes the behaviour; by default both
        // return true.
        return isLazyLoadEnabled();
    }

    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * 为 true 时每次可见都把宿主页面的状态栏设为透明、深色图标。
     */
    public boolean isImmersionEnabled() {
        return false;
    }

    /**
     * 为 true 时页面有自己的标题栏。
     */
    public boolean isShowTitleBar() {
        return true;
    }

    /**
     * 为 true 时在创建时注册 EventBus、销毁时注销；默认看有没有 @Subscribe 方法。
     */
    public boolean useEventBus() {
        return EventBusUtil.hasSubscriberMethods(this);
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public View findView(int id) {
        // Requires a layout, because rootView is null when getLayoutId returns 0.
        return rootView.findViewById(id);
    }

    public void showToast(String message) {
        // Uses getContext, so the fragment must be attached when a toast is shown.
        ToastLayoutUtils.showToast(getContext(), message);
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    /**
     * 提示一条消息（Presenter 经 IErrorView 调用）。
     */
    public void showMessage(String message) {
        showToast(message);
    }
}
