/*
 * Applies an in-app language to Activity resources. Once the callbacks object is registered on the
 * Application, each created Activity gets the stored language from CacheUtil. An empty or "auto"
 * code resolves to the system's first locale. changeLanguageAndArea applies a language to one
 * context and can switch the area through AreaUtils.
 */
package dhf.lib.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 应用内语言：每个 Activity 创建时套用所选语言（"auto" 或未选为跟随系统）
 */
public final class MultiLanguageUtils {
    public static final String AUTO = "auto";

    private MultiLanguageUtils() {
    }

    public static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The stored language is read again for every Activity, so a change takes effect on
            // the next Activity created.
            applyLanguage(activity, CacheUtil.getSP_LANGUAGE());
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * @param language 语言代码（如 zh、en），"auto" 为跟随系统
     * @param area     区域代码 "0"/"1"，"AUTO" 为按系统地区（不记住）
     */
    public static void changeLanguageAndArea(Context context, String language, String area) {
        // Only this context is updated now; other screens pick it up when they are created again.
        applyLanguage(context, language);
        if (!AUTO.equalsIgnoreCase(area)) {
            // Any value other than "auto" (any case) must be an integer string, or parseInt throws
            // NumberFormatException.
            AreaUtils.switchToAreaByCode(Integer.parseInt(area));
        }
    }

    private static Locale localeOf(String language) {
        if (TextUtils.isEmpty(language) || AUTO.equalsIgnoreCase(language)) {
            // Taken from Resources.getSystem(), so the device locale is used, not one this app
            // applied earlier.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        // "zh_CN" becomes the language tag "zh-CN".
        return Locale.forLanguageTag(language.replace('_', '-'));
    }

    @SuppressWarnings("deprecation")
    private static void applyLanguage(Context context, String language) {
        Resources resources = context.getResources();
        // A copy is edited, so the current configuration is not changed before updateConfiguration
        // applies it.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(localeOf(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
