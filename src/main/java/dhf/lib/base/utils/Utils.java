/*
 * General helpers: the application context, per-view click throttling, and mapping a language code
 * to a country code.
 */
package dhf.lib.base.utils;

import android.content.Context;
import android.view.View;

import java.util.Locale;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.R;

public final class Utils {
    /** 同一控件两次点击的最短间隔 */
    private static final long CLICK_INTERVAL = 500;

    private Utils() {
    }

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    /** 防连点：距该控件上次有效点击不足 500ms 时返回 false */
    public static boolean clickStyle(View view) {
        long now = System.currentTimeMillis();
        // The time is kept in the view's own tag under a resource id, so each view is throttled on
        // its own.
        Object last = view.getTag(R.id.tag_last_click_time_base);
        // No tag yet means the first click passes. A rejected click does not update the tag.
        // Example: t passes, t+300 fails, t+600 passes.
        if (last instanceof Long && now - (Long) last < CLICK_INTERVAL) {
            return false;
        }
        view.setTag(R.id.tag_last_click_time_base, now);
        return true;
    }

    /** 语言代码（如 zh、zh-CN、en_US）对应的国家/地区代码；只有语言时中文为 CN，其余取语言代码大写 */
    public static String toCountry(String language) {
        if (language == null || language.isEmpty()) {
            return "";
        }
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        if (!locale.getCountry().isEmpty()) {
            // A code with a region returns it: "en_US" gives "US".
            return locale.getCountry();
        }
        // Language only: "zh" gives "CN", "en" gives "EN", "ja" gives "JA".
        return "zh".equals(locale.getLanguage()) ? "CN" : locale.getLanguage().toUpperCase(Locale.US);
    }
}
