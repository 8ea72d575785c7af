/*
 * Shows loading, empty, error or content state in place of a given content view. The constructor
 * inflates the state views and, when possible, inserts this layout into the content's parent just
 * after it, with a copy of its layout params. showState then toggles the three state groups and
 * swaps visibility between itself and the content. The show* methods set the state, and the
 * setters adjust texts, images and the retry button. Those setters apply at once only when the
 * matching state is showing.
 */
package com.android.widget.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.widget.R;
import com.android.widget.view.loading.FlowerLoadingView;

/**
 * 页面状态视图：加载中、空数据、出错（可带重试按钮）和正常内容四种状态。
 * 它作为内容 View 的兄弟插进同一个父布局，占用内容的位置和布局参数；显示加载、空、出错时
 * 盖住并隐藏内容，showContent 时自己隐藏、内容恢复显示。内容 View 要有父布局（不能是 Fragment 的根布局，
 * 也不能直接放在 ViewPager 里），否则状态无处显示，内容保持原样。
 */
public class EmptyLayout extends FrameLayout {

    /**
     * Values taken by state and passed to showState; showState shows one group per value.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public View contentView;
    /**
     * The last state requested, recorded even when this layout could not be attached.
     */
    public int state = STATE_CONTENT;

    public View loadingGroup;
    public FlowerLoadingView loadingView;
    public View emptyGroup;
    public ImageView emptyImage;
    public TextView emptyText;
    public View errorGroup;
    public ImageView errorImage;
    public TextView errorText;
    public TextView retryButton;

    /**
     * 出错时显示的文字，setErrorText 设置；为空时用默认文字。
     */
    public String errorMessage;
    /**
     * Read by showState each time, so the setting persists across state changes.
     */
    public boolean showButton;

    public EmptyLayout(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        LayoutInflater.from(context).inflate(R.layout.widget_empty_layout, this, true);
        loadingGroup = findViewById(R.id.widget_empty_loading_layout);
        loadingView = findViewById(R.id.widget_empty_loading_view);
        emptyGroup = findViewById(R.id.widget_empty_empty_layout);
        emptyImage = findViewById(R.id.widget_empty_empty_image);
        emptyText = findViewById(R.id.widget_empty_empty_text);
        errorGroup = findViewById(R.id.widget_empty_error_layout);
        errorImage = findViewById(R.id.widget_empty_error_image);
        errorText = findViewById(R.id.widget_empty_error_text);
        retryButton = findViewById(R.id.widget_empty_retry_button);
        // 盖在内容上时吃掉点击，不让点击落到下面
        setClickable(true);
        // Stays hidden until a non-content state is shown.
        setVisibility(GONE);
        // This may fail when the content has no parent yet. showState retries it on each call.
        attach();
    }

    /**
     * 插到内容 View 的父布局里、紧跟在内容之后；内容还没有父布局时，等下次切换状态再试。
     */
    public final boolean attach() {
        // Once inserted it stays, so repeated calls return true without adding again.
        if (getParent() != null) {
            return true;
        }
        if (!(contentView.getParent() instanceof ViewGroup) || contentView.getParent() instanceof ViewPager) {
            return false;
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        ViewGroup.LayoutParams params;
        // The params are copied as the parent's own subtype, so RelativeLayout rules, LinearLayout
        // weight and gravity, and margins carry over. The copy keeps later edits from reaching the
        // content view.
        if (lp instanceof RelativeLayout.LayoutParams) {
            params = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            params = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            params = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
        } else if (lp instanceof MarginLayoutParams) {
            params = new MarginLayoutParams((MarginLayoutParams) lp);
        } else if (lp != null) {
            params = new ViewGroup.LayoutParams(lp);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The index after the content makes this a later child. FrameLayout and RelativeLayout
        // draw later children on top, so it covers the content.
        parent.addView(this, parent.indexOfChild(contentView) + 1, params);
        return true;
    }

    public final void showState(int newState) {
        state = newState;
        boolean attached = attach();
        // Exactly one group is visible for loading, empty or error, and none for content.
        loadingGroup.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        emptyGroup.setVisibility(newState == STATE_EMPTY ? VISIBLE : GONE);
        errorGroup.setVisibility(newState == STATE_ERROR ? VISIBLE : GONE);
        retryButton.setVisibility(showButton ? VISIBLE : GONE);
        // When attaching failed there is nowhere to show a state, so the content simply stays
        // visible.
        if (newState == STATE_CONTENT || !attached) {
            setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
        } else {
            setVisibility(VISIBLE);
            // 线性布局里内容要让出位置，其它布局里保留它的位置，免得依赖它的兄弟 View 错位
            contentView.setVisibility(getParent() instanceof LinearLayout ? GONE : INVISIBLE);
        }
    }

    public void showLoading() {
        showState(STATE_LOADING);
    }

    public void showEmpty() {
        showState(STATE_EMPTY);
    }

    public void showError() {
        // Example: after setErrorText("timeout") this shows "timeout"; with no message,
        // R.string.widget_empty_error is used.
        errorText.setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.widget_empty_error) : errorMessage);
        showState(STATE_ERROR);
    }

    public void showLoadError() {
        showError();
    }

    /**
     * 以网络不可用的提示显示出错状态。
     */
    public void showNoNetwork() {
        // errorMessage is left as it was, so a later showError shows the stored message again.
        errorText.setText(R.string.widget_empty_no_network);
        showState(STATE_ERROR);
    }

    public void showNetError() {
        showNoNetwork();
    }

    public void showContent() {
        showState(STATE_CONTENT);
    }

    public void showSuccess() {
        showContent();
    }

    public void hide() {
        showContent();
    }

    public void setErrorText(String message) {
        errorMessage = message;
        // Outside the error state only the stored message changes; it appears on the next
        // showError.
        if (state == STATE_ERROR) {
            errorText.setText(message);
        }
    }

    public void setErrorMessage(String message) {
        setErrorText(message);
    }

    public void setErrorImage(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setButtonText(String text) {
        retryButton.setText(text);
    }

    /**
     * 出错状态下是否显示按钮。
     */
    public void setShowButton(boolean show) {
        showButton = show;
        // Outside the error state the flag is only stored; showState applies it on the next
        // switch.
        if (state == STATE_ERROR) {
            retryButton.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setShowRetry(boolean show) {
        setShowButton(show);
    }

    public void setRetryVisible(boolean visible) {
        setShowButton(visible);
    }

    public void setRetryEnabled(boolean enabled) {
        setShowButton(enabled);
    }

    /**
     * 出错状态按钮的点击；设了点击就显示按钮。
     */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
        // A click listener implies a button, so the flag is forced on.
        setShowButton(true);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setRetryListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }
}
