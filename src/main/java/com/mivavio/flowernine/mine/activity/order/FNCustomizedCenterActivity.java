/*
 * Shows a customized order's progress: a row of status labels and one visual chosen by an integer
 * status, both passed through launchWithStatus. initData reads the two extras, lays out one grid
 * column per label, sets the progress bar to the raw status, and lets showStage pick a visual.
 * Only statuses 20, 30, 50, 60, 70 and 80 start a stage visual, and any other value updates only
 * the progress bar. Each stage method makes its own views visible before animating. The transport
 * stage loops by re-posting its animation on the handler field.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.widget.utils.ColorTitleBar;
import com.common.module.base.BaseActivity;
import com.common.module.util.TiaoZiUtil;
import com.common.module.util.glide.GlideUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.adapter.order.FNCustomizedStatusAdapter;

import java.io.Serializable;
import java.util.List;

public class FNCustomizedCenterActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;

    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.clothesImage)
    public ImageView clothesImage;
    @BindView(R.id.collarImage)
    public ImageView collarImage;
    @BindView(R.id.leftArm)
    public ImageView leftArm;
    @BindView(R.id.rightArm)
    public ImageView rightArm;
    @BindView(R.id.graffitiText)
    public TextView graffitiText;
    @BindView(R.id.packOpenImage)
    public ImageView packOpenImage;
    @BindView(R.id.transportImage)
    public ImageView transportImage;
    @BindView(R.id.transportImageBg)
    public ImageView transportImageBg;
    @BindView(R.id.packCloseImage)
    public ImageView packCloseImage;
    @BindView(R.id.speedProgress)
    public ProgressBar speedProgress;

    @BindView(R.id.customizedText)
    public TextView customizedText;

    /**
     * Keys shared by launchWithStatus when writing the extras and initData when reading them back.
     */
    public static String listKey = "MLIST";
    public static String statusKey = "status";

    public List<String> statusList;
    public int status;

    /**
     * The list is cast to Serializable, so a List implementation that is not Serializable fails at
     * this cast.
     */
    public static void launchWithStatus(Context context, Integer status, List<String> list) {
        Intent intent = new Intent(context, FNCustomizedCenterActivity.class);
        intent.putExtra(statusKey, status);
        intent.putExtra(listKey, (Serializable)list);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customized_center;
    }

    @Override
    public void initData() {
        super.initData();

        // Null when the extra is absent, a case setupStatusList checks for.
        statusList = (List<String>)getIntent().getSerializableExtra(listKey);
        // Defaults to 0, which matches no stage in showStage, so only the progress bar is set.
        status = getIntent().getIntExtra(statusKey, 0);

        setupStatusList();

        showStage();

    }

    public final void setupStatusList() {

        // A null or empty list leaves the recycler without an adapter. The span count equals the
        // label count, so five labels make five columns in a single row.
        if (statusList != null && statusList.size() > 0) {
            mRecyclerview.setLayoutManager(new GridLayoutManager(this, statusList.size()));

            FNCustomizedStatusAdapter adapter = new FNCustomizedStatusAdapter(this);
            mRecyclerview.setAdapter(adapter);

            adapter.setStatusList(statusList);
            adapter.setNewData(statusList);

        }
    }

    public final void playArmsAnimation() {

        clothesImage.setVisibility(View.VISIBLE);
        leftArm.setVisibility(View.VISIBLE);
        rightArm.setVisibility(View.VISIBLE);

        // Offsets are multiples of the arm's own width. This one starts 2.5 widths to the left and
        // slides back to its laid-out spot, so a 40px arm begins 100px left; the other starts on
        // the right.
        TranslateAnimation toRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.5f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        TranslateAnimation toLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.5f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        toRight.setDuration(2000);
        toRight.setFillEnabled(true);
        // Fill after keeps each arm where it ends instead of snapping back when the 2-second run
        // finishes.
        toRight.setFillAfter(true);

        toLeft.setDuration(2000);
        toLeft.setFillEnabled(true);
        toLeft.setFillAfter(true);

        leftArm.startAnimation(toRight);
        rightArm.startAnimation(toLeft);

    }

    public final void playCollarAnimation() {

        clothesImage.setVisibility(View.VISIBLE);
        collarImage.setVisibility(View.VISIBLE);

        // The collar starts two of its own heights above its place and drops into it over 2
        // seconds, staying there afterwards.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(2000);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);

        collarImage.startAnimation(translateAnimation);
    }

    public final void showBackground() {
        image.setVisibility(View.VISIBLE);
        GlideUtils.loadImage(this, image, R.mipmap.fn_customized_center_bg, 1);

    }

    /**
     * The open pack fades out over 2 seconds. When that ends it is hidden, and the closed pack
     * appears and fades in over another 2 seconds. The closed pack is hidden first so it is not
     * seen during the fade-out.
     */
    public final void playPackOpenAnimation() {

        packOpenImage.setVisibility(View.VISIBLE);
        packCloseImage.setVisibility(View.GONE);

        AlphaAnimation packOpenAnimation = new AlphaAnimation(1.0f, 0.0f);
        packOpenAnimation.setDuration(2000);
        packOpenAnimation.setFillEnabled(true);
        packOpenAnimation.setFillAfter(true);

        packOpenImage.startAnimation(packOpenAnimation);

        AlphaAnimation packCloseAnimation = new AlphaAnimation(0.0f, 1.0f);
        packCloseAnimation.setDuration(2000);
        packCloseAnimation.setFillEnabled(true);
        packCloseAnimation.setFillAfter(true);

        packOpenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                packOpenImage.setVisibility(View.GONE);
                packCloseImage.setVisibility(View.VISIBLE);
                // Started from the end callback so the two fades run one after the other rather
                // than together.
                packCloseImage.startAnimation(packCloseAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public final void showStage() {

        // The raw status is the progress value, so how full the bar looks depends on the bar's
        // maximum. Status 50, for example, sets progress 50 and plays the arms stage.
        speedProgress.setProgress(status);

        if (status == 20) {
            showBackground();
        } else if (status == 30) {
            playGraffitiAnimation();
        } else if (status == 50) {
            playArmsAnimation();
        } else if (status == 60) {
            playCollarAnimation();
        } else if (status == 70){
            playPackOpenAnimation();
        } else if (status == 80) {
            playTransportAnimation();
        }

    }

    public final void playGraffitiAnimation() {

        clothesImage.setVisibility(View.VISIBLE);
        graffitiText.setVisibility(View.VISIBLE);

        new TiaoZiUtil(graffitiText, "FLOWER NINE", 150);
    }

    public final void playTransportAnimation() {

        transportImage.setVisibility(View.VISIBLE);

        // The truck starts two of its own widths left of its place and ends two widths right,
        // crossing over 3 seconds.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(3000);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);

        transportImage.startAnimation(translateAnimation);

        // Used each time the truck finishes its crossing, so the background fades in over 1
        // second.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                transportImageBg.setVisibility(View.VISIBLE);
                transportImageBg.startAnimation(alphaAnimation);

                // The truck is hidden while the background shows, so only one of the two is
                // visible at a time.
                transportImage.setVisibility(View.GONE);

                // restart the transport animation after the background has faded in
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The delay of 1200 ms outlasts the 1-second fade. Restarting the same
                        // animation fires this listener again, so a full cycle takes about 4.2
                        // seconds and repeats.
                        transportImageBg.setVisibility(View.GONE);
                        transportImage.setVisibility(View.VISIBLE);

                        transportImage.startAnimation(translateAnimation);

                    }
                }, 1200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar v, int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

}
