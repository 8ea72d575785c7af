package com.mivavio.flowernine.mine.adapter.order;

import android.view.View;

/**
 * The confirm action of the quantity dialog opened by FNConfirmListAdapterClosure5. The callbacks
 * it starts (FNConfirmListAdapterClosure5x1x1 and x1x2) reach the adapter, entry, position and
 * count view through parent.
 */
public abstract class FNConfirmListAdapterClosure5x1 implements View.OnClickListener {
    public final FNConfirmListAdapterClosure5 parent;
    /** The count this confirm sends; its callbacks apply this, not the adapter's shared one. */
    public int quantity;

    public FNConfirmListAdapterClosure5x1(FNConfirmListAdapterClosure5 parent) {
        this.parent = parent;
    }
}
