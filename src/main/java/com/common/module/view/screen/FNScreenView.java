/*
 * Hosts the filter panel: it inflates its layout into itself, shows the groups through one
 * FNScreenAdapter in a vertical list, and forwards each selection map from that adapter to its own
 * listener. Tapping the close control or the R.id.J area hides the panel with an animation and
 * calls onClose. setData stores the groups and pushes them to the adapter, and the setHideView
 * methods show or hide the inflated panel with animations a and b.
 */
package com.common.module.view.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;

import java.util.List;
import java.util.Map;

public class FNScreenView extends RelativeLayout {

    private Context mContext;
    private View inflate;
    private ImageView close;
    private RecyclerView mRecyclerview;

    private List<FNSearchTypeBean.ContentDTO> mData;
    private FNScreenAdapter mAdapter;

    public FNScreenView(Context context) {
        this(context, null);
    }

    public FNScreenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout to this view, so inflate is the panel
        // whose visibility the hide methods change.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.r, this);
        close = inflate.findViewById(R.id.l);
        mRecyclerview = inflate.findViewById(R.id.T);

        RelativeLayout view = inflate.findViewById(R.id.J);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHideView(true);
                if (screenListener != null) {
                    screenListener.onClose();
                }
            }
        });

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHideView(true);
                if (screenListener != null) {
                    screenListener.onClose();
                }
            }
        });
        initAdapter();
    }

    /**
     * Called from init while mData is still null, then again from setData. The adapter is created
     * only once, while data and the listener bridge are reapplied on every call.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new FNScreenAdapter(getContext());
            mRecyclerview.setAdapter(mAdapter);
        }

        // An empty list is stored by setData but never pushed, so the adapter keeps its previous
        // rows.
        if (mData != null&& mData.size()>0){
            mAdapter.setNewData(mData);
        }

        // The bridge reads screenListener when a click happens, so a listener set after
        // construction still receives the maps.
        mAdapter.setOnColorListener(new FNScreenAdapter.OnScreenListener() {
            @Override
            public void onStyleString(Map<String, String> map) {
                if (screenListener != null) {
                    screenListener.onStyleString(map);
                }
            }
        });
    }

    public View getInflate() {
        return inflate;
    }

    private OnScreenListener screenListener;

    /**
     * Null is ignored and the current data stays.
     */
    public void setData(List<FNSearchTypeBean.ContentDTO> mData) {
        if (mData != null){
            this.mData = mData;
            initAdapter();
        }
    }

    /**
     * Plays animation b only when the panel is visible, then hides it at once without waiting for
     * the animation to end.
     */
    public void setHideView() {
        if (inflate != null) {
            if (inflate.getVisibility() == View.VISIBLE) {
                Animation load = AnimationUtils.loadAnimation(getContext(), R.anim.b);
                inflate.startAnimation(load);
            }
            inflate.setVisibility(View.GONE);
        }
    }

    public void setHideView(final boolean hide) {
        if (inflate != null) {
            // From GONE, animation a runs and visibility is set again when it ends; from VISIBLE,
            // animation b runs and visibility is set at once. Close clicks pass true while the
            // panel is visible, so they take the second path and end GONE.
            if (inflate.getVisibility() == View.GONE) {
                Animation load = AnimationUtils.loadAnimation(getContext(), R.anim.a);
                inflate.startAnimation(load);
                load.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        inflate.setVisibility(hide ? GONE : VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } else {
                Animation load = AnimationUtils.loadAnimation(getContext(), R.anim.b);
                inflate.startAnimation(load);
                inflate.setVisibility(hide ? GONE : VISIBLE);
            }
            // Applies the target visibility right away on both paths, so a panel being shown is
            // already VISIBLE while animation a plays.
            inflate.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    public void setOnColorListener(OnScreenListener screenListener) {
        this.screenListener = screenListener;
    }


    public interface OnScreenListener {
        void onStyleString(Map<String, String> list);

        void onClose();
    }
}
