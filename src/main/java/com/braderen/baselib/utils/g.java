package com.braderen.baselib.utils;

import android.content.Context;
import android.widget.Toast;

public class g {

    /**
     * Shows msg in a short toast.
     */
    public static void c(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
