/*
 * WebView subclass with no behaviour of its own; the two-argument constructor is what lets a
 * layout inflate it.
 */
package com.braderen.words.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web page screen's WebView.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
