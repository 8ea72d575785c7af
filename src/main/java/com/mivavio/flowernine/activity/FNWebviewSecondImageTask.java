/*
 * Runnable that sets the title bar's second image from the held H5 bean's button value.
 */
package com.mivavio.flowernine.activity;

import com.data.module.bean.home.h5.FNH5JsonBean;

public class FNWebviewSecondImageTask implements Runnable {
    public FNH5JsonBean h5Bean;
    public FNWebviewActivity activity;

    @Override
    public void run() {
        this.activity.mTitlebar.setSecondImage(this.h5Bean.getBtn());
    }
}
