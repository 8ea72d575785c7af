package com.mivavio.flowernine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.common.module.base.DifApplication;
import com.data.module.util.CrashHandler;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.brank.fragment.FNBrandShowFragment;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;
import com.mivavio.flowernine.mine.fragment.FNMineFnFragment;
import com.mivavio.flowernine.realtime.fragment.FNRealTimeInfoFragment;
import com.mivavio.flowernine.shopbag.fragment.FNShopbagFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/** The start: the splash with its agreement, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartJobsTest {

    /**
     * The driver for this test alone; setUp replaces it before every test.
     */
    private AppRun app;

    @Before
    public void setUp() {
        app = AppRun.start();
    }

    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed, so the server started in setUp is
        // always stopped.
        app.stop();
    }

    @Test
    public void secondLaunchSkipsTheAgreementAndReachesTheMainScreen() {
        // toMain accepts the agreement on the first launch; the cache then holds "onSuccess" under
        // the agreement key, and that stored answer is what the second launch below depends on.
        assertTrue(app.toMain() instanceof FNMainActivity);
        assertEquals("onSuccess", DifApplication.cacheUtil.getString("FN_SLPSH_AGREMENT_KEY"));

        // The second splash is opened on top of the main screen already on AppRun's stack, as a
        // relaunch would be.
        Activity splash = app.launch();
        assertTrue(splash instanceof FNSlpshActivity);
        assertNull("no agreement on a second launch", AppRun.dialog());
        // 3500 ms is 35 of AppRun's 100 ms steps, within which the splash has to start the main
        // screen by itself.
        app.run(3500);
        assertTrue(app.current instanceof FNMainActivity);
    }

    @Test
    public void decliningTheAgreementClosesTheAppAndAsksAgainNextLaunch() {
        Activity splash = app.launch();
        assertNotNull(AppRun.dialog());
        // Cancel finishes the splash and leaves the stored answer empty, so nothing marks the
        // agreement as accepted.
        app.tap(R.id.tv_cancel);
        assertTrue(splash.isFinishing());
        assertTrue(DifApplication.cacheUtil.getString("FN_SLPSH_AGREMENT_KEY").isEmpty());

        // Three seconds with no main screen show that the declined splash starts nothing more.
        app.run(3000);
        assertFalse(app.current instanceof FNMainActivity);
        app.launch();
        assertNotNull("asked again", AppRun.dialog());
    }

    /** A crash after the start: the app closes its screens, then hands the crash on to the system. */
    @Test
    public void aCrashClosesTheScreensAndGoesOnToTheSystem() {
        Activity main = app.toMain();
        // The handler in place before the test is kept so the finally block can restore it;
        // otherwise the recording lambda would stay installed for later tests in the same JVM.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> system = new ArrayList<>();
        // The recording handler plays the system's part; init is called only after it is
        // installed, and the assertion below expects the crash to reach it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> system.add(e));
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            RuntimeException crash = new RuntimeException("crash");
            // Calls the handler that init installed directly on the test thread, so no thread has
            // to die for the crash to be handled.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertTrue(main.isFinishing());
            assertEquals(Collections.singletonList(crash), system);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** A splash made again while its agreement shows (the phone turned) asks for the agreement again. */
    @Test
    public void aTurnedSplashAsksForTheAgreementAgain() {
        Activity splash = app.launch();
        android.app.Dialog agreement = AppRun.dialog();
        // The paused looper holds the recreation until idle runs it; assertNotSame then shows that
        // the dialog is a new one built by the new splash.
        splash.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AppRun.dialog());
        assertNotSame(agreement, AppRun.dialog());
    }

    @Test
    public void eachBottomBarItemShowsItsTab() {
        FNMainActivity main = (FNMainActivity) app.toMain();
        Class<?>[] tabs = {FNRealTimeInfoFragment.class, FNBrandShowFragment.class, FNHomePageFragment.class,
                FNShopbagFragment.class, FNMineFnFragment.class};
        assertEquals(0, main.mViewpager.getCurrentItem());
        // Goes from the last item down to the first, so that by the time item 0 is tapped the
        // pager has moved away from it, and each tap is seen to change the page.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.bottomNavigationBar.getChildAt(i).performClick();
            // 300 ms of looper time lets the pager settle and the new fragment reach resumed.
            app.run(300);
            assertEquals(i, main.mViewpager.getCurrentItem());
            Fragment shown = main.pagerAdapter.getFragment(i);
            assertTrue(tabs[i].isInstance(shown));
            assertTrue(shown.isResumed() && shown.getView() != null && shown.getView().isShown());
        }
    }
}
