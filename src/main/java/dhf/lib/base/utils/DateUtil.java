/*
 * Formats epoch milliseconds in the default time zone. The yyyyMMddHHmmss form sorts in time order
 * as plain text.
 */
package dhf.lib.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** 如 03-18 */
    public static String longToMD(long time) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** 如 20240318153025，用作文件名 */
    public static String longToYMDHMS(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(time));
    }
}
