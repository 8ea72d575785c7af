/*
 * Empty listener interface; it declares no callbacks at all.
 */
package com.android.widget.view.inter;

public interface OnProgressBarListener {
}
