package com.mivavio.flowernine;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start command (README): starts the server stand-in and the app's launcher, runs through the
 * splash, saves a screenshot of each screen it reaches under target/screens/ and prints which
 * activity shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    @Test
    public void start() {
        AppRun app = AppRun.start();
        try {
            // The launcher activity, before any dialog is answered.
            Activity shown = app.launch();
            System.out.println("showing: " + shown.getClass().getName());
            // Taken before the tap, so on a first launch it shows the agreement.
            app.screenshot("1-" + shown.getClass().getSimpleName());
            if (AppRun.dialog() != null) {
                // the agreement shown on a first launch: accepted, as a user goes on
                app.tap(R.id.tv_confirm);
            }
            // Three rounds of 2 s each, screenshots numbered 2 to 4 after the first.
            for (int i = 2; i <= 4; i++) {
                Activity before = app.current;
                app.run(2000);
                if (app.current != before) {
                    System.out.println("showing: " + app.current.getClass().getName());
                }
                app.screenshot(i + "-" + app.current.getClass().getSimpleName());
            }
            System.out.println("showing at the end: " + app.current.getClass().getName());
        } finally {
            // Stops the server even when a step throws.
            app.stop();
        }
    }
}
