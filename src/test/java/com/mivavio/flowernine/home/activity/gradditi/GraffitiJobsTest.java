package com.mivavio.flowernine.home.activity.gradditi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.common.module.base.DifApplication;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.home.adapter.FNHomePageAdapter;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;
import com.mivavio.flowernine.widget.dialog.FNDownTypeDialog;
import com.mivavio.flowernine.widget.dialog.adapter.FNJune1SizeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiJobsTest {

    AppRun app;
    FNMainActivity main;

    @Before
    public void setUp() {
        FNLoginInfoUtils.setUserInfo();
        app = AppRun.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void explore() {
        main = (FNMainActivity) app.toMain();
        openWorkshop();
        System.out.println("now: " + app.current);
        FNGraffitiDetailsActivity details = (FNGraffitiDetailsActivity) app.current;
        System.out.println("designs " + (details.mRecyclerview.getAdapter() == null ? -1 : details.mRecyclerview.getAdapter().getItemCount()) + " image " + details.imageUrl);
        app.screenshot("g-details");
        tap(R.id.downloadIllustration);
        follow(800);
        System.out.println("now: " + app.current);
        FNIllustrationActivity ill = (FNIllustrationActivity) app.current;
        app.screenshot("g-ill");
        tapItem(ill.mRecyclerview, 0);
        follow(800);
        System.out.println("now: " + app.current);
        FNGraffitiClothesActivity clothes = (FNGraffitiClothesActivity) app.current;
        app.screenshot("g-clothes");
        tapItem(clothes.mRecyclerview, 0);
        follow(800);
        System.out.println("dialog " + AppRun.dialog());
        app.screenshot("g-clothes-dialog");
        pickType("M");
        follow(500);
        System.out.println("size " + clothes.styles.get(0).getSizeContent() + " bmp " + clothes.styles.get(0).getBitmap());
        app.screenshot("g-clothes-qr");
    }

    void openWorkshop() {
        main.bottomNavigationBar.getChildAt(2).performClick();
        follow(500);
        FNHomePageFragment home = (FNHomePageFragment) main.fragments.get(2);
        FNHomePageAdapter adapter = (FNHomePageAdapter) home.mRecyclerview.getAdapter();
        for (int i = 0; i < adapter.mDatas.size(); i++) {
            if ("tuya".equals(adapter.mDatas.get(i).getAct())) {
                tapItem(home.mRecyclerview, i);
            }
        }
        follow(1000);
    }

    /** Picks the chip with this text in the type dialog. */
    void pickType(String text) {
        FNDownTypeDialog dialog = (FNDownTypeDialog) AppRun.dialog();
        layout(dialog.getWindow().getDecorView());
        for (int g = 0; g < dialog.typeRecycler.getAdapter().getItemCount(); g++) {
            RecyclerView chips = dialog.typeRecycler.findViewHolderForAdapterPosition(g).itemView.findViewById(R.id.chipView);
            FNJune1SizeAdapter adapter = (FNJune1SizeAdapter) chips.getAdapter();
            for (int i = 0; i < adapter.mDatas.size(); i++) {
                if (text.equals(adapter.mDatas.get(i).getContent())) {
                    tapItem(chips, i);
                    return;
                }
            }
        }
        throw new AssertionError("no type " + text);
    }

    // ---- what a user does ----

    /** A tap after a pause (the app drops taps within 700 ms of the last one): in the dialog, the screen or the shown tab. */
    void tap(int id) {
        FNCheckClickUtils.lastClickTime = 0;
        android.app.Dialog dialog = AppRun.dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = app.current.findViewById(id);
        }
        if (view == null) {
            view = main.findViewById(id);
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    void follow(long ms) {
        app.run(ms);
        while (app.current.isFinishing()) {
            Activity top = DifApplication.getInstance().getTopActivity();
            if (top == null) {
                break;
            }
            app.current = top;
            app.run(200);
        }
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the item at position of a list, laid out as it shows. */
    static void tapItem(RecyclerView list, int position) {
        layout(list.getRootView());
        FNCheckClickUtils.lastClickTime = 0;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
