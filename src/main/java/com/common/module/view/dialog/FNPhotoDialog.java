/*
 * Presents a full-width bottom sheet with album, camera, cancel and an optional extra style
 * choice, and forwards each tap to a listener the caller supplies. onCreate positions the window
 * and inflates the layout, then init looks up the views and wires their clicks. Album and camera
 * both report through OnAlbumListener, the extra button reports through OnStyleListener, and
 * cancel only dismisses. Listener fields are read at the moment of a tap, so they may be set
 * before or after showing, but setStyleLinear needs the views that init looks up.
 */
package com.common.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.widget.roundcorners.RoundTextView;
import com.common.module.R;

public class FNPhotoDialog extends Dialog {
    private RoundTextView   album, camera, cancle, style_2;
    private LinearLayout    styleLinear;

    public FNPhotoDialog(@NonNull Context context) {
        super(context, R.style.a);
    }

    /**
     * Either listener may stay null; each click handler checks before calling, so a tap with no
     * listener set does nothing.
     */
    private OnAlbumListener onAlbumListener;
    private OnStyleListener onStyleListener;

    public FNPhotoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.d);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setContentView(R.layout.q);
        init();
    }

    private void init() {
        album = findViewById(R.id.a);
        camera = findViewById(R.id.i);
        cancle = findViewById(R.id.k);
        styleLinear = findViewById(R.id.c0);
        style_2 = findViewById(R.id.b0);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Album and camera share one listener, so a caller implements both methods even if it uses
        // only one.
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlbumListener != null) {
                    onAlbumListener.onAlbum();
                }
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlbumListener != null) {
                    onAlbumListener.onCamera();
                }
            }
        });
        // Only this button in the style row is wired; it reports through the separate style
        // listener.
        style_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStyleListener != null) {
                    onStyleListener.onStyle();
                }
            }
        });
    }

    public void setOnAlbumListener(OnAlbumListener onAlbumListener) {
        this.onAlbumListener = onAlbumListener;
    }

    public void setOnStyleListener(OnStyleListener onStyleListener) {
        this.onStyleListener = onStyleListener;
    }

    /**
     * GONE also gives up the row's layout space, unlike INVISIBLE; this dereferences styleLinear,
     * so call it only after onCreate has run.
     */
    public void setStyleLinear(boolean show) {
        if (show) {
            styleLinear.setVisibility(View.VISIBLE);
        } else {
            styleLinear.setVisibility(View.GONE);
        }
    }

    /**
     * onAlbum answers the album button and onCamera answers the camera button.
     */
    public interface OnAlbumListener {
        void onAlbum();

        void onCamera();
    }

    public interface OnStyleListener {
        void onStyle();
    }
}
