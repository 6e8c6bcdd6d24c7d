package dhf.lib.home.utils;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 心率、血氧指令的数据工具
 */
public class HealthUtil {

    /**
     * 取出原始数据里的自定义指令帧：从帧头 0xAA 到最后一个帧尾 0x55；没有完整的帧时返回空数组
     */
    public static byte[] extractData(byte[] originalData) {
        if (originalData == null) return new byte[0];
        int start = -1;
        for (int i = 0; i < originalData.length; i++) {
            if (originalData[i] == (byte) 0xAA) {
                start = i;
                break;
            }
        }
        if (start < 0) return new byte[0];
        for (int end = originalData.length - 1; end > start; end--) {
            if (originalData[end] == 0x55) {
                return Arrays.copyOfRange(originalData, start, end + 1);
            }
        }
        return new byte[0];
    }

    /**
     * 两个字节合成无符号整数，高位在前
     */
    public static int twoBytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /**
     * 设备上报的本地时间转时间戳，月份从 1 起
     */
    public static long getTimestampMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}
