/*
 * Edits one image on a canvas: initView loads a bitmap by the key stored in the fragment
 * arguments, then, on the UI thread, wraps it in an OperateView sized to the bitmap and inserts it
 * into mainLayout. The canvas, its surrounding layouts and the scroll and pager containers live in
 * static fields, so other code reaches the current canvas, its images or a snapshot without a
 * fragment reference, and every instance shares them. setContainers must run before the bitmap
 * arrives, since the OperateView is built with those containers. onDestroyView clears the view
 * fields, while the containers last until the activity goes away.
 */
package com.mivavio.flowernine.home.fragment.details;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.widget.utils.logger.KLog;
import com.common.module.base.BaseFragment;
import com.common.module.photosdk.operate.ImageObject;
import com.common.module.photosdk.operate.OperateView;
import com.common.module.util.BitmapUtils;
import com.data.module.ResponseManager;
import com.mivavio.flowernine.R;

import java.util.List;

public class FNEditPositiveFragment extends BaseFragment {

    @BindView(R.id.horizontalLine)
    public View horizontalLine;
    @BindView(R.id.verticalLine)
    public View verticalLine;
    /**
     * Static and shared by all instances, so whichever instance ran initView or loaded its bitmap
     * last overwrites the others.
     */
    public static RelativeLayout parentLayout;
    public static LinearLayout mainLayout;
    public static OperateView operateView;
    public static String IMAGE_KEY_ARG = "IMAGEKEY";
    public static ScrollView scrollView;
    public static ViewPager viewPager;

    public static OperateView getOperateView() {
        return operateView;
    }

    /**
     * Returns its argument so the caller can store and use it in one expression, as the load
     * callback does.
     */
    public static OperateView setOperateView(OperateView operateView) {
        FNEditPositiveFragment.operateView = operateView;
        return operateView;
    }

    public static ScrollView getScrollView() {
        return scrollView;
    }

    public static ViewPager getViewPager() {
        return viewPager;
    }

    public static LinearLayout getMainLayout() {
        return mainLayout;
    }

    /**
     * Null until the bitmap has loaded, and again after onDestroyView.
     */
    public static List<ImageObject> getAllImages() {
        if (operateView != null) {
            return operateView.getAllImageObject();
        }
        return null;
    }

    public static OperateView getCurrentOperateView() {
        return operateView;
    }

    /**
     * Snapshot of the parentRelative layout; null before initView and after onDestroyView.
     */
    public static Bitmap captureParentBitmap() {
        if (parentLayout != null) {
            return BitmapUtils.captureViewBitmap(parentLayout);
        }
        return null;
    }

    public static FNEditPositiveFragment newInstance(String key) {

        Bundle bundle = new Bundle();
        // The key travels in the arguments bundle, which the framework restores when it recreates
        // the fragment.
        bundle.putString(IMAGE_KEY_ARG, key);
        FNEditPositiveFragment fragment = new FNEditPositiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * With no canvas, the bitmap is dropped and only an error is logged; nothing is queued for
     * later.
     */
    public static void setOperateBitmap(Bitmap bitmap) {
        if (operateView != null) {
            operateView.setUpdata(bitmap);
        } else {
            KLog.error("为空");
        }
    }

    public static void setContainers(ScrollView scrollview, ViewPager viewpager) {
        scrollView = scrollview;
        viewPager = viewpager;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_customized_editpositiveside;
    }


    @Override
    public void initView() {
        super.initView();

        // Both layouts are captured before the asynchronous load starts, so the callback can
        // insert the canvas.
        parentLayout = (RelativeLayout) findView(R.id.parentRelative);
        mainLayout = (LinearLayout) findView(R.id.mainLayout);
        if (getArguments() != null) {
            String image_key = getArguments().getString(IMAGE_KEY_ARG);
            ResponseManager.loadBitmap(image_key, new ResponseManager.OnClientCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        // A null bitmap, or an activity that is gone or finishing, leaves the
                        // fragment without a canvas; the view work itself is posted to the UI
                        // thread with runOnUiThread.
                        if (getActivity() != null && !getActivity().isFinishing())
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    operateView = setOperateView(new OperateView(getContext(), scrollView, viewPager, bitmap));
                                    // The canvas takes the bitmap's pixel size, e.g. an 800 by 600
                                    // bitmap gives an 800 by 600 px view, centered in mainLayout.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bitmap.getWidth(),
                                            bitmap.getHeight());
                                    params.gravity = Gravity.CENTER;
                                    operateView.setLayoutParams(params);
                                    // Index 0 places the canvas before any other child of
                                    // mainLayout.
                                    mainLayout.addView(operateView, 0);
                                    operateView.setMultiAdd(true);
                                    operateView.setOnViewCenterChangeListener(new OperateView.OnViewCenterChangeListener() {
                                        @Override
                                        public void onVerticalCenterChange(boolean changed) {
                                            // Guide lines show while the OperateView reports the
                                            // image centered on that axis and hide when it leaves;
                                            // when a line appears, the calling thread pauses 100
                                            // ms before returning.
                                            verticalLine.setVisibility(changed ? View.VISIBLE : View.GONE);
                                            if (changed) {
                                                try {
                                                    Thread.sleep(100);
                                                } catch (Exception e) {
                                                    KLog.error(e.getMessage());
                                                }
                                            }

                                        }

                                        @Override
                                        public void onHorizontalCenterChange(boolean changed) {
                                            horizontalLine.setVisibility(changed ? View.VISIBLE : View.GONE);
                                            if (changed) {
                                                try {
                                                    Thread.sleep(100);
                                                } catch (Exception e) {
                                                    KLog.error(e.getMessage());
                                                }
                                            }

                                        }
                                    });
                                }
                            });

                    }

                }

            });
        }
    }

    @Override
    public void onDestroyView() {
        // The static view references are dropped so they do not outlive this view; later static
        // calls then see null.
        parentLayout = null;
        mainLayout = null;
        operateView = null;
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // The containers stay across view recreation while the activity lives on, and are cleared
        // only when the activity is gone, finishing or changing configuration.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isChangingConfigurations()) {
            scrollView = null;
            viewPager = null;
        }
        super.onDestroy();
    }
}
