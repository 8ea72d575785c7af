/*
 * Turns a points total into a stage from 1 to 5, or 0 when the total is zero or less, and uses
 * that stage to pick a level animation, a level icon and a count-up duration. setIntegralProgress
 * ties these together: it plays a base animation on the image, chains the stage animation after it
 * and counts the text up from 0. obtainIntegralDrawable and obtainIntegralPr0gress repeat the same
 * bounds, so both must change together.
 */
package com.common.module.view.anim;

import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.util.FNUtils;

public class FNIntegralUtlis {
    /**
     * 根据积分阶段获取等级动画背景
     */
    public static int obtainDrawable(int integralDrawable) {
        // Stage 0, and any value outside 1 to 4, falls back to the same resource that
        // setIntegralProgress plays first; stage 5 does too.
        int i = R.drawable.e;
        if (integralDrawable == 1) {
            i = R.drawable.g;
        } else if (integralDrawable == 2) {
            i = R.drawable.h;
        } else if (integralDrawable == 3) {
            i =R.drawable.f;
        } else if (integralDrawable == 4) {
            i = R.drawable.i;
        }
        return i;
    }

    /**
     * 根据积分设置等级图标
     */
    public static int obtainIntegralDrawable(int integralLevel) {
        // A total of zero or less matches no branch and returns 0, not a drawable id; for example,
        // 3500 lies above 2000 and at most 5000, so it gets R.drawable.k.
        int levelLogo = 0;
        if (integralLevel > 0 && integralLevel <= 2000) {
            levelLogo = R.drawable.j;
        } else if (integralLevel > 2000 && integralLevel <= 5000) {
            levelLogo = R.drawable.k;
        } else if (integralLevel > 5000 && integralLevel <= 10000) {
            levelLogo = R.drawable.l;
        } else if (integralLevel > 10000 && integralLevel <= 20000) {
            levelLogo = R.drawable.m;
        } else if (integralLevel > 20000) {
            levelLogo = R.drawable.n;
        }
        return levelLogo;
    }

    /**
     * 设置积分成就进度条
     */
    public static void setIntegralProgress(int finalA, TextView text, final ImageView image) {
        //1-2000为第一阶段 2001-5000为第二阶段 5001-10000为第三阶段 10001-20000为第四阶段 大于20000为第五阶段
        final int progress = obtainIntegralPr0gress(finalA);
        MyAnimationDrawable.animateRawManuallyFromXML(R.drawable.e, image, new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                // Stage 0 skips the second animation, so only the base one plays.
                if (progress != 0) {
                    MyAnimationDrawable.animateRawManuallyFromXML(FNIntegralUtlis.obtainDrawable(progress), image, new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
        //显示积分 动画1.5-2.4s
        FNUtils.animateNumber(text, 0.0F, finalA, obtainDuration(progress));
    }

    /**
     * 根据积分阶段获取积分动画时长（毫秒）
     */
    public static long obtainDuration(int integralLevel) {
        // Any stage outside 1 to 5 gives 0 ms; for example, a total of 12000 is stage 4 and counts
        // up over 2200 ms.
        long temp = 0;
        if (integralLevel == 1) {
            temp = 1500;
        } else if (integralLevel == 2) {
            temp = 1800;
        } else if (integralLevel == 3) {
            temp = 2000;
        } else if (integralLevel == 4) {
            temp = 2200;
        } else if (integralLevel == 5) {
            temp = 2400;
        }

        return temp;
    }

    /**
     * 根据积分获取所在阶段（1-5，无积分为0）
     */
    public static int obtainIntegralPr0gress(int integralLevel) {
        // Each range excludes its lower bound and includes its upper one, so 2000 is stage 1 and
        // 2001 is stage 2.
        int progress = 0;
        if (integralLevel > 0 && integralLevel <= 2000) {
            progress = 1;
        } else if (integralLevel > 2000 && integralLevel <= 5000) {
            progress = 2;
        } else if (integralLevel > 5000 && integralLevel <= 10000) {
            progress = 3;
        } else if (integralLevel > 10000 && integralLevel <= 20000) {
            progress = 4;
        } else if (integralLevel > 20000) {
            progress = 5;
        }
        return progress;
    }

}
