/*
 * Forwards every global layout pass to KeyBoardListener.checkLayout for owner, which must be set
 * first.
 */
package com.common.module.util;

import android.view.ViewTreeObserver;

public class KeyBoardGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {


    public KeyBoardListener owner;

    @Override
    public void onGlobalLayout() {
        KeyBoardListener.checkLayout(owner);
    }
}
