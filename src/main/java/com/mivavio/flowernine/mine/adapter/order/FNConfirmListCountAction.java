package com.mivavio.flowernine.mine.adapter.order;

import android.view.View;

/**
 * The confirm action of the quantity dialog opened by FNConfirmListCountListener. The callbacks
 * it starts (FNConfirmListCartCallback and FNConfirmListPriceCallback) reach the adapter, entry,
 * position and count view through parent.
 */
public abstract class FNConfirmListCountAction implements View.OnClickListener {
    public final FNConfirmListCountListener parent;
    /** The count this confirm sends; its callbacks apply this, not the adapter's shared one. */
    public int quantity;

    /**
     * quantity stays 0 until onClick accepts a count. The callbacks are created only after it is
     * set.
     */
    public FNConfirmListCountAction(FNConfirmListCountListener parent) {
        this.parent = parent;
    }
}
