/*
 * Drives BaseActivity's lifecycle through RuleProbe, a subclass of the rules screen that records
 * each hook. The tests check the order of the creation hooks, what a return to the front reruns,
 * that handler messages stop at destroy, that EventBus registration follows the screen's life, and
 * that DifApplication's activity list tracks open screens. The looper is paused, so posted
 * messages run only when a test idles the main looper.
 */
package com.common.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.gradditi.FNRuleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BaseActivity through a real screen (FNRuleActivity, bound by its _ViewBinding), its hooks recorded. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseActivityTest {

    /** The rules screen, noting each hook as BaseActivity calls it. */
    public static class RuleProbe extends FNRuleActivity {
        /**
         * Hook names in call order; tests clear it after setup to watch only later calls.
         */
        public final List<String> calls = new ArrayList<>();
        public final List<Object> events = new ArrayList<>();

        /**
         * Notes whether the title bar is already bound when initWindow runs, then lets the base
         * window setup go on.
         */
        @Override public void initWindow(Bundle state) { calls.add("initWindow:" + (mTitlebar != null)); super.initWindow(state); }
        /**
         * These hooks skip super, so the screen's own versions never run and only their order is
         * observed.
         */
        @Override public void initDialog() { calls.add("initDialog"); }
        @Override public void initLoadingViews() { calls.add("initLoadingViews"); }
        @Override public void initRefreshLayout() { calls.add("initRefreshLayout"); }
        @Override public void initView() { calls.add("initView"); }
        @Override public void initListener() { calls.add("initListener"); }
        /**
         * Calls super because the title bar's back button is wired in the base initListeners, and
         * the first test clicks it.
         */
        @Override public void initListeners() { calls.add("initListeners"); super.initListeners(); }
        @Override public void onListenerInit() { calls.add("onListenerInit"); }
        @Override public void initTitleBar() { calls.add("initTitleBar"); }
        @Override public void setupViews() { calls.add("setupViews"); }
        @Override public void initViews() { calls.add("initViews"); }
        @Override public void initData() { calls.add("initData"); }
        @Override public void loadData() { calls.add("loadData"); }
        @Override public void onStartCheck() { calls.add("onStartCheck"); }
        @Override public void handleMessage(Message msg) { calls.add("handleMessage:" + msg.what); }

        /**
         * Having a subscriber method is what makes BaseActivity register this screen on EventBus;
         * the plain rules screen has none and stays unregistered.
         */
        @Subscribe
        public void onUserInfo(FNUserInfoMessage message) {
            events.add(message);
        }
    }

    @Test
    public void createsTheScreenBoundAndRunsItsHooksInOrder() {
        // setup takes the screen through create, start and resume, which runs every creation hook
        // once.
        ActivityController<RuleProbe> controller = Robolectric.buildActivity(RuleProbe.class).setup();
        RuleProbe screen = controller.get();

        // onStartCheck comes fifth, after the refresh layout and before initView, and loadData
        // comes last.
        assertEquals(Arrays.asList("initWindow:true", "initDialog", "initLoadingViews", "initRefreshLayout",
                "onStartCheck", "initView", "initListener", "initListeners", "onListenerInit", "initTitleBar",
                "setupViews", "initViews", "initData", "loadData"), screen.calls);
        assertNotNull(screen.findViewById(R.id.titleBar));
        // Compared by identity: the field holds the very view found by id.
        assertTrue(screen.mTitlebar == screen.findViewById(R.id.titleBar));
        assertTrue(DifApplication.getInstance().activities.contains(screen));

        // the title bar's back, wired in initListeners, closes the screen
        screen.mTitlebar.findViewById(R.id.left_layout).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachReturnToTheFrontRunsOnlyOnStartCheck() {
        ActivityController<RuleProbe> controller = Robolectric.buildActivity(RuleProbe.class).setup();
        RuleProbe screen = controller.get();
        screen.calls.clear();
        // restart runs onRestart and onStart, so the creation hooks stay silent and onStartCheck
        // is the only entry.
        controller.pause().stop().restart().resume(); // restart runs onStart itself
        assertEquals(Arrays.asList("onStartCheck"), screen.calls);
    }

    @Test
    public void handlerMessagesReachHandleMessageUntilDestroyed() {
        ActivityController<RuleProbe> controller = Robolectric.buildActivity(RuleProbe.class).setup();
        RuleProbe screen = controller.get();
        screen.calls.clear();
        screen.handler.sendEmptyMessage(1);
        screen.mHandler.sendEmptyMessageDelayed(2, 1000);
        // idle runs only messages due now: message 1 arrives, while message 2 waits 1000 ms on the
        // paused clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("handleMessage:1"), screen.calls);

        controller.pause().stop().destroy();
        // Two seconds later message 2 is due, yet after destroy it never reaches handleMessage.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(Arrays.asList("handleMessage:1"), screen.calls);
        assertFalse(DifApplication.getInstance().activities.contains(screen));
        // Destroy also leaves the bound title bar field null.
        assertNull(screen.mTitlebar);
    }

    @Test
    public void aScreenWithSubscribersHearsEventsWhileItLives() {
        ActivityController<RuleProbe> controller = Robolectric.buildActivity(RuleProbe.class).setup();
        RuleProbe screen = controller.get();
        assertTrue(EventBus.getDefault().isRegistered(screen));
        EventBusUtil.post(new FNUserInfoMessage());
        // post delivers at once on the posting thread, with no looper idling needed.
        assertEquals(1, screen.events.size());

        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
        EventBusUtil.post(new FNUserInfoMessage());
        // After destroy the screen is off the bus, so the second post is not heard.
        assertEquals(1, screen.events.size());
    }

    @Test
    public void finishAllActivitiesClosesEveryOpenScreen() {
        RuleProbe first = Robolectric.buildActivity(RuleProbe.class).setup().get();
        RuleProbe second = Robolectric.buildActivity(RuleProbe.class).setup().get();
        // The top activity is the one created last.
        assertTrue(DifApplication.getInstance().getTopActivity() == second);
        DifApplication.finishAllActivities();
        assertTrue(first.isFinishing() && second.isFinishing());
        // Once every screen is finishing the app reports no top activity.
        assertNull(DifApplication.getInstance().getTopActivity());
    }
}
