/*
 * Formats a count of seconds as a clock string.
 */
package dhf.lib.base.utils;

import java.util.Locale;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** 秒数转 mm:ss，满一小时为 HH:mm:ss */
    public static String formatSeconds(int seconds) {
        // For example, 3725 gives h=1, m=2, s=5, which formats as "01:02:05", and 125 gives
        // "02:05". Locale.US keeps the digits ASCII.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
