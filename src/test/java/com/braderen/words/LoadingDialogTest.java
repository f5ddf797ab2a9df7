/*
 * Checks that LoadingDialog's spinner turns only while the dialog shows, across show, dismiss and
 * a second show. Also checks that setMessage writes text only in the default text mode and only
 * once a message view is set. turnFor() moves the main looper's clock and reads the spinner's
 * angle.
 */
package com.braderen.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braderen.baselib.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    /**
     * Moving the main looper on by millis runs the frame callbacks due in that time. The returned
     * rotation therefore reflects that much animation.
     */
    private static float turnFor(View spinner, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return spinner.getRotation();
    }

    @Test
    public void spinnerTurnsWhileShownAndStopsOnDismiss() {
        // Frames then come only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        View spinner = dialog.findViewById(R.id.progress_bar);
        float before = turnFor(spinner, 100);
        // After another 200 ms the angle must differ by more than 0.01 degrees, which shows the
        // animation is running.
        assertNotEquals(before, turnFor(spinner, 200), 0.01f);

        dialog.dismiss();
        // A 0 ms idle reads the current angle without moving time. A further 300 ms must then
        // leave it exactly equal, so the animation stopped on dismiss.
        float stopped = turnFor(spinner, 0);
        assertEquals(stopped, turnFor(spinner, 300), 0f);

        dialog.show();
        View rebuilt = dialog.findViewById(R.id.progress_bar);
        // The second show() puts in a new spinner view, so the test looks it up again and checks
        // that one turns.
        assertNotSame(spinner, rebuilt);
        before = turnFor(rebuilt, 100);
        assertNotEquals(before, turnFor(rebuilt, 200), 0.01f);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void setMessageOnlyInTextModeWithMessageView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A dialog with no message view must accept setMessage without throwing.
        new LoadingDialog(activity).setMessage("ignored without a view");

        // In progress mode setMessage leaves the view's text empty, even with a view set.
        LoadingDialog progress = new LoadingDialog(activity, LoadingDialog.MODE_PROGRESS);
        // The test assigns messageView itself so that setMessage has a view to write to.
        progress.messageView = new TextView(activity);
        progress.setMessage("加载中");
        assertEquals("", progress.messageView.getText().toString());

        LoadingDialog text = new LoadingDialog(activity);
        text.messageView = new TextView(activity);
        text.setMessage("加载中");
        assertEquals("加载中", text.messageView.getText().toString());
    }
}
