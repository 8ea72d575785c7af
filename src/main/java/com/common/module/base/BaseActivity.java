/*
 * Gives every activity a shared setup and teardown around the template hooks listed below. Each
 * page is added to DifApplication's page list on create and removed on destroy. It binds views
 * with ButterKnife, registers with EventBus when useEventBus says so, and owns a main-thread
 * handler whose queue is cleared on destroy. The hooks are empty by default, so a subclass
 * overrides only the ones it needs.
 */
package com.common.module.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;

import androidx.annotation.Nullable;

import com.android.widget.utils.NetUtil;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.StatusBarUtil;
import com.common.module.util.eventbus.EventBusUtil;
import com.data.module.mvp.BaseMvpActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类。页面只需给出布局（getLayoutId）并按需重写下面的初始化方法，调用顺序是：
 * <ol>
 * <li>onCreate：铺好布局并绑定控件（ButterKnife），然后 initWindow(savedInstanceState)，
 * 需要时注册 EventBus，再 initDialog、initLoadingViews、initRefreshLayout（只建对话框、空布局、刷新控件，
 * 不用 Presenter）；</li>
 * <li>initView：MVP 页面由 BaseMvpActivity 在建好 Presenter 后调用，其余页面在 onPostCreate 开头调用；</li>
 * <li>onPostCreate：initListener、initListeners、onListenerInit、initTitleBar、setupViews、initViews、
 * initData、loadData（这时 Presenter 已建好），此时没有网络则 onNoNetwork；</li>
 * <li>每次 onStart：onStartCheck。</li>
 * </ol>
 * handler 发在主线程的消息交给 handleMessage。
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public Unbinder unbinder;

    /**
     * 主线程 Handler，消息交给 {@link #handleMessage(Message)}；页面销毁时清空。
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every message is forwarded to the overridable handleMessage. Being an inner class,
            // the handler keeps a reference to the activity while messages are queued.
            BaseActivity.this.handleMessage(msg);
        }
    };

    /**
     * 与 {@link #handler} 是同一个 Handler。
     */
    public final Handler mHandler = handler;

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else, so finishAllActivities and getTopActivity can see the
        // page even if a later step throws.
        DifApplication.getInstance().addActivity(this);
        // Content is laid out under a translucent status bar with light-mode icons, which is why
        // getStatusBarHeight is offered for top views.
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this, true);
        setContentView(getLayoutId());
        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout. The bound fields are then ready for every init hook.
        unbinder = ButterKnife.bind(this);
        initWindow(savedInstanceState);
        // The decision is made once, at create; onDestroy calls unregister whatever was decided
        // here.
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
        initDialog();
        initLoadingViews();
        initRefreshLayout();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // BaseMvpActivity 在 onCreate 里建好 Presenter 后已调过 initView
        if (!(this instanceof BaseMvpActivity)) {
            initView();
        }
        initListener();
        initListeners();
        onListenerInit();
        initTitleBar();
        setupViews();
        initViews();
        initData();
        loadData();
        // Checked once, after loadData has already run, so pages load even when offline and only
        // get the extra onNoNetwork call.
        if (!isNetworkAvailable()) {
            onNoNetwork();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs between onCreate and onPostCreate. On first launch, onStartCheck therefore
        // runs before initView (for pages that are not MVP), the listeners and initData.
        onStartCheck();
    }

    @Override
    public void onDestroy() {
        // Pending messages are dropped first, so none reaches handleMessage while the views are
        // being unbound.
        handler.removeCallbacksAndMessages(null);
        EventBusUtil.unregister(this);
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding clears the bound view fields; nulling the unbinder makes a repeat call
            // skip this step.
            unbinder.unbind();
            unbinder = null;
        }
        // Mirrors addActivity in onCreate, so the page leaves the application's list only after
        // its own teardown.
        DifApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Short-circuits, so super is asked for a menu only when isOptionEnabled is true; the
        // default false means no options menu.
        return isOptionEnabled() && super.onCreateOptionsMenu(menu);
    }

    /**
     * 布局铺好、控件绑定后调用，savedInstanceState 为 onCreate 收到的状态。
     */
    public void initWindow(Bundle savedInstanceState) {
    }

    public void initDialog() {
    }

    public void initLoadingViews() {
    }

    public void initRefreshLayout() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void onListenerInit() {
    }

    public void initTitleBar() {
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    /**
     * 初始化完成时没有可用网络则调用。
     */
    public void onNoNetwork() {
    }

    /**
     * 每次页面回到前台（onStart）时调用。
     */
    public void onStartCheck() {
    }

    /**
     * {@link #handler} 收到的消息。
     */
    public void handleMessage(Message msg) {
    }

    /**
     * 为 true 时页面在创建时注册 EventBus、销毁时注销；默认看页面有没有 @Subscribe 方法。
     */
    public boolean useEventBus() {
        return EventBusUtil.hasSubscriberMethods(this);
    }

    /**
     * 为 true 时页面显示选项菜单。
     */
    public boolean isOptionEnabled() {
        return false;
    }

    /**
     * 状态栏高度（像素）；内容铺在透明状态栏下面，顶部控件要让出这么高。
     */
    public int getStatusBarHeight() {
        return FNUtils.getStatusBarHeight(this);
    }

    /**
     * 网络可用时返回 true。
     */
    public boolean isNetworkAvailable() {
        // True for Wi-Fi or any other connected network, as decided by NetUtil.getNetworkType.
        return NetUtil.checkNetwork(this);
    }

    public void showToast(String message) {
        ToastLayoutUtils.showToast(this, message);
    }

    public void showToastRes(int resId) {
        // The string resource is resolved with this activity's resources before being shown as a
        // toast.
        showToast(getString(resId));
    }
}
