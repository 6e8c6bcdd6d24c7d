/*
 * Logging wrapper over android.util.Log. A static flag switches off v/d/dAll/i output, while w and
 * e always print. Messages go through String.valueOf, so null prints as "null".
 */
package dhf.lib.base.utils;

import android.util.Log;

/**
 * 日志：init(false) 后只输出 w / e
 */
public final class KLog {
    private static final String DEFAULT_TAG = "KLog";
    /** logcat 单条最长字符数 */
    private static final int MAX_LENGTH = 3000;
    /**
     * Starts true, so everything is logged until init(false) is called.
     */
    private static boolean showLog = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void v(Object msg) {
        if (showLog) Log.v(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (showLog) Log.d(tag, String.valueOf(msg));
    }

    /** 长内容分段输出，不被截断 */
    public static void dAll(String tag, String msg) {
        if (!showLog) return;
        String text = String.valueOf(msg);
        // "|| i == 0" makes an empty message still log one empty line. Example: 7000 chars print
        // as 0-2999, 3000-5999 and 6000-6999.
        for (int i = 0; i < text.length() || i == 0; i += MAX_LENGTH) {
            Log.d(tag, text.substring(i, Math.min(text.length(), i + MAX_LENGTH)));
        }
    }

    public static void i(Object msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (showLog) Log.i(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object msg) {
        // Not gated by showLog.
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
