/*
 * Checks FNForgetPwdActivity's mGetCode button as it counts down a minute and comes back, then
 * FNCountDownUtil's shared timer, where a new start drops the running countdown and cancel stops
 * it before its finish. Time passes only through pass, which moves the paused main looper's clock.
 */
package com.common.module.util.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.loginRegister.FNForgetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The SMS code button's countdown (FNForgetPwdActivity) and the timer rules under it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FNCountDownUtilTest {

    /**
     * idleFor advances the looper clock and runs what falls due, without real waiting.
     */
    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theCodeButtonCountsDownAndIsUsableAgainAfterAMinute() {
        FNForgetPwdActivity screen = Robolectric.buildActivity(FNForgetPwdActivity.class).setup().get();
        assertTrue(screen.mGetCode.isClickable());

        screen.startCountDown();
        // pass(0) runs the first tick, due at once, showing 60s.
        pass(0);
        assertFalse(screen.mGetCode.isClickable());
        assertEquals("60s", screen.mGetCode.getText().toString());
        pass(1000);
        assertEquals("59s", screen.mGetCode.getText().toString());
        // 59000 ms after the start the text is 1s; one more second ends the count at 60000 ms.
        pass(58000);
        assertEquals("1s", screen.mGetCode.getText().toString());
        assertFalse(screen.mGetCode.isClickable());

        pass(1000);
        assertTrue(screen.mGetCode.isClickable());
        assertEquals(screen.getString(R.string.fn_register_get_code), screen.mGetCode.getText().toString());
    }

    @Test
    public void aRestartReplacesTheRunningCountdownAndCancelStopsIt() {
        List<String> heard = new ArrayList<>();
        FNCountDownUtil shared = FNCountDownUtil.getInstance();
        shared.setTotalTime(3000).setInterval(1000)
                .setTickDelegate(ms -> heard.add("tick"))
                .setFinishDelegate(() -> heard.add("finish"));
        shared.start();
        pass(2000);
        // Restart at 2000 ms: the first run would have finished at 3000 ms, yet nothing is heard
        // by 4500 ms, and the single finish comes at 5500 ms, past the new run's end at 5000 ms.
        shared.start(); // the first run is dropped: only one finish, 3 s after this start
        pass(2500);
        assertFalse(heard.contains("finish"));
        pass(1000);
        assertEquals(1, heard.stream().filter("finish"::equals).count());
        assertTrue(FNCountDownUtil.getInstance() == shared);

        heard.clear();
        shared.start();
        pass(1000);
        // Cancelled one second in, the run never finishes, even five seconds on.
        shared.cancel();
        pass(5000);
        assertFalse(heard.contains("finish"));
    }
}
