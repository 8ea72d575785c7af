/*
 * Second editing canvas, built like FNEditPositiveFragment and using the same layout: initView
 * loads a bitmap by its argument key and, on the UI thread, wraps it in an OperateView sized to
 * the bitmap and appended to mainLayout. Unlike in that fragment, mainLayout is an instance field
 * bound through view binding, so each instance adds its canvas to its own layout. The canvas,
 * parentLayout and the scroll and pager containers stay static and shared. setContainers must run
 * before the bitmap arrives, since the OperateView is built with those containers.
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

public class FNEditSideFragment extends BaseFragment {

    @BindView(R.id.horizontalLine)
    public View horizontalLine;
    @BindView(R.id.verticalLine)
    public View verticalLine;
    @BindView(R.id.mainLayout)
    public LinearLayout mainLayout;
    public static RelativeLayout parentLayout;
    public static OperateView operateView;
    public static String IMAGE_KEY_ARG = "IMAGEKEY";
    public static ScrollView scrollView;
    public static ViewPager viewPager;

    public static OperateView getOperateView() {
        return operateView;
    }

    public static OperateView setOperateView(OperateView operateView) {
        FNEditSideFragment.operateView = operateView;
        return operateView;
    }

    public static ScrollView getScrollView() {
        return scrollView;
    }

    public static ViewPager getViewPager() {
        return viewPager;
    }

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
     * parentLayout is null until initView runs with arguments, and again after onDestroyView, and
     * it is passed on as it stands.
     */
    public static Bitmap captureParentBitmap() {
        return BitmapUtils.captureViewBitmap(parentLayout);
    }

    public static FNEditSideFragment newInstance(String key) {

        Bundle bundle = new Bundle();
        // The key lives in the arguments bundle, so it is restored when the framework recreates
        // the fragment.
        bundle.putString(IMAGE_KEY_ARG, key);
        FNEditSideFragment fragment = new FNEditSideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customized_editpositiveside;
    }


    @Override
    public void initView() {
        super.initView();

        if (getArguments() != null) {
            String filePathOrImageKey = getArguments().getString(IMAGE_KEY_ARG);
            // parentLayout is set only when arguments exist; without them it keeps whatever an
            // earlier instance left, or null.
            parentLayout = (RelativeLayout) findView(R.id.parentRelative);
            ResponseManager.loadBitmap(filePathOrImageKey, new ResponseManager.OnClientCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        // Null bitmaps and activities that are gone or finishing are skipped; the
                        // view work runs on the UI thread.
                        if (getActivity() != null && !getActivity().isFinishing())
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    operateView = setOperateView(new OperateView(getContext(), scrollView, viewPager, bitmap));
                                    // The canvas size equals the bitmap's pixel size, e.g. a 1080
                                    // by 720 bitmap gives a 1080 by 720 px view.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bitmap.getWidth(),
                                            bitmap.getHeight());
                                    params.gravity = Gravity.CENTER;
                                    operateView.setLayoutParams(params);
                                    // Appended after any existing children of mainLayout.
                                    mainLayout.addView(operateView);
                                    operateView.setMultiAdd(true);
                                    operateView.setOnViewCenterChangeListener(new OperateView.OnViewCenterChangeListener() {
                                        @Override
                                        public void onVerticalCenterChange(boolean changed) {
                                            // Each guide line shows only while the image sits
                                            // centered on its axis; when a line appears, the
                                            // calling thread pauses 100 ms.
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


    /**
     * Silently ignored when no canvas exists yet.
     */
    public static void setOperateBitmap(Bitmap bitmap) {
        if (operateView != null) {
            operateView.setUpdata(bitmap);
        }
    }

    public static void setContainers(ScrollView scrollview, ViewPager viewpager) {
        scrollView = scrollview;
        viewPager = viewpager;
    }

    @Override
    public void onDestroyView() {
        // Only the static view references are cleared; mainLayout, an instance field, is not
        // touched here.
        parentLayout = null;
        operateView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The containers outlive view recreation and are cleared only when the activity is gone,
        // finishing or changing configuration.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isChangingConfigurations()) {
            scrollView = null;
            viewPager = null;
        }
        super.onDestroy();
    }


}
