package com.jieli.jl_rcsp.util;

import android.content.Context;

// Stand-in for the log switch of Jieli's jl_rcsp library (no registry serves it); the app only configures it.
public final class JL_Log {
    private static volatile boolean isLog = true;
    private static volatile boolean isSave;

    private JL_Log() {
    }

    public static void configureLog(Context context, boolean log, boolean save) {
        isLog = log;
        isSave = save && context != null;
    }
}
