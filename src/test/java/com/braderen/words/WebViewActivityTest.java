/*
 * Checks the web page screen. It shows the title extra, loads the URL extra with JavaScript and
 * DOM storage on, and finishes on cancel; with no title extra it shows an empty title.
 */
package com.braderen.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.braderen.baselib.base.BaseLibApp;
import com.braderen.words.common.Constants;
import com.braderen.words.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The URL extra is always the privacy page, and the title is added only when it is non-null,
     * so null tests a missing extra.
     */
    private static WebViewActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(Constants.EXTRA_URL, BaseLibApp.getPrivacyUrl());
        if (title != null) {
            intent.putExtra(Constants.EXTRA_TITLE, title);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleLoadsUrlAndCloses() {
        WebViewActivity page = open("《隐私政策》");
        // A title passed in book-title brackets is shown without them.
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = page.findViewById(R.id.mWebView);
        // The shadow records the last URL given to loadUrl, which must be the URL extra unchanged.
        assertEquals(BaseLibApp.getPrivacyUrl(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        page.findViewById(R.id.tv_cancel).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void missingTitleShowsEmpty() {
        WebViewActivity page = open(null);
        assertEquals("", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(BaseLibApp.getPrivacyUrl(), shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
