package com.common.module.util.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivavio.flowernine.home.activity.gradditi.FNRuleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Events posted with EventBusUtil reaching the objects subscribed to their type. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EventBusUtilTest {

    /**
     * Records isChanged() of every FNWishMessage it is given.
     */
    public static class WishList {
        public final List<Boolean> heard = new ArrayList<>();

        @Subscribe
        public void onWish(FNWishMessage message) {
            heard.add(message.isChanged());
        }
    }

    /** Subscribes through its parent's method only. */
    public static class WishPage extends WishList {
    }

    @Test
    public void aPostedEventReachesItsSubscriberOnly() {
        // A WishPage declares no @Subscribe method itself, so it only hears events if inherited
        // methods are found.
        WishList wishes = new WishPage();
        EventBusUtil.register(wishes);
        EventBusUtil.register(wishes); // a second register is harmless
        try {
            EventBusUtil.post(new FNWishMessage(true));
            EventBusUtil.sendEvent(new FNUserInfoMessage()); // another type: not heard
            // One entry despite the double register: the object gets each event once.
            assertEquals(1, wishes.heard.size());
            assertTrue(wishes.heard.get(0));
        } finally {
            EventBusUtil.unregister(wishes);
        }
        // Once unregistered, nothing hears the post and the size stays 1.
        EventBusUtil.post(new FNWishMessage(false));
        assertEquals(1, wishes.heard.size());
        EventBusUtil.unregister(wishes); // unregistering twice is harmless too
    }

    @Test
    public void onlyObjectsWithSubscribersAreRegisteredByScreens() {
        // Inherited @Subscribe methods count, as WishPage declares none of its own.
        assertTrue(EventBusUtil.hasSubscriberMethods(new WishPage()));
        assertFalse(EventBusUtil.hasSubscriberMethods(new Object()));
        // the rules screen subscribes to nothing, so it opens without being registered
        FNRuleActivity screen = Robolectric.buildActivity(FNRuleActivity.class).setup().get();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }
}
