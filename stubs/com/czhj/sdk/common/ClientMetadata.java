package com.czhj.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Plain stand-in for the ad platform, whose services are not rebuilt here: start() is the one call
 * that starts it, and getInstance() is null until then. The ids are made on the device: a random
 * advertising id kept in preferences, the IMEI where the phone-state permission allows it ("" where
 * not), and name-based UUIDs of the Android id (OAID) and of the app id and advertising id (uid).
 */
public class ClientMetadata {

    private static ClientMetadata instance;

    private final String advertisingId;
    private final String deviceId;
    private final String oaid;
    private final String uid;

    private ClientMetadata(Context context, String appId) {
        SharedPreferences preferences = context.getSharedPreferences("client_metadata", Context.MODE_PRIVATE);
        String id = preferences.getString("advertising_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("advertising_id", id).apply();
        }
        advertisingId = id;
        String imei = null;
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            // no phone-state permission
        }
        deviceId = imei == null ? "" : imei;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes()).toString();
        uid = UUID.nameUUIDFromBytes((appId + ":" + advertisingId).getBytes()).toString();
    }

    public static synchronized void start(Context context, String appId, String appKey) {
        instance = new ClientMetadata(context.getApplicationContext(), appId);
    }

    public static ClientMetadata getInstance() {
        return instance;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOAID() {
        return oaid;
    }

    public String getUid() {
        return uid;
    }
}
