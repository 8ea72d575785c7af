package com.mivavio.flowernine.mine;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static com.mivavio.flowernine.mine.MineSteps.item;
import static com.mivavio.flowernine.mine.MineSteps.tap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineScratchTest {
    @Test
    public void explore() {
        AppRun app = MineSteps.start();
        try {
            FNMainActivity main = MineSteps.loggedInMineTab(app);
            RecyclerView membership = main.findViewById(R.id.mViewpager).findViewById(R.id.recycler_view);
            tap(app, item(membership, 0).findViewById(R.id.exchangeRelative));
            Activity ex = app.current;
            app.run(800);
            app.screenshot("x1-market");
            ViewPager pager = ex.findViewById(R.id.mViewpager);
            RecyclerView market = pager.getChildAt(0).findViewById(R.id.recycler_view);
            tap(app, item(market, 0));
            app.run(1000);
            System.out.println("NOW " + app.current);
            app.screenshot("x2-details");
            Activity details = app.current;
            tap(app, details.findViewById(R.id.buyExchange));
            app.run(500);
            app.screenshot("x3-dialog");
            System.out.println("DIALOG " + AppRun.dialog());
            tap(app, R.id.submit);
            app.run(1000);
            System.out.println("NOW " + app.current + " toast " + MineSteps.toast());
            app.screenshot("x4-confirm");
            tap(app, R.id.submitOrder);
            app.run(1000);
            System.out.println("NOW " + app.current + " toast " + MineSteps.toast());
            app.screenshot("x5-pay");
            tap(app, R.id.submitPay);
            app.run(1000);
            System.out.println("NOW " + app.current + " toast " + MineSteps.toast());
            app.screenshot("x6-paid");
            app.current = ex;
            pager.setCurrentItem(1);
            app.run(1000);
            app.screenshot("x7-record");
            System.out.println("JIFEN " + app.server.state().userByMobile("13800000001").jifen);
        } finally {
            app.stop();
        }
    }
}
