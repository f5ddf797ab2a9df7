/*
 * Pins what CommonUtil reports on Robolectric's fake device, so the expected values are fixed. It
 * covers dp-to-px conversion and screen width, two-decimal number text, random strings, and the
 * version, Android id, IMEI and root facts.
 */
package com.braderen.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.braderen.words.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The hdpi qualifier gives density 1.5, so both the conversions and the width below follow
     * from it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void displayRules() {
        // density 1.5: 1 dp is 1.5 px, rounded up; 0.3 dp is 0.45 px, rounded down
        assertEquals(2, CommonUtil.dip2px(app, 1f));
        assertEquals(0, CommonUtil.dip2px(app, 0.3f));
        // The width is 360 dp × 1.5 = 540 px.
        assertEquals(540, CommonUtil.getScreenWidth(app));
    }

    @Test
    public void formattingRules() {
        // The cases fix the rule: 3.149 becomes 3.14 rather than 3.15, -1.234 becomes -1.24, 0.29
        // stays 0.29, and 2.0 prints with no decimal point.
        assertEquals("3.14", CommonUtil.getFloatNoMoreThanTwoDigits(3.149f));
        assertEquals("0.29", CommonUtil.getFloatNoMoreThanTwoDigits(0.29f));
        assertEquals("2", CommonUtil.getFloatNoMoreThanTwoDigits(2.0f));
        assertEquals("-1.24", CommonUtil.getFloatNoMoreThanTwoDigits(-1.234f));
        // The result has exactly the requested length and holds only ASCII letters and digits, and
        // a length of 0 gives an empty string.
        assertTrue(CommonUtil.generateRandomString(64).matches("[a-zA-Z0-9]{64}"));
        assertEquals("", CommonUtil.generateRandomString(0));
    }

    @Test
    public void deviceAndAppFacts() {
        // These must match the version code and name the build gives the app; change them
        // together.
        assertEquals(100, CommonUtil.getVersionCode(app));
        assertEquals("1.0.0", CommonUtil.getVersionName(app));
        // The test writes the secure setting itself, so the id that CommonUtil reads back is
        // known.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", CommonUtil.getAndroidId(app));
        // The IMEI can be read only with READ_PHONE_STATE granted, so the permission is granted
        // before the shadow's IMEI is set.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("490154203237518");
        assertEquals("490154203237518", CommonUtil.getDeviceId(app));
        // The test device must look unrooted.
        assertFalse(CommonUtil.isSuEnable());
    }
}
