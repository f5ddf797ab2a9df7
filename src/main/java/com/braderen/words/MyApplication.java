/*
 * Starts the app process: it publishes itself through getInstance(), hands the bundled agreement
 * and privacy pages to the base class, and opens the key-value store. Only when the stored
 * agreement flag is true does it start the ad platform.
 */
package com.braderen.words;

import com.braderen.baselib.base.BaseLibApp;
import com.braderen.words.common.Constants;
import com.czhj.sdk.common.ClientMetadata;
import com.tencent.mmkv.MMKV;

public class MyApplication extends BaseLibApp {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setProtocolUrls("file:///android_asset/user_agreement.html", "file:///android_asset/privacy_policy.html");
        // This must run before any defaultMMKV() call, here and in every screen, because
        // defaultMMKV() returns null until initialize() has set the default store.
        MMKV.initialize(this);
        // The ad platform starts only once the user protocol was agreed.
        if (MMKV.defaultMMKV().decodeBool(Constants.SP_APP_USER_PROTOCOL_AGREE)) {
            initThirdPlatform();
        }
    }

    public void initThirdPlatform() {
        ClientMetadata.start(this, Constants.APP_ID, Constants.APP_KEY);
    }
}
