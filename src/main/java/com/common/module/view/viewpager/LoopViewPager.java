/*
 * Image carousel on ViewPager that appears endless: the adapter wraps the list with a copy of the
 * last item in front and a copy of the first at the end, and onPageSelected jumps without
 * animation from either copy to the matching real page. The page listener scales pages during a
 * scroll and again once it settles, so the centred page is enlarged and its neighbours shrink.
 * MyHandler advances one page every 5 seconds while auto loop is on; autoLoop, onAttachedToWindow
 * and onDetachedFromWindow start and cancel its pending messages. Clicks report the clicked
 * entity's id, and page changes report a zero-based index into the original list. The page
 * listener is registered only by setDates, which also creates the adapter it reads.
 */
package com.common.module.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.roundcorners.RoundImageView;
import com.android.widget.utils.ScreenUtils;
import com.common.module.R;
import com.common.module.util.glide.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoopViewPager extends ViewPager {

    /**
     * Neighbour pages rest at 0.9 and the centred page at BASE_SCALE + BASE_INCREMENT = 1.1,
     * matching the fixed 0.9 and 1.1 applied once a scroll settles.
     */
    private static final float BASE_SCALE = 0.9f;
    private static final float BASE_INCREMENT = 0.2f;
    private static final int HANDLE_LOOP_MSG = 101;
    private ArrayList<PagerEntity> imgIds;
    private LoopViewPagerAdapter loopViewPagerAdapter;
    private MyHandler mHandler;
    private OnImageClickListener onImageClickListener;
    private OnPagerChange onPagerChange;

    private final OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager's idle state; once settled, every page created so far is set to
            // 1.1 if it is current and 0.9 otherwise, clearing any partial scale left from the
            // swipe.
            if (state == 0) {
                int item = LoopViewPager.this.getCurrentItem();
                for (int i = 0; i < loopViewPagerAdapter.getViews().length; i++) {
                    if (loopViewPagerAdapter.getViews(i) != null) {
                        if (i == item) {
                            loopViewPagerAdapter.getViews(i).setScaleX(1.1f);
                            loopViewPagerAdapter.getViews(i).setScaleY(1.1f);
                        } else {
                            loopViewPagerAdapter.getViews(i).setScaleX(0.9f);
                            loopViewPagerAdapter.getViews(i).setScaleY(0.9f);
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Example: at positionOffset 0.5, mScale is 0.1, so the leaving page shrinks to 1.1 -
            // 0.1 = 1.0 and the page at position + 1 grows to 0.9 + 0.1 = 1.0; the two sizes cross
            // at mid-swipe.
            float mScale = positionOffset * BASE_INCREMENT;
            float base = BASE_SCALE + BASE_INCREMENT;
            float scaleX = base - Math.abs(mScale);
            loopViewPagerAdapter.getViews(position).setScaleX(scaleX);
            loopViewPagerAdapter.getViews(position).setScaleY(scaleX);

            if (positionOffset > 0) {
                View view = loopViewPagerAdapter.getViews(position + 1);
                if (view != null) {
                    float scaleRightX = BASE_SCALE + Math.abs(mScale);
                    view.setScaleX(scaleRightX);
                    view.setScaleY(scaleRightX);
                }
            }

            if (positionOffset < 0) {
                View view = loopViewPagerAdapter.getViews(position - 1);
                if (view != null) {
                    float scaleLeftX = BASE_SCALE + Math.abs(mScale);
                    view.setScaleX(scaleLeftX);
                    view.setScaleY(scaleLeftX);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 holds a copy of the last real item, so the pager jumps to its twin at
            // count - 2; the last position holds a copy of the first, so it jumps to 1. With 3
            // items the adapter has 5 pages: 0 jumps to 3 and 4 jumps to 1.
            if (position == 0) {
                setCurrentItem(loopViewPagerAdapter.getCount() - 2, false);
            }

            if (position == loopViewPagerAdapter.getCount() - 1) {
                setCurrentItem(1, false);
            }

            // Subtracting 1 removes the leading copy, so real pages 1..n map to indices 0..n-1.
            if (onPagerChange != null) {
                onPagerChange.changePosition(getCurrentItem() - 1);
            }

            int item = LoopViewPager.this.getCurrentItem();
            for (int i = 0; i < loopViewPagerAdapter.getViews().length; i++) {
                if (loopViewPagerAdapter.getViews(i) != null) {
                    if (i == item) {
                        loopViewPagerAdapter.getViews(i).setScaleX(1.1f);
                        loopViewPagerAdapter.getViews(i).setScaleY(1.1f);
                    } else {
                        loopViewPagerAdapter.getViews(i).setScaleX(0.9f);
                        loopViewPagerAdapter.getViews(i).setScaleY(0.9f);
                    }
                }
            }
        }
    };
    /**
     * Remembers whether auto loop was requested, so onAttachedToWindow can restart it after a
     * detach has cleared the handler's messages.
     */
    private AtomicBoolean isAutoLoop = new AtomicBoolean();

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the handler on first use; true queues the first advance 5 seconds out, and false
     * drops every pending advance.
     */
    public void autoLoop(boolean isLoop) {
        if (mHandler == null) {
            mHandler = new MyHandler(getContext());
        }
        if (isLoop) {
            mHandler.sendEmptyMessageDelayed(HANDLE_LOOP_MSG, 5000);
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
        isAutoLoop.set(isLoop);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing before sending leaves exactly one pending advance after a reattach.
        if (isAutoLoop.get() && mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(HANDLE_LOOP_MSG, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending advances are dropped so the pager does not keep scrolling while off screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the default display's width in pixels, or 0 when no WindowManager is available,
     * since a new DisplayMetrics starts with zero fields.
     */
    public int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels;
    }

    /**
     * Rebuilds the adapter from the list, which needs at least one item because the adapter copies
     * its first and last entries. An offscreen limit of 9 keeps up to nine pages on each side of
     * the current one alive, so their views stay in the adapter's array for scaling.
     */
    public void setDates(ArrayList<PagerEntity> imgIds) {
        setOffscreenPageLimit(9);
        this.imgIds = imgIds;
        loopViewPagerAdapter = new LoopViewPagerAdapter(getContext(), imgIds);
        // initItem marks page 1 so that instantiateItem creates it already at the enlarged 1.1
        // scale, before any scroll event runs.
        loopViewPagerAdapter.initItem();
        loopViewPagerAdapter.setOnImageClickListener(new LoopViewPagerAdapter.OnImageClickListener() {
            @Override
            public void onPosition(int position) {
                if (onImageClickListener != null) {
                    onImageClickListener.onPosition(position);
                }
            }
        });

        setAdapter(loopViewPagerAdapter);
        // Page 1 is the first real item, just after the leading copy of the last.
        setCurrentItem(1);
        setPageMargin(ScreenUtils.dp2px(getContext(), 10.0F));
        setOnPageChangeListener(onPageChangeListener);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnPagerChange(OnPagerChange onPagerChange) {
        this.onPagerChange = onPagerChange;
    }

    public static class LoopViewPagerAdapter extends PagerAdapter {

        /**
         * The wrapped list, for example A, B, C becomes C, A, B, C, A.
         */
        private ArrayList<PagerEntity> ids = new ArrayList<>();
        /**
         * Position that instantiateItem should create enlarged; -1 means none, and it goes back to
         * -1 after one use.
         */
        private int currItem = -1;
        private Context context;
        /**
         * Views indexed by adapter position and filled as pages are instantiated; entries stay
         * null until then, hence the null checks in the page listener.
         */
        private View[] views;
        private OnImageClickListener onImageClickListener;

        public LoopViewPagerAdapter(Context context, ArrayList<PagerEntity> imgIds) {
            this.context = context;
            ids.add(imgIds.get(imgIds.size() - 1));
            ids.addAll(imgIds);
            ids.add(imgIds.get(0));
            views = new View[ids.size()];
        }

        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public View getViews(int position) {
            return views[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The RoundImageView, not the inflated root, is added to the container and returned,
            // so it is the object that isViewFromObject compares and destroyItem removes.
            View view = LayoutInflater.from(context).inflate(R.layout.c, container, false);
            RoundImageView roundImageView = view.findViewById(R.id.B);
            if (position == this.currItem) {
                roundImageView.setScaleX(1.1f);
                roundImageView.setScaleY(1.1f);
                this.currItem = -1;
            } else {
                roundImageView.setScaleX(0.9f);
                roundImageView.setScaleY(0.9f);
            }
            // The click reports the entity's id rather than the adapter position, so the copies at
            // both ends report the same id as their real pages.
            roundImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onPosition(ids.get(position).getId());
                    }
                }
            });
            roundImageView.setRadius(ScreenUtils.dp2px(context, 8.0F));
            GlideUtils.loadRoundImage(context, roundImageView, ids.get(position).getImageUrl());
            container.addView(roundImageView);
            this.views[position] = roundImageView;
            return roundImageView;
        }

        public View[] getViews() {
            return views;
        }

        public void initItem() {
            this.currItem = 1;
        }

        public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
            this.onImageClickListener = onImageClickListener;
        }

        public interface OnImageClickListener {
            void onPosition(int position);
        }
    }

    /**
     * Holds the context weakly; once it is cleared, a message is dropped and the loop stops
     * because nothing is rescheduled.
     */
    @SuppressLint("HandlerLeak")
    public class MyHandler extends Handler {
        public WeakReference<Context> mWeakReference;

        public MyHandler(Context context) {
            mWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mWeakReference.get();
            if (context == null) {
                return;
            }
            if (msg.what == HANDLE_LOOP_MSG) {
                //选中项切换动画
                int curItem = LoopViewPager.this.getCurrentItem() + 1;
                // The reported index is (curItem - 1) % size; for example, with 3 items, moving
                // from page 3 to the trailing copy at 4 reports 3 % 3 = 0, the real item that
                // onPageSelected then jumps to.
                if (onPagerChange != null && imgIds != null && !imgIds.isEmpty()) {
                    onPagerChange.changePosition((curItem - 1) % imgIds.size());
                }
                // Animated move; landing on a copy page triggers the jump in onPageSelected.
                setCurrentItem(curItem);
                // Reschedules itself every 5 seconds until autoLoop(false) or detaching removes
                // pending messages.
                mHandler.sendEmptyMessageDelayed(HANDLE_LOOP_MSG, 5000);
            }
        }
    }

    /**
     * onPosition receives the clicked PagerEntity's id, as passed on from the adapter, not a page
     * index.
     */
    public interface OnImageClickListener {
        void onPosition(int position);
    }

    /**
     * changePosition receives a zero-based index into the list given to setDates.
     */
    public interface OnPagerChange {
        void changePosition(int position);
    }
}
