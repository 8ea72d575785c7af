/*
 * Checks the server for a newer app version, shows an upgrade dialog, downloads the package and
 * hands it to the system installer. All state lives in static fields, so every static method
 * shares the Activity from the latest constructor call, the latest version content and the current
 * dialog. Control runs from checkVersionUpgrade to showDownloadDialog, then through the confirm
 * button to startDownloadFlow, requestStoragePermission and downloadApk, whose listener calls
 * installApk once the file is saved. When the unknown-sources install permission is missing, the
 * code opens the settings screen with request code 10001 and resumes in onInstallPermissionResult,
 * which rebuilds the dialog.
 */
package com.mivavio.flowernine.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.widget.utils.AppStringUtils;
import com.android.widget.utils.JsonParser;
import com.android.widget.utils.NetUtil;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.dialog.MaterialDialog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.DownloadUtil;
import com.common.module.util.FNPermissionUtil;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.data.module.OkFactoryUtils;
import com.data.module.bean.home.FNVersionBean;
import com.data.module.util.FNCallBack;
import com.mivavio.flowernine.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;

public class FNDownloadApkUtils {

    /**
     * Static and set by the constructor, so each new instance replaces the Activity that every
     * static method uses for dialogs, permission requests and the installer.
     */
    public static Activity activity;
    // 正在下载的对话框
    public static MaterialDialog downloadDialog;
    // 下载保存文件路径
    public static String downloadDir = "";
    // 版本信息
    public static FNVersionBean.ContentDTO versionContent;
    // 安装包路径
    public static String apkPath;

    /**
     * Writes the shared static field, so a second instance redirects all static calls to its
     * Activity.
     */
    public FNDownloadApkUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 检测版本升级
     */
    public void checkVersionUpgrade() {

        // The server compares this fixed version string with its latest release; it is not read
        // from the installed package.
        String versionNum = "1.2.6";

        Map<String, String> params = OkFactoryUtils.newParams();
        params.put("source", "android");
        params.put("version", versionNum);

        // Only status "2" or "3" leads to the dialog; a null bean, a null content or any other
        // status leaves the UI unchanged, and getStatus() must not be null here.
        OkFactoryUtils.doPost("/api/pub/check_upgrade", params, new FNCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                super.onSuccess(data, msg);

                FNVersionBean bean = JsonParser.fromJson(data, FNVersionBean.class);
                if (bean != null && bean.getContent() != null) {
                    setVersionContent(bean.getContent());
                    if (getVersionContent().getStatus().equals("2") || getVersionContent().getStatus().equals("3")) {
                        // Dialogs must be created on the main thread, so showing it is posted
                        // there from the network callback.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDownloadDialog();
                            }
                        });
                    }
                }
            }
        });

    }

    public static FNVersionBean.ContentDTO setVersionContent(FNVersionBean.ContentDTO bean) {
        return versionContent = bean;
    }

    public static FNVersionBean.ContentDTO getVersionContent() {
        return versionContent;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static MaterialDialog getDownloadDialog() {
        return downloadDialog;
    }

    /**
     * 开始下载
     */
    public static void startDownloadFlow() {
        // 请求读写存储的权限
        requestStoragePermission();
    }

    public static void downloadApkFromUrl(String url) {
        downloadApk(url);
    }

    public static String getApkPath() {
        return apkPath;
    }

    /**
     * 下载apk
     */
    public static void downloadApk(String url) {
        // The path is stored before the download because onDownloaded reads it back through
        // getApkPath rather than using the saved File.
        apkPath = buildApkPath(url);
        // Progress disables the confirm button and shows the percentage, success re-enables it and
        // installs, and failure restores the message and re-enables it.
        DownloadUtil.getInstance().download(url, apkPath, downloadDir, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloaded(File save) {
                setDownloadButtonEnabled(true);
                installApk(getApkPath());
            }

            @Override
            public void onDownloadFailed() {
                KLog.error();
                // UI work is skipped once the Activity is destroyed, because the toast and the
                // dialog both need a live window.
                if (!FNUtils.isActivityDestroyed(getActivity())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastLayoutUtils.showToast(getActivity(), "下载失败，请重试");
                            if (getDownloadDialog() != null) {
                                // Restores the plain release notes that onProgress had replaced
                                // with progress text.
                                getDownloadDialog().setMessage(getVersionContent().getContent());
                            }
                            setDownloadButtonEnabled(true);
                        }
                    });
                }
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                KLog.info("" + progressInfo.getPercent());
                if (getDownloadDialog() != null) {
                    // Repeated on every update, so the button stays unclickable for the whole
                    // download and a second tap cannot start a parallel one.
                    setDownloadButtonEnabled(false);
                    // The formatted resource receives the release notes and the percent with "%"
                    // appended, so 42 becomes "42%".
                    getDownloadDialog().setMessage(
                            FNStringUtils.getFormattedString(
                                    R.string.fn_app_download_tip,
                                    getVersionContent().getContent(), progressInfo.getPercent() + "%"));
                }
            }
        });
    }

    public static String buildApkPath(String url) {
        // Keeps everything after the last slash, so a url ending in "/files/app.apk" yields
        // "app.apk"; with no slash, lastIndexOf gives -1 and the whole url becomes the name.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        // The file goes into the Download folder of primary external storage, which is why the
        // storage permissions are requested first.
        return Environment.getExternalStorageDirectory()  + "/Download/" + fileName;
    }

    /**
     * 安装apk,判断android版本，做适配
     *
     * @param path 文件绝对路径
     */
    public static void installApk(final String path) {
        openApkInstaller(path);
    }

    /**
     * 请求写文件权限
     */
    public static void requestStoragePermission() {
        // Read and write permissions are requested together; onSuccess starts the download and
        // onDenied does nothing, so a refusal leaves the dialog as it was.
        FNPermissionUtil.requestPermissions(
                activity,
                new FNPermissionUtil.PermissionRequest() {

                    @Override
                    public void onSuccess() {
                        // From Android O on, installing another package needs this per-app
                        // unknown-sources permission, so it is checked before any download starts.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean installAllowed = getActivity().getPackageManager().canRequestPackageInstalls();
                            if (!installAllowed) {

                                //未打开安装未知来源开关，此时将对话框隐藏,无法下载apk，跳转到设置页面
                                if (getDownloadDialog() != null) {
                                    getDownloadDialog().dismiss();
                                }
                                Uri selfPackageUri = Uri.parse("package:" + getActivity().getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
                                // The settings result returns with code 10001, which
                                // onInstallPermissionResult handles by showing the dialog again.
                                getActivity().startActivityForResult(intent, 10001);

                            } else {
                                // The download starts on a new thread, and only when version
                                // content exists and its attachfile url is non-empty.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getVersionContent() != null) {
                                            if (!AppStringUtils.isEmpty(getVersionContent().getAttachfile())) {
                                                downloadApkFromUrl(getVersionContent().getAttachfile());
                                            } else {
                                                KLog.info("下载地址为空");
                                            }
                                        }
                                    }
                                }).start();
                            }
                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getVersionContent() != null) {
                                        if (!AppStringUtils.isEmpty(getVersionContent().getAttachfile())) {
                                            downloadApkFromUrl(getVersionContent().getAttachfile());
                                        } else {
                                            KLog.info("下载地址为空");
                                        }
                                    }
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onDenied(List<String> failedPermissionList) {
                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    /**
     * 安装未知来源的权限 回调
     */
    public static void onInstallPermissionResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 100 reruns the whole storage permission request, independently of the 10001 branch.
        if (requestCode == 100) {   //权限回调 requestCode:100
            requestStoragePermission();
        }

        if (requestCode == 10001 && !FNUtils.isActivityDestroyed(activity)) {   //安装未知来源回调处理 requestCode:10001
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both outcomes rebuild and show the dialog so the user can tap confirm again;
                    // a non-OK result only adds the toast first.
                    if (resultCode == Activity.RESULT_OK) {
                        showDownloadDialog();
                    } else {
                        //用户维持权限拒绝不变，无法下载apk,提醒一下用户
                        ToastLayoutUtils.showToast(getActivity(),
                                "未打开'安装未知来源'开关,无法安装,请打开后重试");
                        showDownloadDialog();
                    }
                }
            });
        }
    }

    /**
     * Does nothing before a dialog exists; otherwise toggles clickability of the positive button
     * and switches its text between two colour resources, the first for the enabled state.
     */
    public static void setDownloadButtonEnabled(boolean isEnabled) {
        if (downloadDialog != null) {
            Button confirmButton = downloadDialog.getPositiveButton();
            confirmButton.setClickable(isEnabled);
            confirmButton.setTextColor(ContextCompat.getColor(activity, isEnabled ?
                    R.color.fn_color_ff239ff2 : R.color.fn_color_D6D6D6));
        }
    }

    /**
     * 安装apk
     */
    public static void openApkInstaller(String path) {
        KLog.info(path);
        // A null path, as when no download has set apkPath, ends the call without starting
        // anything.
        if (path == null) return;
        //适配8.0
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Below Android N the installer accepts a plain file Uri; apps targeting N or later get an
        // exception when exposing file Uris, so the later branches use FileProvider.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            installIntent.setDataAndType(Uri.fromFile(new File(path)),
                    "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(installIntent);
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The authority must match a FileProvider declared in the manifest, and the read-grant
            // flag lets the installer open the content Uri.
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.mivavio.flowernine.fileprovider", new File(path));
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            getActivity().startActivity(installIntent);
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            // The permission is checked again at install time; if it is missing, the user goes to
            // the settings screen with code 10001 instead of the installer.
            boolean installAllowed = getActivity().getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.mivavio.flowernine.fileprovider", new File(path));
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                getActivity().startActivity(installIntent);
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                //跳转至“安装未知应用”权限界面，引导用户开启权限
                Uri selfPackageUri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
                activity.startActivityForResult(intent, 10001);
            }
        }
    }

    public static void showDownloadDialog() {

        // A fresh dialog replaces the previous one on each call, so downloadDialog is always the
        // last one built, even when the method returns early without showing it.
        downloadDialog = new MaterialDialog(activity);

        if (versionContent == null) {
            return;
        }

        // Status "3" gets no cancel button and, with setCancelable(false) below, neither back nor
        // an outside touch closes it, leaving upgrade as the only choice.
        if (!versionContent.getStatus().equals("3")) {
            downloadDialog.setNegativeButton(R.string.fn_cancle_btn_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDownloadDialog().dismiss();
                }
            });
        }
        downloadDialog.setTitle(FNStringUtils.getFormattedString(R.string.fn_app_download_title_tip, versionContent.getVersion()))
                .setMessage(versionContent.getContent())
                .setPositiveButton(
                        FNStringUtils.getStringById(R.string.fn_app_download_submit_tip),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The network check runs before any permission prompt, so an
                                // offline tap only shows a toast.
                                if (NetUtil.isNetworkUnavailable(getActivity())) {
                                    ToastLayoutUtils.showToast(getActivity(), FNStringUtils.getStringById(R.string.netword_erroes));
                                } else {
                                    startDownloadFlow();
                                }
                            }
                        }
                )
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // show() is skipped while the Activity is finishing, since showing a dialog over a
        // finishing window can fail.
        if (downloadDialog != null && !activity.isFinishing()) {
            downloadDialog.show();
        }
    }

}
