/*
 * Requests runtime permissions through AndPermission and reports the result to a
 * PermissionRequest. When all the permissions are already held, onSuccess runs at once. Otherwise
 * the system prompt is shown, RuntimeRationale explains a repeated request, and a grant calls
 * onSuccess.
 */
package com.common.module.util;

import android.app.Activity;
import android.content.Context;

import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**动态权限获取
 */

public class FNPermissionUtil {
    public static void requestPermissions(final Context context, PermissionRequest request, final String... permissions) {
        // Passes true, so denials made through this entry show a settings prompt or a toast and
        // never reach request.onDenied.
        requestPermissionsInternal(context, true,request, permissions);
    }

    public static void requestPermissionsInternal(final Context context, final boolean showRationale, final PermissionRequest request, final String... permissions) {
        if (AndPermission.hasPermissions(context, permissions)) {
            request.onSuccess();
        } else {


           AndPermission.with(context).runtime().permission(permissions).rationale(new RuntimeRationale())//拒绝权限 第二次弹出对话框
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction( List<String> permissions) {
                            // With showRationale, permissions denied with do-not-ask-again lead to
                            // a settings prompt and others to a toast whose context must be an
                            // Activity. Without it, the caller decides through onDenied.
                            if (showRationale){
                                //第二次拒绝调整系统设置

                                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                                    // Android 6.0拒绝弹窗带有不再提醒的情况，所以6.0以上弹出一个提示窗口让用户手动打开权限。
                                    RuntimeRationale.showSettingsRationaleWithPermissions(context,permissions);
                                }else {
                                    ToastLayoutUtils.showToast((Activity)context, FNStringUtils.getStringById(R.string.permission_denied));
                                }
                            }else {
                                request.onDenied(permissions);
                            }
                        }
                    }).onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction( List<String> permissions) {
                            request.onSuccess();
                        }
                    }).start();

        }
    }

    /**
     * onSuccess may run synchronously inside the request call when no permission is missing.
     */
    public interface PermissionRequest {
        void onSuccess();
        void onDenied(List<String> permissions);
    }
}
