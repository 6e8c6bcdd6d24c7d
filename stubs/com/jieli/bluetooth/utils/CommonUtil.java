package com.jieli.bluetooth.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public final class CommonUtil {
    private static volatile Context mainContext;

    private CommonUtil() {
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) throw new NullPointerException("object is null");
        return object;
    }

    /** From Android 12 on, talking to a device needs BLUETOOTH_CONNECT. */
    public static boolean checkHasConnectPermission(Context context) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        return context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    public static long getCurrentTime() { return System.currentTimeMillis(); }

    public static Context getMainContext() { return mainContext; }

    public static void setMainContext(Context context) {
        mainContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
