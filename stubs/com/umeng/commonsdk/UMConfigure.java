package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's analytics configuration (com.umeng.umsdk:common, not served). It keeps the
 * app key and channel given at pre-init and sends nothing anywhere.
 */
public class UMConfigure {
    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        if (logEnabled) {
            Log.d(TAG, "preInit " + context.getPackageName() + " appkey=" + appkey + " channel=" + channel);
        }
    }
}
