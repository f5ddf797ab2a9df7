/*
 * Stateless static helpers: dp to px conversion by screen density, and random alphanumeric
 * strings. There are also device and advertising identifiers, read either from system services or
 * by reflection on a metadata singleton loaded by class name. The rest cover float formatting,
 * package version lookup and a check for an executable su binary. No method calls another, and
 * none keeps state between calls.
 */
package com.braderen.words.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;

public class CommonUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Each character is drawn uniformly from the 62 letters and digits. A length of 0 yields an
     * empty string, and a negative length makes the StringBuilder constructor throw
     * NegativeArraySizeException.
     */
    public static String generateRandomString(int length) {

        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder(length);
        SecureRandom srand = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // nextInt(62) returns 0 to 61, so the index always falls inside chars.
            int index = srand.nextInt(chars.length());
            sb.append(chars.charAt(index));
        }
        return sb.toString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public static synchronized String getDeviceId(Context context) {
        String deviceId;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // API 26 and above use getImei, older versions getDeviceId. Both telephony calls need
            // phone-state permission, and a SecurityException is not caught here, so it reaches
            // the caller.
            if (Build.VERSION.SDK_INT >= 26) {
                deviceId = telephonyManager.getImei();
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
        } else {
            deviceId = null;
        }
        return deviceId;
    }

    /**
     * FLOOR rounds toward negative infinity and "#" drops trailing zeros: 3.149 gives "3.14", 2.0
     * gives "2", -1.234 gives "-1.24". The float's shortest decimal form is formatted, so 0.29f gives
     * "0.29" and not the widened 0.28999999.
     */
    public static String getFloatNoMoreThanTwoDigits(float dfValue) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(Double.parseDouble(Float.toString(dfValue)));
    }

    /**
     * Looks up the class by name, invokes its static getInstance (the receiver argument is ignored
     * for a static method), then calls getAdvertisingId on the result. A missing class or method,
     * a null instance or a failed call is caught and becomes an empty string. A null from the
     * target method is returned as null. getIMEI, getOAID and getSigId repeat this with
     * getDeviceId, getOAID and getUid.
     */
    public static String getGAID(Context context) {
        try {
            Class metaDataClazz = Class.forName("com.czhj.sdk.common.ClientMetadata");
            Method getInstanceMethod = metaDataClazz.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            Object metaDataObject = getInstanceMethod.invoke(metaDataClazz);

            Method getIdMethod = metaDataObject.getClass().getMethod("getAdvertisingId");
            getIdMethod.setAccessible(true);
            return (String) getIdMethod.invoke(metaDataObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIMEI(Context context) {
        try {
            Class metaDataClazz = Class.forName("com.czhj.sdk.common.ClientMetadata");
            Method getInstanceMethod = metaDataClazz.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            Object metaDataObject = getInstanceMethod.invoke(metaDataClazz);

            Method getIdMethod = metaDataObject.getClass().getMethod("getDeviceId");
            getIdMethod.setAccessible(true);
            return (String) getIdMethod.invoke(metaDataObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOAID(Context context) {
        try {
            Class metaDataClazz = Class.forName("com.czhj.sdk.common.ClientMetadata");
            Method getInstanceMethod = metaDataClazz.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            Object metaDataObject = getInstanceMethod.invoke(metaDataClazz);

            Method getIdMethod = metaDataObject.getClass().getMethod("getOAID");
            getIdMethod.setAccessible(true);
            return (String) getIdMethod.invoke(metaDataObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        // Reads the system Resources rather than the context's, giving the default display width
        // in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String getSigId(Context context) {
        try {
            Class metaDataClazz = Class.forName("com.czhj.sdk.common.ClientMetadata");
            Method getInstanceMethod = metaDataClazz.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            Object metaDataObject = getInstanceMethod.invoke(metaDataClazz);

            Method getIdMethod = metaDataObject.getClass().getMethod("getUid");
            getIdMethod.setAccessible(true);
            return (String) getIdMethod.invoke(metaDataObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Stays 0 when the package lookup throws.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A fixed fallback text is returned when the package cannot be found.
            return "未知";
        }
    }

    /**
     * Probes six directories for a file named su that exists and is executable, and returns true
     * at the first hit, for example /system/xbin/su. Any exception during the probe yields false.
     */
    public static boolean isSuEnable() {
        final String[] pathArr = {
                "/system/bin/",
                "/system/xbin/",
                "/system/sbin/",
                "/sbin/",
                "/vendor/bin/",
                "/su/bin/"};
        try {
            for (String path : pathArr) {
                File file = new File(path + "su");
                if (file.exists() && file.canExecute()) {
                    Log.i("CommonUtil", "find su in : " + path);
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
