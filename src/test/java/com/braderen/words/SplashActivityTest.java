/*
 * Tests the splash screen: the protocol dialog's width, links, back key, agree and disagree
 * buttons; the rule that login needs the agreement box ticked; a saved login skipping straight to
 * the main screen; and the two page links. The agreement and login flags are kept in MMKV, so
 * later launches in the same test see them.
 */
package com.braderen.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.braderen.baselib.base.BaseLibApp;
import com.braderen.words.common.Constants;
import com.braderen.words.dialog.UserProtocolDialog;
import com.braderen.words.ui.MainActivity;
import com.braderen.words.ui.SplashActivity;
import com.braderen.words.ui.WebViewActivity;
import com.braderen.words.utils.CommonUtil;
import com.czhj.sdk.common.ClientMetadata;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() throws Exception {
        return (SplashActivity) AppStartTest.launch();
    }

    private static UserProtocolDialog protocolDialog(SplashActivity splash) {
        // This is the tag the protocol dialog is added under; the lookup gives null once it is
        // dismissed or when it was never shown.
        return (UserProtocolDialog) splash.getSupportFragmentManager().findFragmentByTag("");
    }

    /**
     * Consumes the next started intent and checks that it targets WebViewActivity with the given
     * title and URL extras.
     */
    static void assertOpensWebPage(Activity from, String title, String url) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra(Constants.EXTRA_TITLE));
        assertEquals(url, next.getStringExtra(Constants.EXTRA_URL));
    }

    @Test
    public void protocolDialogLinksBackKeyAndAgree() throws Exception {
        // The ad platform is process-wide; forget a start left by an earlier test.
        Field started = ClientMetadata.class.getDeclaredField("instance");
        started.setAccessible(true);
        started.set(null, null);

        SplashActivity splash = launch();
        UserProtocolDialog fragment = protocolDialog(splash);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        // The window is the screen width less 32 dp; on a 540 px screen at density 1.5 that is 540
        // − 48 = 492 px.
        assertEquals(CommonUtil.getScreenWidth(splash) - CommonUtil.dip2px(splash, 32f),
                dialog.getWindow().getAttributes().width);

        TextView content = fragment.tvDlgContent;
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There are exactly two clickable spans, in text order: the agreement first, then the
        // privacy policy.
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] urls = {BaseLibApp.getServiceUrl(), BaseLibApp.getPrivacyUrl()};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            // Links inside the dialog open the page with an empty title, unlike the splash
            // screen's own links.
            assertOpensWebPage(splash, "", urls[i]);
        }

        // Both the down and the up event are sent; the back key must be consumed, so the dialog
        // stays up.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        // Before agreement the platform has not started, so the advertising id is empty.
        assertEquals("", CommonUtil.getGAID(splash));
        fragment.btnMain.performClick();
        // Idling runs the posted dismissal, so the dialog has closed before the checks below.
        shadowOf(splash.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Agreeing stores the flag and starts the platform, so each identifier becomes non-empty.
        assertTrue(MMKV.defaultMMKV().decodeBool(Constants.SP_APP_USER_PROTOCOL_AGREE));
        assertFalse(CommonUtil.getGAID(splash).isEmpty());
        assertFalse(CommonUtil.getOAID(splash).isEmpty());
        assertFalse(CommonUtil.getSigId(splash).isEmpty());

        // A later launch: the platform starts with the app, and no dialog shows.
        started.set(null, null);
        // Rerunning onCreate with the flag saved starts the platform from the app itself, and a
        // new launch adds no dialog.
        MyApplication.getInstance().onCreate();
        assertFalse(CommonUtil.getGAID(splash).isEmpty());
        assertNull(protocolDialog(launch()));
    }

    @Test
    public void disagreeClosesSplash() throws Exception {
        SplashActivity splash = launch();
        // Disagree must remove the dialog and finish the splash screen.
        protocolDialog(splash).btnSecond.performClick();
        shadowOf(splash.getMainLooper()).idle();
        assertNull(protocolDialog(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginNeedsAgreementThenOpensMain() throws Exception {
        SplashActivity splash = launch();
        // With the box unticked, login only shows a toast: no new screen opens and the splash
        // screen stays.
        splash.findViewById(R.id.img_login).performClick();
        assertEquals("请先同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.cb_agree).performClick();
        splash.findViewById(R.id.img_login).performClick();
        // Once the box is ticked, login stores the login flag, opens the main screen and finishes
        // the splash screen.
        assertTrue(MMKV.defaultMMKV().decodeBool(Constants.SP_LOGIN_STATUS));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With the login flag saved, a fresh launch forwards to the main screen straight away and
        // finishes.
        SplashActivity later = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void linksOpenAgreementAndPrivacyPages() throws Exception {
        SplashActivity splash = launch();
        splash.findViewById(R.id.tvXy).performClick();
        assertOpensWebPage(splash, "用户协议", BaseLibApp.getServiceUrl());
        splash.findViewById(R.id.tvZc).performClick();
        assertOpensWebPage(splash, "隐私政策", BaseLibApp.getPrivacyUrl());
    }
}
