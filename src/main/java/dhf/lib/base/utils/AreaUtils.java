/*
 * Keeps the user's region choice in a private SharedPreferences file. When nothing has been saved,
 * it falls back to a guess from the system locale.
 */
package dhf.lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dhf.lib.base.BaseApplication;

/**
 * 服务区域：0 中国大陆版，1 国际版。用户没选过时按系统地区（CN 为大陆）。
 */
public final class AreaUtils {
    public static final int AREA_CHINESE_MAINLAND = 0;
    public static final int AREA_INTERNATIONAL = 1;
    private static final String SP_NAME = "dhf_area";
    private static final String KEY_AREA = "area_code";

    private AreaUtils() {
    }

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getAreaCode() {
        // Resources.getSystem reads the device locale, not any per-app override. Only the country
        // CN maps to mainland.
        int def = "CN".equals(Resources.getSystem().getConfiguration().getLocales().get(0).getCountry())
                ? AREA_CHINESE_MAINLAND : AREA_INTERNATIONAL;
        // A stored value always wins over the locale default, even after the locale changes.
        return sp().getInt(KEY_AREA, def);
    }

    public static boolean isChineseMainlandByCode() {
        return getAreaCode() == AREA_CHINESE_MAINLAND;
    }

    public static boolean isInternationalByCode() {
        return getAreaCode() == AREA_INTERNATIONAL;
    }

    /** @param code 区域代码的文字形式，"1" 为国际版 */
    public static boolean isInternational(String code) {
        // Compares the text with "1". Null or any other text gives false.
        return String.valueOf(AREA_INTERNATIONAL).equals(code);
    }

    /** 切换并记住区域 */
    public static void switchToAreaByCode(int code) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        sp().edit().putInt(KEY_AREA, code).apply();
    }
}
