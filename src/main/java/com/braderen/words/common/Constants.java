/*
 * String constants shared by the app. They include the Intent extra keys that
 * WebViewActivity.starAction writes and its onCreate reads back, the keys prefixed SP_ for stored
 * flags, and app and placement id strings labelled by their trailing comments.
 */
package com.braderen.words.common;

public class Constants {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String POSID_SPLASH = "YOUR_SPLASH_POSID"; //开屏
    public static final String POSID_BANNER = "YOUR_BANNER_POSID"; //banner
    public static final String POSID_INTERSTITIAL = "YOUR_INTERSTITIAL_POSID"; //插屏
    public static final String POSID_FEED = "YOUR_FEED_POSID"; //feed
    public static final String POSID_REWARD = "YOUR_REWARD_POSID"; //激励视频
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DATA = "dataString";

    public static final String SP_LOGIN_STATUS = "login_status";

    public static final String SP_APP_USER_PROTOCOL_AGREE = "appUserProtocolAgree";
}
