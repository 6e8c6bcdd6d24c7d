package com.jieli.bluetooth.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The SDK's log: to logcat when enabled, and also to files/jl_bluetooth_log.txt when saving is on.
public final class JL_Log {
    private static volatile boolean isLog = true;
    private static volatile File saveFile;

    private JL_Log() {
    }

    public static void configureLog(Context context, boolean log, boolean save) {
        isLog = log;
        saveFile = (save && context != null) ? new File(context.getFilesDir(), "jl_bluetooth_log.txt") : null;
    }

    public static boolean getSaveLogFile() { return saveFile != null; }

    public static void d(String tag, String msg) { print(Log.DEBUG, tag, msg); }

    public static void i(String tag, String msg) { print(Log.INFO, tag, msg); }

    public static void w(String tag, String msg) { print(Log.WARN, tag, msg); }

    public static void e(String tag, String msg) { print(Log.ERROR, tag, msg); }

    private static void print(int level, String tag, String msg) {
        if (!isLog) return;
        Log.println(level, tag, String.valueOf(msg));
        File file = saveFile;
        if (file == null) return;
        synchronized (JL_Log.class) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
                // a log line that cannot be written is dropped
            }
        }
    }
}
