/*
 * Formats a day of the current month as month-day text, using the default locale's preferred field
 * order.
 */
package dhf.lib.home.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 图表坐标的日期文字，按系统语言的习惯格式
 */
public class CustomTimeFormatUtil {

    /**
     * 本月某一天的“月日”，如中文 3月5日、英文 3/5
     *
     * @param day 本月的第几天
     */
    public static String getMonthDayByLocale(int day) {
        Locale locale = Locale.getDefault();
        Calendar calendar = Calendar.getInstance();
        // The day is clamped to 1 through the length of this month; in a 30-day month, 31 becomes
        // 30 and 0 becomes 1.
        calendar.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
        String pattern = DateFormat.getBestDateTimePattern(locale, "Md");
        return new SimpleDateFormat(pattern, locale).format(calendar.getTime());
    }
}
