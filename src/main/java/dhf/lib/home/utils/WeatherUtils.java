/*
 * Sends the fixed no-data weather frame to the case through D12Manager and returns whether it was
 * sent.
 */
package dhf.lib.home.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import dhf.lib.base.utils.KLog;
import dhf.lib.home.manager.D12Manager;

/**
 * 回答仓的天气请求（自定义指令 0xC0）。
 * 应用里没有天气数据的来源，所以回答的是“无数据”（数据字节 0xFF），仓据此不显示天气。
 */
public class WeatherUtils {
    private static final String TAG = "WeatherUtils";
    /** 无天气数据 */
    private static final byte NO_WEATHER = (byte) 0xFF;

    /**
     * @param device  仓
     * @param manager 发自定义指令用
     * @param isAuto  true：仓主动请求的（日志里区分）
     * @return 是否发出
     */
    public static boolean startPostWeather(Context context, BluetoothDevice device, D12Manager manager, boolean isAuto) {
        // Nothing is sent without both a device and a manager.
        if (device == null || manager == null) {
            KLog.d(TAG, "仓未连接，不发天气");
            return false;
        }
        // The frame never changes; isAuto only affects the log line.
        byte[] bytes = new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0xC0, NO_WEATHER, (byte) 0xC1, 0x55};
        KLog.d(TAG, "发天气（无数据） isAuto = " + isAuto);
        return manager.sendCustomData(device, bytes);
    }
}
