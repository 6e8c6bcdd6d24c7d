/*
 * Static helpers for health-data packets. They cut a framed packet out of raw bytes, join two
 * bytes into an unsigned 16-bit value, and turn separate date fields into epoch milliseconds. A
 * file-path helper hands its arguments straight to FileUtil.
 */
package dhf.lib.base.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 健康数据（心率、血氧）指令的解析工具
 */
public final class HealthUtil {
    private HealthUtil() {
    }

    public static String createFilePath(Context context, String dirName) {
        return FileUtil.createFilePath(context, dirName);
    }

    /** 取出原始数据里从帧头 0xAA 到最后一个帧尾 0x55 的自定义帧；没有帧时返回空数组 */
    public static byte[] extractData(byte[] originalData) {
        if (originalData == null) {
            return new byte[0];
        }
        int start = -1;
        for (int i = 0; i < originalData.length; i++) {
            // 0xAA (170) is outside the signed byte range, so it is cast to byte before comparing.
            // 0x55 fits and needs no cast.
            if (originalData[i] == (byte) 0xAA) {
                start = i;
                break;
            }
        }
        if (start < 0) {
            return new byte[0];
        }
        // Scanning from the back keeps the last 0x55 after the header. Example:
        // {01,AA,10,55,20,55,02} gives indices 1..5, five bytes. A 0x55 at or before the header
        // does not count.
        for (int end = originalData.length - 1; end > start; end--) {
            if (originalData[end] == 0x55) {
                return Arrays.copyOfRange(originalData, start, end + 1);
            }
        }
        return new byte[0];
    }

    /** 高字节在前 */
    public static int twoBytesToInt(byte high, byte low) {
        // Masking with 0xFF stops sign extension, so the result is always 0..65535. Example: high
        // 0x01, low 0xF4 gives 256 + 244 = 500.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** 本地时区的时间戳，月份从 1 起 */
    public static long getTimestampMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time, milliseconds included, so the same fields always give
        // the same value. Calendar months are 0-based, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}
