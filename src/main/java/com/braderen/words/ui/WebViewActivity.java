/*
 * Shows a web page under a title bar. starAction puts the title and url into Intent extras keyed
 * by Constants. onCreate reads both back into the public fields and strips the book-title brackets
 * from the title. Only then does it call initView, which needs those fields to set the title text,
 * enable JavaScript and DOM storage, and load the url.
 */
package com.braderen.words.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.braderen.baselib.base.BaseLibActivity;
import com.braderen.words.R;
import com.braderen.words.common.Constants;
import com.braderen.words.views.CustomWebView;

public class WebViewActivity extends BaseLibActivity {
    private TextView tv_title;
    private CustomWebView mWebView;
    public String url;

    private void initView() {
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        // The cancel text only closes this activity; nothing is returned to the caller.
        tv_cancel.setOnClickListener(v -> {
            finish();
        });
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        mWebView = findViewById(R.id.mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.loadUrl(url);
    }

    public static void starAction(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constants.EXTRA_URL, url);
        intent.putExtra(Constants.EXTRA_TITLE, title);
        context.startActivity(intent);
    }
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        title = getIntent().getStringExtra(Constants.EXTRA_TITLE);
        if (!StringUtils.isEmpty(title) && title.contains("《")) {
            // Removes every 《 and 》, so 《Terms》 becomes Terms. The isEmpty check keeps a null
            // title from reaching contains.
            title = title.replaceAll("《|》", "");
        }
        setTitleColor(Color.TRANSPARENT);
        url = getIntent().getStringExtra(Constants.EXTRA_URL);
        initView();
    }
}
