/*
 * Shows RuntimeRationale's dialogs over a plain activity, reads their texts by the widget layout's
 * ids, taps a button and checks what followed. The request dialog must end the pending
 * RequestExecutor by exactly one call, cancel or execute, and close; the settings dialogs close on
 * cancel and start the system's app details screen on go.
 */
package com.common.module.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.widget.R;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dialog shown when a permission was refused once: it cancels or continues the pending request. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RuntimeRationaleTest {

    private Activity activity;
    private final List<String> request = new ArrayList<>();
    /**
     * Records which of its two methods the dialog called, so a test can see that exactly one ran.
     */
    private final RequestExecutor executor = new RequestExecutor() {
        @Override
        public void execute() {
            request.add("execute");
        }

        @Override
        public void cancel() {
            request.add("cancel");
        }
    };
    /**
     * Two permissions, so the message has to list more than one name.
     */
    private final List<String> permissions = Arrays.asList(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Dialog shown() {
        // getLatestDialog keeps returning the last dialog after it is dismissed, so isShowing
        // decides; null means nothing is open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelCancelsTheRequestAndCloses() {
        new RuntimeRationale().showRationale(activity, permissions, executor);
        Dialog dialog = shown();
        String message = text(dialog, R.id.widget_dialog_message);
        assertTrue(message, message.startsWith("需要以下权限才能正常使用："));
        // transformText gives each permission's display name; each must stand on its own line of
        // the message.
        for (String name : Permission.transformText(activity, permissions)) {
            assertTrue(message, message.contains("\n" + name));
        }
        assertEquals("取消", text(dialog, R.id.widget_dialog_negative));

        tap(dialog, R.id.widget_dialog_negative);
        assertEquals(Arrays.asList("cancel"), request);
        assertNull(shown());
    }

    @Test
    public void continueGoesOnWithTheRequestAndCloses() {
        new RuntimeRationale().showRationale(activity, permissions, executor);
        Dialog dialog = shown();
        assertEquals("继续", text(dialog, R.id.widget_dialog_positive));

        tap(dialog, R.id.widget_dialog_positive);
        assertEquals(Arrays.asList("execute"), request);
        assertNull(shown());
    }

    @Test
    public void settingsDialogClosesOnCancelAndOpensSettingsOnGo() {
        RuntimeRationale.showSettingsRationale(activity);
        Dialog dialog = shown();
        assertEquals("请允许我们进入设置开启权限！", text(dialog, R.id.widget_dialog_message));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.widget_dialog_negative).getVisibility());
        tap(dialog, R.id.widget_dialog_negative);
        assertNull(shown());
        // Cancel opens nothing: no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The variant taking the permissions has a go-to-settings button that starts the app
        // details settings action.
        RuntimeRationale.showSettingsRationaleWithPermissions(activity, permissions);
        dialog = shown();
        assertEquals("去设置", text(dialog, R.id.widget_dialog_positive));
        tap(dialog, R.id.widget_dialog_positive);
        assertNull(shown());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
