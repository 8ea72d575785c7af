/*
 * Hosts one H5 page in a WebView and connects it to native screens. Intent extras set the URL,
 * title, share text and an origin. MyWebviewClient and MyWebviewChrome handle progress, titles,
 * load errors, dialogs, fullscreen video and file picking. The page calls native code through the
 * FNJavascriptInterface bridge, registered as "Android", and each bridge method with a body first
 * checks isOwnPage: the scheme and authority of pageUrl must match origin. Native code answers by
 * loading javascript: URLs such as onGetToken, onPaySuccess, downVideoResponse and
 * onViewWillAppear. The static titleBarVisible, pendingReload and instance are shared by every
 * open instance, and onDestroy resets the two flags.
 */
package com.mivavio.flowernine.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.EmptyLayout;
import com.android.widget.utils.IOUtil;
import com.android.widget.utils.JsonParser;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.dialog.MaterialDialog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.module.base.BaseActivity;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.BitmapUtils;
import com.common.module.util.DisplayUtils;
import com.common.module.util.DownloadUtil;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.FNIdUtils;
import com.common.module.util.FNPermissionUtil;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.FNWebviewSetting;
import com.common.module.util.RuntimeRationale;
import com.common.module.util.ShareUtils;
import com.common.module.util.arouter.ArouterUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.EventShopRefushMessage;
import com.common.module.util.eventbus.FNPaySuccessMessage;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.common.module.view.dialog.FNShareDialog;
import com.common.module.view.titlebar.ImageTitlebar;
import com.data.module.FNUrlConfig;
import com.data.module.OkFactoryUtils;
import com.data.module.ResponseManager;
import com.data.module.bean.home.h5.FNH5JsonBean;
import com.data.module.bean.home.h5.FNH5JsonEntity;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiClothesActivity;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiDetailsActivity;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNPayModeActivity;
import com.mivavio.flowernine.sina.SinaEntryActivity;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance shows one page; openWebView, openWebViewNoNavbar and the right button's type 0
 * start another FNWebviewActivity on top instead of navigating this one.
 */
public class FNWebviewActivity extends BaseActivity {

    /**
     * Starts true, is set true again by initViews when the share extras are complete, and is
     * cleared by handleRightButton when the page installs its own right button.
     */
    public boolean shareEnabled = true;
    /**
     * Share target used by showShareDialog; filled from Intent extras, replaced by handleShare or
     * by a type 2 right button, and blanked in onDestroy.
     */
    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    /**
     * Loaded by setupWebView, including each retry from the error page, and used as origin when
     * the Intent carries no origin extra.
     */
    public String url;
    /**
     * When non-empty it overrides the page's own title in onReceivedTitle.
     */
    public String title;
    /**
     * Set by handleRightButton from the button JSON; type 0 opens it in a new page, and the value
     * "keFu" opens customer chat whatever the type.
     */
    public String secondUrl = "";
    /**
     * Static, so it is shared by all instances: openWebViewNoNavbar clears it before starting the
     * next page so that page's initListener hides its bar, and any instance's onDestroy sets it
     * back to true.
     */
    public static boolean titleBarVisible = true;//标题栏是否可见.默认可见
    /**
     * Set by handleRightButton; the second title bar button opens secondUrl for 0, customer chat
     * for 1 and the share dialog for 2, and any other value, including the initial -1, shows an
     * error toast.
     */
    public int rightBtnType = -1;//右侧按钮的类型
    /**
     * Cleared on each setupWebView and set by handleImgTitle; while true, onReceivedTitle keeps
     * the image title instead of writing the page title.
     */
    public boolean titleVisible = false;//图片标题
    /**
     * Static; when true, the first onPageFinished of an instance reloads the page once; onDestroy
     * clears it.
     */
    public static boolean pendingReload;
    /**
     * Static; points at the instance that last ran initListener and is the fallback for
     * FNJavascriptInterface when it is built with another Activity.
     */
    public static FNWebviewActivity instance;
    /**
     * Both storage permissions, checked before image picking and video download; a request always
     * asks for the whole array, not just the missing ones.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rebuilt on every check; only its size matters, as it decides whether a permission request is
     * needed.
     */
    public List<String> pendingPermissions = new ArrayList<>();
    /**
     * Shared by the image pick flow and the video download flow; pendingVideoBean tells
     * onRequestPermissionsResult which one to resume.
     */
    public final int permissionRequestCode = 20000;
    /**
     * Holds the raw download JSON while permissions are requested; pickImage sets it to null so a
     * grant resumes the image pick instead.
     */
    private String pendingVideoBean;//等待权限的视频下载请求
    /**
     * Stored by onShowFileChooser and answered in onActivityResult for request code 12, or with
     * null when storage permission is denied.
     */
    public ValueCallback<Uri[]> filePathCallback;//web回调
    public WebChromeClient.FileChooserParams fileChooserParams;//相册选取图片
    /**
     * Lets the pendingReload reload happen once per instance; the reload's own onPageFinished sees
     * it false.
     */
    public boolean firstLoad = true;//标记，首次加载页面
    /**
     * When true, the WebView key listener does not consume Back, so Back is not used for page
     * history there.
     */
    public boolean competition;//比赛过来的
    /**
     * Volatile because the UI thread writes it on every navigation, while bridge methods read it
     * on the WebView's JavaScript bridge thread.
     */
    public volatile String pageUrl;//当前页面的地址，JS桥只应答与打开的页面同源的页面
    /**
     * Comes from the Intent: the opener's origin when the opener is an FNWebviewActivity,
     * otherwise the launched URL itself.
     */
    public String origin;//JS桥信任的站点：打开的页面，网页里打开的沿用打开它的网页的

    @BindView(R.id.titleBar)
    public ImageTitlebar mTitlebar;
    /**
     * Container for the fullscreen video view added by onShowCustomView and removed by
     * onHideCustomView.
     */
    @BindView(R.id.fl_video)
    public FrameLayout mLayout;
    @BindView(R.id.webView)
    public WebView mWebview;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Built around mWebview in initListener; showEmptyError shows it with a retry button, and page
     * loads hide it.
     */
    public EmptyLayout emptyLayout;

    /**
     * Opens with an empty title and sharing off, so the page's own title is shown.
     */
    public static void openUrl(Context context, String url) {
        openUrlWithTitle(context, url, "");
    }

    public static void openUrlWithTitle(Context context, String url, String title) {
        openUrlWithShare(context, url, title, "", "", "", false);
    }

    /**
     * Competition mode is off, so the WebView key listener handles Back for history.
     */
    public static void openUrlWithShare(Context context, String url, String title, String shareUrl, String shareTitle, String shareDesc, boolean enabled) {
        openUrlWithOptions(context, url, title, shareUrl, shareTitle, shareDesc, enabled, false);
    }

    /**
     * The Intent carries every option; initListener reads the extras back and initViews decides on
     * the share icon.
     */
    public static void openUrlWithOptions(Context context, String url, String title, String shareUrl, String shareTitle, String shareDesc, boolean enabled, boolean competition) {
        final Intent intent = new Intent(context, FNWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("share", enabled);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareDesc", shareDesc);
        intent.putExtra("Competition", competition);
        // A page opened from another page keeps the opener's origin. Example: a page on host A
        // opens a page on host B, and the new activity's origin stays host A, so bridge calls from
        // the host B page fail isOwnPage.
        intent.putExtra("origin", context instanceof FNWebviewActivity ? ((FNWebviewActivity) context).origin : url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Registers this activity for EventBus, so h5PaySuccess and updataUserInfo receive posted
     * messages.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Reads the extras and sets the static instance before the first load, because the bridge
     * object and the title logic depend on them.
     */
    @Override
    public void initListener() {
        super.initListener();
        instance = FNWebviewActivity.this;
        emptyLayout = new EmptyLayout(this, mWebview);
        url = getIntent().getStringExtra("url");
        // Intents built outside openUrlWithOptions have no origin extra, so the page's own URL
        // becomes the origin.
        origin = getIntent().hasExtra("origin") ? getIntent().getStringExtra("origin") : url;
        title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareUrl = getIntent().getStringExtra("shareUrl");
        competition = getIntent().getBooleanExtra("Competition", false);
        // Reads the static flag, which openWebViewNoNavbar clears just before starting this
        // activity.
        mTitlebar.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
        // The error page is shown at once only when the network is up and no URL was given; when
        // offline, setupWebView still runs and the failed main-frame load reaches showEmptyError
        // through the client's error callbacks.
        if (isNetworkAvailable() && AppStringUtils.isEmpty(url)) {
            showEmptyError();
        } else {
            setupWebView();
        }
    }


    /**
     * Shows the share icon only when the share extra is true and url, shareTitle and shareDesc are
     * all non-empty; shareUrl is not checked. Taps pass through FNCheckClickUtils.isValidClick
     * before being acted on.
     */
    @Override
    public void initViews() {
        super.initViews();
        if (getIntent().getBooleanExtra("share", false) && !AppStringUtils.isEmpty(url) && !AppStringUtils.isEmpty(shareTitle) && !AppStringUtils.isEmpty(shareDesc)) {
            mTitlebar.setFirstImage(ContextCompat.getDrawable(this, R.drawable.icon_titlebar_white_share));
            shareEnabled = true;
        }

        mTitlebar.setOnItemClickListener(new ImageTitlebar.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                if (FNCheckClickUtils.isValidClick()) {
                    if (type == R.id.backImage) {
                        finish();
                    } else if (type == R.id.secondImage) {
                        if (rightBtnType == 0) {
                            // Opens secondUrl in a new page; passing this activity keeps the
                            // current origin for that page.
                            FNWebviewActivity.this.openUrl(FNWebviewActivity.this, secondUrl);
                        } else if (rightBtnType == 1 || secondUrl.equals("keFu")) {
                            FNLoginUtils.openCustomerChat(FNWebviewActivity.this);
                        } else if (rightBtnType == 2) {
                            showShareDialog();
                        } else {
                            showToast(getString(R.string.error_message));
                        }
                    } else if (type == R.id.firstImage) {
                        // The share icon shown by initViews opens the dialog with the current
                        // share fields.
                        showShareDialog();
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread, so runOnUiThread runs the page's onPaySuccess at once; skipped once
     * the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5PaySuccess(FNPaySuccessMessage messageEvent) {
        if (mWebview != null && !isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebview.loadUrl("javascript:onPaySuccess()");
                }
            });
    }

    /**
     * Resends the token to the page whenever user info changes, so a page that asked through
     * NeedToken gets the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataUserInfo(FNUserInfoMessage messageEvent) {
        if (mWebview != null && !isFinishing())
            sendTokenToWeb();
    }

    /**
     * Reports to the page through notifyDownloadProgress: 201 at once when offline or finishing,
     * 202 with the percentage on each progress callback, 201 on failure and 200 after the file is
     * registered. Callbacks that arrive after the activity starts finishing are dropped.
     */
    public final void downloadVideo(final int videoId, String downUrl) {
        if (!isNetworkAvailable() || isFinishing()) {
            notifyDownloadProgress(videoId, 201, 0);
            return;
        }
        // The destination comes from the download URL through FNUtils.getDownloadPath.
        final String destFileDir = FNUtils.getDownloadPath(downUrl);
        DownloadUtil.getInstance().download(downUrl, destFileDir, "", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadFailed() {
                if (isFinishing())
                    return;
                KLog.debug("下载失败");
                notifyDownloadProgress(videoId, 201, 0);
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if (isFinishing())
                    return;
                KLog.debug(progressInfo.getPercent());
                notifyDownloadProgress(videoId, 202, progressInfo.getPercent());
            }

            @Override
            public void onDownloaded(File file) {
                if (!isFinishing()) {
                    ContentResolver contentResolver = getContentResolver();
                    ContentValues values = FNUtils.buildVideoValues(file, System.currentTimeMillis());
                    //发送刷新系统相册广播
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(String.valueOf(file))));
                    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    KLog.debug("下载成功");
                    notifyDownloadProgress(videoId, 200, 0);
                }
            }
        });
    }

    /**
     * 通知H5下载结果
     *
     * @param videoId       视频id
     * @param videoCode     200成功 201失败 202下载中
     * @param progressValue 当前下载的进度百分比
     */
    public final void notifyDownloadProgress(final int videoId, final int videoCode, final int progressValue) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FNH5JsonEntity h5JsonEntity = new FNH5JsonEntity();
                    h5JsonEntity.setVideoId(videoId);
                    h5JsonEntity.setVideoCode(videoCode);
                    h5JsonEntity.setProgressNum(progressValue);

                    String json = JsonParser.toJson(h5JsonEntity);
                    KLog.debug(json);
                    mWebview.loadUrl("javascript:downVideoResponse('" + json + "')");
                }
            });
        }
    }

    /**
     * Hides the soft keyboard on the UI thread; lifecycle callbacks and the file chooser call it
     * so the keyboard does not stay over other screens.
     */
    public final void resetDisplay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.hideKeyboard(FNWebviewActivity.this);
            }
        });
    }

    /**
     * Request code 100 is ignored. Code 12 comes from pickImage: with data, parseResult turns the
     * pick and resultCode into the Uri array and both chooser fields are cleared; without data the
     * callback gets null, which tells the WebView the pick was cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resetDisplay();
        if (requestCode == 100) {
            //此请求无需处理
        } else if (requestCode == 12) {//回调文件
            if (filePathCallback != null && fileChooserParams != null) {
                if (data != null) {
                    filePathCallback.onReceiveValue(fileChooserParams.parseResult(resultCode, data));
                    filePathCallback = null;
                    fileChooserParams = null;
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * Back first walks the WebView history, and only leaves the activity when there is none.
     */
    @Override
    public void onBackPressed() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Landscape hides the status bar for fullscreen video and portrait shows it again; the video
     * handlers below request these orientations.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//状态栏消失
                break;

            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//显示状态栏
                break;
            default:
                break;
        }

    }

    /**
     * Resets the static flags here because they are shared: the next page starts with a visible
     * title bar and no pending reload. The WebView is destroyed last so its resources are
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
        pendingReload = false;
        titleBarVisible = true;
        shareUrl = shareTitle = shareDesc = "";
        if (mWebview != null)
            mWebview.destroy();
    }

    /**
     * pauseTimers pauses JavaScript timers for every WebView in the process, so onResume must call
     * resumeTimers.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetDisplay();
        if (mWebview != null) {
            mWebview.onPause();
            mWebview.pauseTimers();
        }
    }

    /**
     * One denied permission is enough to show the settings rationale. A waiting file chooser is
     * then answered with null and pendingVideoBean is dropped. When nothing is denied, a saved
     * download resumes first, otherwise the image pick. An empty grantResults counts as no denial,
     * so the resumed step runs and checks the permissions again itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequestCode == requestCode) {
            boolean hasPermissionApply = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionApply = true;
                }
            }
            if (hasPermissionApply) {
                RuntimeRationale.showSettingsRationale(this);
                if (pendingVideoBean == null && filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    fileChooserParams = null;
                }
                pendingVideoBean = null;
            } else if (pendingVideoBean != null) {
                String videoBean = pendingVideoBean;
                // Cleared before the call so downloadVideoRequest can store it again if a
                // permission is still missing.
                pendingVideoBean = null;
                downloadVideoRequest(videoBean);
            } else {
                pickImage();
            }
        }
    }

    /**
     * Calls the page's onViewWillAppear on every resume, including the first, when the page may
     * still be loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetDisplay();
        if (mWebview != null) {
            mWebview.onResume();
            mWebview.resumeTimers();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebview.loadUrl("javascript:onViewWillAppear()");
                }
            });
        }
    }

    /**
     * Also the retry action of the error page, so it must cope with running again: it resets the
     * image-title flag, reinstalls the clients and bridge and reloads the launch URL, not the last
     * page visited.
     */
    public final void setupWebView() {
        titleVisible = false;
        emptyLayout.hide();
        mWebview.setWebChromeClient(new MyWebviewChrome());
        mWebview.setWebViewClient(new MyWebviewClient());
        FNWebviewSetting.configure(this, mWebview);
        mWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only key-down events are handled; when competition is set, or there is no
                    // history, the event is returned unconsumed.
                    if (!competition && keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {//返回键
                        mWebview.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        //启用web调试
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        KLog.debug(url);
        mWebview.addJavascriptInterface(new FNJavascriptInterface(FNWebviewActivity.this), "Android");
        // Set before loadUrl so that bridge calls made while the first page loads are checked
        // against the launch URL.
        pageUrl = url;
        mWebview.loadUrl(url);
        mWebview.setFocusable(true);
        mWebview.setFocusableInTouchMode(true);
        mWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView wv = (WebView) v;
                // The hit test describes what the long press landed on; for an image, getExtra
                // holds the image URL.
                WebView.HitTestResult hit = wv.getHitTestResult();
                if (hit == null) {
                    return false;
                }
                int hitType = hit.getType();
                if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                if (hitType == WebView.HitTestResult.IMAGE_TYPE) {
                    String url = hit.getExtra();
                    saveImage(url);
                }
                // Every recognised hit type consumes the long press, not only images; only an
                // unknown or missing hit returns false.
                return true;
            }
        });
    }

    /**
     * Keeps pageUrl current and turns main-frame load failures into the error page.
     */
    public class MyWebviewClient extends WebViewClient {

        /**
         * Hides the error layout after every finished load and runs a script that hides the first
         * element with class rich_media_area_extra and scrolls to the top.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // With pendingReload set, only the first finish reloads; clearing firstLoad first
            // keeps the reload's own finish from reloading again.
            if (firstLoad && pendingReload) {
                firstLoad = false;
                mWebview.reload();
            }
            emptyLayout.hide();
            mWebview.loadUrl("javascript:" + "var newscript = document.querySelector('.rich_media_area_extra').style.display='none';" + "window.scroll(0, 0);" + "document.body.appendChild(newscript);");
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Records each page as it starts, so isOwnPage checks bridge calls against the page
            // actually shown, including redirects and history moves.
            pageUrl = s;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed images, scripts and frames are ignored, so only a failed page shows the error
            // layout.
            if (request.isForMainFrame()) { //只处理主动请求的页面
                showEmptyError();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error codes are only logged; error pages are caught through their titles in
            // onReceivedTitle.
            KLog.debug(errorResponse.getStatusCode());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();// 证书校验失败时不加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records the target before it starts loading and keeps the navigation inside this
            // WebView.
            pageUrl = url;
            view.loadUrl(url);
            KLog.debug(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On M and newer, failures are handled by the request-based overload above, so this
            // one returns early there to avoid showing the error twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
            showEmptyError();
        }
    }

    /**
     * customView and customViewCallback hold the fullscreen video view and the callback that must
     * be told when it leaves.
     */
    public class MyWebviewChrome extends WebChromeClient {

        public View customView;//定义Video 的view
        public CustomViewCallback customViewCallback;

        @Override
        public boolean onConsoleMessage(ConsoleMessage msg) {
            KLog.debug(msg.message().toString());
            msg.messageLevel();
            return super.onConsoleMessage(msg);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Allows location for the requesting origin without retaining the decision, so the
            // page is asked again next time.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // With no fullscreen view there is nothing to restore.
            if (customView == null) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTitlebar.getVisibility() == View.GONE) {
                        mTitlebar.setVisibility(View.VISIBLE);
                    }
                    customView.setVisibility(View.GONE);
                    mLayout.removeView(customView);
                    customView = null;
                    mLayout.setVisibility(View.GONE);
                    try {
                        // The callback's exceptions are swallowed so the layout is still restored
                        // and portrait still requested.
                        customViewCallback.onCustomViewHidden();
                    } catch (Exception ignored) {
                    }
                    //退出全屏后竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
        }

        /**
         * Returning true means the app answers the alert: both the OK button and any dismissal
         * confirm it, so the page never stays blocked.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final MaterialDialog dialog = new MaterialDialog(FNWebviewActivity.this);
            dialog.setMessage(message).setCanceledOnTouchOutside(true).setCancelable(true)
                    .setPositiveButton(getString(R.string.fn_submit_btn_text), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            result.confirm();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    result.confirm();
                }
            }).show();
            return true;
        }

        /**
         * OK confirms before dismissing, because dismissal fires the listener that cancels; Back
         * or an outside touch answers with cancel only.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            final MaterialDialog dialog = new MaterialDialog(FNWebviewActivity.this);
            dialog.setMessage(message).setCanceledOnTouchOutside(true).setCancelable(true)
                    .setPositiveButton(getString(R.string.fn_submit_btn_text), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.confirm();
                            dialog.dismiss();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    result.cancel();
                }
            }).show();
            return true;
        }

        /**
         * Example: 35 shows the bar at 35; 100 hides it until the next load reports progress.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            KLog.debug(newProgress);
            if (!isFinishing()) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        }

        /**
         * A non-empty Intent title always wins; otherwise the page title is used unless an image
         * title is active. On M and newer, a title containing 404, 500, Error or a Chinese "page
         * not found" or "page can't be opened" text shows the error layout, which covers HTTP
         * errors the client only logs.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!isFinishing()) {
                if (AppStringUtils.isEmpty(FNWebviewActivity.this.title)) {
                    if (!titleVisible) {
                        KLog.debug(title);
                        mTitlebar.setTitle(title);
                    }
                } else {
                    mTitlebar.setTitle(FNWebviewActivity.this.title);
                }
                KLog.debug(title);
                mTitlebar.setTitleVisibility(titleVisible);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")
                            || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        showEmptyError();
                    }
                }
            }
        }

        /**
         * A second request while a view is already shown is answered by hiding the new one at
         * once. Otherwise the title bar is hidden, the video view is placed in mLayout above the
         * WebView and landscape is requested.
         */
        @Override
        public void onShowCustomView(final View view, final CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTitlebar.getVisibility() == View.VISIBLE) {
                        mTitlebar.setVisibility(View.GONE);
                    }
                    //全屏后横屏
                    customView = view;
                    view.setVisibility(View.VISIBLE);
                    customViewCallback = callback;
                    mLayout.addView(customView);
                    mLayout.setVisibility(View.VISIBLE);
                    mLayout.bringToFront();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            });
        }

        /**
         * Returning true promises the WebView an answer; pickImage either asks for storage
         * permission or opens the gallery with request code 12, and both paths end in
         * filePathCallback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            KLog.debug(filePathCallback);
            FNWebviewActivity.this.filePathCallback = filePathCallback;
            FNWebviewActivity.this.fileChooserParams = fileChooserParams;
            resetDisplay();
            pickImage();
            KLog.debug("---相册---");
            return true;
        }
    }

    /**
     * 当前页面与信任的站点同源（协议、主机与端口相同）
     */
    public boolean isOwnPage() {
        Uri page = Uri.parse(String.valueOf(pageUrl)), own = Uri.parse(String.valueOf(origin));
        return TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getAuthority(), own.getAuthority());
    }

    /**
     * 显示网络异常
     */
    public final void showEmptyError() {
        emptyLayout.setErrorText(getString(R.string.error_message));
        emptyLayout.setShowButton(true);
        emptyLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    setupWebView();
                }
            }
        });
        emptyLayout.showError();
    }

    /**
     * 传递token给前端
     */
    public void sendTokenToWeb() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FNH5JsonEntity h5JsonEntity = new FNH5JsonEntity();
                h5JsonEntity.setPhone("android");
                h5JsonEntity.setVersion("1.2.6");
                h5JsonEntity.setToken(FNLoginInfoUtils.token);
                String json = JsonParser.toJson(h5JsonEntity);
                mWebview.loadUrl("javascript:onGetToken('" + json + "')");
            }
        });
    }

    /**
     * 支付
     */
    public void handlePayment(String bean) {
        //orderId 订单id price 支付金额
        KLog.json(bean);
        if (!AppStringUtils.isEmpty(bean)) {
            FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
            if (h5JsonBean != null) {
                FNPayModeActivity.start(this, h5JsonBean.getOrderId(), h5JsonBean.getPrice(), h5JsonBean.getNum(), 0);
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        } else {
            instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
        }
    }

    /**
     * On M and newer, one missing permission is enough to request both; pendingVideoBean is
     * cleared so the grant resumes this pick. Older versions grant at install, so the gallery
     * opens at once.
     */
    public final void pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(FNWebviewActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permissions[i]);
                }
            }
            if (pendingPermissions.size() > 0) {//该权限没有授权
                pendingVideoBean = null;
                ActivityCompat.requestPermissions(FNWebviewActivity.this, permissions, permissionRequestCode);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
            }
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
        }
    }

    /**
     * 打印
     */
    public void printImage(final Activity activity, final FNH5JsonBean bean) {
        if (!activity.isFinishing()) {
            if (bean != null && !AppStringUtils.isEmpty(bean.getImg())) {
                ResponseManager.downloadBitmap(activity, bean.getImg(), new ResponseManager.OnClientCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        if (activity.isFinishing() || FNUtils.validateBitmap(activity, bitmap) == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(FNStringUtils.getStringById(R.string.picture_errors));
                                }
                            });
                            return;
                        }
                        final Bitmap surfcece = FNGraffitiClothesActivity.createQrBitmap(activity, FNUrlConfig.buildStyleUrl(bean.getStyle(), bean.getSize()));
                        if (FNUtils.validateBitmap(activity, surfcece) == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(FNStringUtils.getStringById(R.string.error_message));
                                }
                            });
                            return;
                        }
                        final Bitmap surfcaeScaled = FNUtils.scaleToDefaultSize(surfcece);
                        if (FNUtils.validateBitmap(activity, surfcaeScaled) == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(FNStringUtils.getStringById(R.string.error_message));
                                }
                            });
                            return;
                        }
                        //合成骨架
                        final Bitmap bitmap2 = BitmapUtils.addWatermark(activity, FNUtils.scaleToFit(bitmap, 670, 890), surfcaeScaled, bean.getSize());
                        if (FNUtils.validateBitmap(activity, bitmap2) == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(FNStringUtils.getStringById(R.string.picture_errors));
                                }
                            });
                            return;
                        }
                        FNUtils.printBitmap(activity, bitmap2);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(FNStringUtils.getStringById(R.string.empty_message));
                    }
                });
            }
        } else {
            KLog.debug("失败---");
        }
    }

    /**
     * 保存图片到本地
     */
    public final void saveImage(final String url) {
        if (!FNUtils.isActivityDestroyed(this)) {
            FNPermissionUtil.requestPermissions(this, new FNPermissionUtil.PermissionRequest() {
                @Override
                public void onSuccess() {
                    if (!AppStringUtils.isEmpty(url)) {
                        if (!FNUtils.isActivityDestroyed(FNWebviewActivity.this)) {
                            KLog.debug(url);
                            Glide.with(FNWebviewActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    BitmapUtils.saveBitmap(FNWebviewActivity.this, resource);
                                }
                            });
                        }
                    } else {
                        if (!FNUtils.isActivityDestroyed(FNWebviewActivity.this))
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getString(R.string.empty_message));
                                }
                            });
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    KLog.trace();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Static nested class, so it reaches the activity only through its two fields: activity for
     * starting screens and instance for everything else. Its methods run on the WebView bridge
     * thread, and each one with a body returns early unless instance.isOwnPage() holds.
     */
    public static class FNJavascriptInterface {
        public Activity activity;
        private final FNWebviewActivity instance;

        public FNJavascriptInterface(Activity activity) {
            this.activity = activity;
            // Outside an FNWebviewActivity it falls back to the static instance, the activity that
            // last ran initListener.
            this.instance = activity instanceof FNWebviewActivity ? (FNWebviewActivity) activity : FNWebviewActivity.instance;
        }

        @JavascriptInterface
        public void payment(String bean) {
            if (!instance.isOwnPage()) return;
            instance.handlePayment(bean);
        }

        @JavascriptInterface
        public void openWebViewNoNavbar(String url) {
            if (!instance.isOwnPage()) return;
            KLog.debug(url);
            if (!AppStringUtils.isEmpty(url)) {
                // Cleared before the start so the new activity's initListener reads it as false;
                // it stays false until some instance's onDestroy resets it.
                titleBarVisible = false;
                openUrl(activity, url);
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }

        @JavascriptInterface
        public void shopList(String bean) {
            if (!instance.isOwnPage()) return;
            KLog.json(bean);
            if (!AppStringUtils.isEmpty(bean)) {
                FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
                // An unparsable string gives null, which handleShopList answers with a toast.
                instance.handleShopList(h5JsonBean);
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }

        @JavascriptInterface
        public void close() {
            if (!instance.isOwnPage()) return;
            KLog.debug("close");
            if (!activity.isFinishing()) {
                // Finishes the activity the bridge was built with.
                activity.finish();
            }
        }


        @JavascriptInterface
        public void daYin(String bean) {
            if (!instance.isOwnPage()) return;
            KLog.json(bean);
            if (!AppStringUtils.isEmpty(bean)) {
                FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
                instance.printImage(activity, h5JsonBean);
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }

        @JavascriptInterface
        public void share(String url) {
            if (!instance.isOwnPage()) return;
            instance.handleShare(url);
        }

        @JavascriptInterface
        public void openWebView(String url) {
            if (!instance.isOwnPage()) return;
            if (!AppStringUtils.isEmpty(url)) {
                // Opens the URL in a new FNWebviewActivity that keeps the current origin.
                openUrl(activity, url);
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }

        @JavascriptInterface
        public void keyBoard() {
        }

        /**
         * Example: three image URLs with index 2 open the preview at the third image; index 3
         * opens nothing and shows no toast.
         */
        @JavascriptInterface
        public void shenlist(String bean) {
            if (!instance.isOwnPage()) return;
            if (!AppStringUtils.isEmpty(bean)) {
                FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
                if (h5JsonBean != null && h5JsonBean.getImgs() != null && h5JsonBean.getImgs().size() > 0) {
                    //预览图片 可长按保存
                    List<LocalMedia> selectList = new ArrayList<>();
                    for (String img : h5JsonBean.getImgs()) {
                        LocalMedia entity = new LocalMedia();
                        entity.setPath(img);
                        selectList.add(entity);
                    }
                    if (selectList.size() > h5JsonBean.getIndex())
                        FNPictureActivity.startPreview(instance, selectList, h5JsonBean.getIndex());
                } else {
                    instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
                }
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }

        @JavascriptInterface
        public void Locationhref(String type) {
            if (!instance.isOwnPage()) return;
            KLog.debug(type);
            // "login" goes to the login screen through ArouterUtils, "tuya" to
            // FNGraffitiDetailsActivity, and any other value shows an error toast.
            if (TextUtils.equals(type, "login"))
                ArouterUtils.navigate("/flowernine/activity/loginRegister/FNLoginPwdActivity");
            else if (TextUtils.equals(type, "tuya"))
                FNGraffitiDetailsActivity.startGraffitiDetails(instance, 3, "");
            else
                instance.showToast(FNStringUtils.getStringById(R.string.error_message));
        }

        @JavascriptInterface
        public void NeedToken() {
            if (!instance.isOwnPage()) return;
            instance.sendTokenToWeb();
        }

        @JavascriptInterface
        public void UpdataUserinfo() {
            if (!instance.isOwnPage()) return;
            //刷新个人信息
            ResponseManager.fetchUserInfo();
        }

        /**
         * Shares handleRightButton with addNavRightBtn, so the page may call either name.
         */
        @JavascriptInterface
        public void addNavRightBtn2(String bean) {
            if (!instance.isOwnPage()) return;
            instance.handleRightButton(bean);
        }

        @JavascriptInterface
        public void keFu() {
            if (!instance.isOwnPage()) return;
            KLog.debug("点击客服");
            FNLoginUtils.openCustomerChat(activity);
        }

        @JavascriptInterface
        public void imgTitle(String bean) {
            if (!instance.isOwnPage()) return;
            instance.handleImgTitle(bean);
        }

        @JavascriptInterface
        public void addNavRightBtn(String bean) {
            if (!instance.isOwnPage()) return;
            instance.handleRightButton(bean);
        }

        @JavascriptInterface
        public void copyText(String bean) {
            if (!instance.isOwnPage()) return;
            if (!AppStringUtils.isEmpty(bean)) {
                // The raw string is copied unchanged, and the success toast is shown.
                IOUtil.copyToClipboard(activity, bean);
                ToastLayoutUtils.show(activity, FNStringUtils.getStringById(R.string.fn_logistics_copy_success_tip));
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }

        @JavascriptInterface
        public void downLoadVideo(String bean) {
            if (!instance.isOwnPage()) return;
            // Permission checks and JSON parsing happen in downloadVideoRequest; results return to
            // the page through downVideoResponse.
            instance.downloadVideoRequest(bean);
        }

        @JavascriptInterface
        public void insertCarSuccess() {
            if (!instance.isOwnPage()) return;
            //通知刷新购物车
            EventBusUtil.post(new EventShopRefushMessage(true));
        }

        @JavascriptInterface
        public void submitOrder(String bean) {
            if (!instance.isOwnPage()) return;
            KLog.json(bean);
            if (!AppStringUtils.isEmpty(bean)) {
                FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
                instance.submitShopOrder(h5JsonBean);
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            if (!instance.isOwnPage()) return;
            if (!AppStringUtils.isEmpty(url)) {
                // FNUtils.openUrl is used here, not this class's static openUrl, so the URL is not
                // opened in another FNWebviewActivity.
                FNUtils.openUrl(activity, url);
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }
    }

    /**
     * 提交订单（待确认）
     */
    public void submitShopOrder(FNH5JsonBean bean) {
        List<FNShopBagEntity> shopBagEntitys = new ArrayList<>();
        FNShopBagEntity fnShopBagEntity = new FNShopBagEntity();
        if (bean != null) {
            fnShopBagEntity.setGoodsId(bean.getPersonalsuccessId());
            fnShopBagEntity.setSelected(true);
            fnShopBagEntity.setSpecName(bean.getMold());
            fnShopBagEntity.setImage(bean.getImg());
            fnShopBagEntity.setPrice(bean.getUnitPrice());
            fnShopBagEntity.setCount(bean.getNum());
            fnShopBagEntity.setSpec(bean.getSize());
            fnShopBagEntity.setStatus(FNIdUtils.STATUS_REFUNDED);
            fnShopBagEntity.setGoodsType(FNIdUtils.GRAFFITI_ACT_ID);
            fnShopBagEntity.setCompetitionType(bean.getCompetitionType());
            shopBagEntitys.add(fnShopBagEntity);
            FNConfirmOrderActivity.start(this, shopBagEntitys, 2, bean.getNum(), bean.getTotalPrice());
        } else {
            showToast(getString(R.string.error_message));
        }
    }

    /**
     * 处理分享
     */
    public void handleShare(String bean) {
        if (!AppStringUtils.isEmpty(bean)) {
            FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
            if (h5JsonBean != null && !AppStringUtils.isEmpty(h5JsonBean.getTitle()) && !AppStringUtils.isEmpty(h5JsonBean.getSubTitle()) && !AppStringUtils.isEmpty(h5JsonBean.getUrl())) {
                shareUrl = h5JsonBean.getUrl();
                shareDesc = h5JsonBean.getSubTitle();
                shareTitle = h5JsonBean.getTitle();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShareDialog();
                    }
                });
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.error_message));
            }
        } else {
            instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
        }
    }

    /**
     * Reads the share fields when an item is tapped, so whatever last set them wins. Type 2 goes
     * through SinaEntryActivity.startShare and every other type through ShareUtils.shareWebpage;
     * each tap also calls claimShareReward, then closes the dialog.
     */
    public final void showShareDialog() {
        final FNShareDialog shareDialog = new FNShareDialog(this);
        shareDialog.show();
        shareDialog.setOnShareListener(new FNShareDialog.OnShareListener() {
            @Override
            public void onClick(int type) {
                if (type == 2) {
                    SinaEntryActivity.startShare(FNWebviewActivity.this, 1, shareUrl, shareTitle, shareDesc);
                } else {
                    ShareUtils.shareWebpage(FNWebviewActivity.this, shareUrl, shareTitle, shareDesc, type);
                }
                ResponseManager.claimShareReward();
                shareDialog.dismiss();
            }
        });
    }

    /**
     * 处理点击事件
     */
    public void handleShopList(FNH5JsonBean bean) {
        if (bean != null) {
            switch (bean.getAct()) {
                case "qingshe"://情社分类列表
                    FNSearchListActivity.launch(this, bean.getTitle(), "", bean.getGoodsclassId(), "", false, "", bean.getAct(), null);
                    break;

                case "9":
                    if (!AppStringUtils.isEmpty(bean.getParam())) {
                        String json = bean.getParam();
                        // Splits param into name=value pairs. Example: "a=1&b=&c" gives a=1, b
                        // empty and c empty, since "b=" splits to just "b"; "x=1=2" keeps only "1"
                        // for x.
                        String[] parts = json.split("\\&");
                        if (parts != null && parts.length > 0) {
                            Map<String, String> paramPairs = OkFactoryUtils.newParams();
                            for (String part : parts) {
                                String[] oneItems = part.split("\\=");
                                if (oneItems != null && oneItems.length > 0) {
                                    paramPairs.put(oneItems[0], oneItems.length > 1 ? oneItems[1] : "");
                                }
                            }
                            if (paramPairs.size() > 0)
                                FNSearchListActivity.startWithParams(this, bean.getTitle(),
                                        "", "",
                                        "", paramPairs);
                        }
                        // A non-empty param breaks here, so the empty-param toast below is reached
                        // only when param is empty.
                        break;
                    }
                    instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
                    break;

                case "tuya"://涂鸦
                    FNGraffitiDetailsActivity.startWithDefaults(this);
                    break;
                case "goodlist_fn":
                    FNSearchListActivity.startWithPeriphery(this, bean.getTitle(),
                            "", bean.getGoodsclassId(),
                            "", true, null);
                    break;
                default:
                    //更多商品
                    FNSearchListActivity.startWithParams(this, bean.getTitle(),
                            "", bean.getGoodsclassId(),
                            "", null);
                    break;
            }
        } else {
            instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
        }
    }


    /**
     * Same permission rule as pickImage. When a permission is missing, the JSON waits in
     * pendingVideoBean and onRequestPermissionsResult calls back here after a full grant. Once the
     * permissions are present, or below M, it needs a parsable bean with a videoUrl before
     * downloadVideo starts; otherwise it shows the empty toast.
     */
    public void downloadVideoRequest(String bean) {
        KLog.json(bean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permissions[i]);
                }
            }
            if (pendingPermissions.size() > 0) {//该权限没有授权
                pendingVideoBean = bean;
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
            } else {
                if (!AppStringUtils.isEmpty(bean)) {
                    FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
                    if (h5JsonBean != null && !AppStringUtils.isEmpty(h5JsonBean.getVideoUrl())) {
                        downloadVideo(h5JsonBean.getVideoId(), h5JsonBean.getVideoUrl());
                    } else {
                        instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
                    }
                } else {
                    instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
                }
            }
        } else {
            if (!AppStringUtils.isEmpty(bean)) {
                FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
                if (h5JsonBean != null && !AppStringUtils.isEmpty(h5JsonBean.getVideoUrl())) {
                    downloadVideo(h5JsonBean.getVideoId(), h5JsonBean.getVideoUrl());
                } else {
                    instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
                }
            } else {
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }
    }

    /**
     * 图片标题
     */
    public void handleImgTitle(final String bean) {
        KLog.json(bean);
        if (!AppStringUtils.isEmpty(bean)) {
            final FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
            if (h5JsonBean != null) {
                titleVisible = true;
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTitlebar.setTitleVisibility(titleVisible);
                            mTitlebar.setImageTitle(h5JsonBean.getImg(), h5JsonBean.getWidth(), h5JsonBean.getHeight());
                        }
                    });
                }
            }
        } else {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTitlebar.setTitleVisibility(titleVisible);
                    }
                });
                instance.showToast(FNStringUtils.getStringById(R.string.empty_message));
            }
        }
    }

    /**
     * 处理右边按钮
     */
    public void handleRightButton(String bean) {
        //type为2时需要分享
        KLog.json(bean);
        if (!AppStringUtils.isEmpty(bean)) {
            final FNH5JsonBean h5JsonBean = JsonParser.fromJson(bean, FNH5JsonBean.class);
            if (h5JsonBean != null && !AppStringUtils.isEmpty(h5JsonBean.getBtn())) {
                rightBtnType = h5JsonBean.getType();
                if (rightBtnType == 2) {//分享
                    shareTitle = h5JsonBean.getTitle();
                    shareUrl = h5JsonBean.getUrl();
                    shareDesc = h5JsonBean.getSubTitle();
                }
                secondUrl = h5JsonBean.getUrl();
                shareEnabled = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTitlebar.setSecondImage(h5JsonBean.getBtn());
                    }
                });
            }
        }
    }
}
