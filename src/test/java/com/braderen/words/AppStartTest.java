/*
 * Checks the first screen the launcher opens. launch() asks the package manager for the launcher
 * intent and drives that activity through its lifecycle, and the test asserts it is the splash
 * screen with the login image, agreement box and both links visible. SplashActivityTest reuses
 * launch().
 */
package com.braderen.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braderen.words.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the app as Android does: the manifest's Application, then its launcher activity. */
    static Activity launch() throws Exception {
        // The cast holds only while the manifest names MyApplication as the Application class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is read from the manifest's launcher entry at run time, so the test follows
        // whichever activity is marked as launcher.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void splashScreenShowsLoginAgreeBoxAndLinks() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        for (int id : new int[]{R.id.img_login, R.id.cb_agree, R.id.tvXy, R.id.tvZc}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
            // isShown() also requires every ancestor to be visible, which the visibility check
            // above does not cover.
            assertTrue(splash.findViewById(id).isShown());
        }
    }
}
