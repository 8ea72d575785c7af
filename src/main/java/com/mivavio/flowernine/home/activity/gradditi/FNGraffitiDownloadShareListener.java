/*
 * Closes the share dialog on any option click, so the dialog must be assigned before any click
 * arrives.
 */
package com.mivavio.flowernine.home.activity.gradditi;

import com.common.module.view.dialog.FNShareDialog;

public class FNGraffitiDownloadShareListener implements FNShareDialog.OnShareListener {

    public FNShareDialog dialog;

    @Override
    public void onClick(int position) {
        dialog.dismiss();
    }


}
