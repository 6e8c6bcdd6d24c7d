package com.jieli.jl_bt_ota.util;

// Stand-in for the log switch of Jieli's OTA library (no registry serves it); the app only turns it off.
public final class JL_Log {
    private static volatile boolean isLog = true;

    private JL_Log() {
    }

    public static void setLog(boolean log) { isLog = log; }
}
