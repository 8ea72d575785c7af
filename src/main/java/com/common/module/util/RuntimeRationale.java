/*
 * Shows permission dialogs for the AndPermission library. As a Rationale it lists the requested
 * permissions by readable name and lets the user either continue the pending request through the
 * executor or cancel it. The static helpers show a dialog whose confirm button opens the app's
 * permission settings screen.
 */
package com.common.module.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.widget.view.dialog.MaterialDialog;
import com.common.module.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // 这里使用一个Dialog展示没有这些权限应用将无法工作。
        List<String> permissionNames = Permission.transformText(context, permissions);
        // Readable names are joined one per line and passed as the format argument of a string
        // resource.
        String message = context.getString(R.string.q, TextUtils.join("\n", permissionNames));
        MaterialDialog dialog = new MaterialDialog(context);
        // The negative button cancels the pending request and the positive one resumes it; each
        // then closes the dialog.
        dialog.setMessage(message)
                .setNegativeButton(R.string.g, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 如果用户取消：
                        executor.cancel();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(FNStringUtils.getStringById(R.string.b), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 如果用户继续：
                        executor.execute();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 描述：首选设置对话框
     */

    public static void showSettingsRationale(final Context context) {
        showRationaleDialog(context, true, null);
    }

    public static void showSettingsRationaleWithPermissions(final Context context, List<String> deniedPermissions) {
        showRationaleDialog(context, true, deniedPermissions);
    }

    /**
     * 描述：首选设置对话框
     */
    public static void showRationaleDialog(final Context context, boolean showSettingDialog, final List<String> deniedPermissions) {
        final MaterialDialog dialog = new MaterialDialog(context);

        // Only when the flag is true does the dialog get a cancel button; both helpers above pass
        // true.
        if (showSettingDialog) {
            dialog.setNegativeButton(FNStringUtils.getStringById(R.string.g), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setMessage("请允许我们进入设置开启权限！")
                .setPositiveButton(FNStringUtils.getStringById(R.string.d), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the settings screen opens, and 100 is the
                        // request code passed to that settings launch.
                        dialog.dismiss();
                        // 如果用户继续:
                        AndPermission.with(context).runtime().setting().start(100);
                    }
                }).show();
    }
}
