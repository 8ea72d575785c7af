/*
 * Callbacks for a circular progress view: start, progress and value changes, and completion with
 * an animation flag.
 */
package com.android.widget.view.inter;

public interface CircularProgressViewListener {
    void onStart();
    void onProgressChanged(float currentProgress);
    void onValueChanged(float currentValue);
    void onCompleted(boolean withAnimation);
}
