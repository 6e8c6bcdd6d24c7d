/*
 * Finds the first frame-head byte in data reported by a device and passes the bytes from there on,
 * together with the whole input, to every registered callback. A single shared instance, created
 * on first use under a lock, holds the callback list. Callers register once and then feed each
 * report to parses.
 */
package dhf.lib.home.utils.customcmd;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 自定义指令分包：设备上报的数据里，从第一个帧头（0xAA 普通指令，0xA0 耳机转发给仓，0xA1 仓转发给耳机）
 * 起是自定义指令，连同原始数据一起交给注册的回调；没有帧头的数据不交出
 */
public class ParsesHelper {
    private static volatile ParsesHelper instance;

    /**
     * Copy-on-write, so parses can walk the list while another thread registers. The contains
     * check keeps each callback to one entry.
     */
    private final List<ParsesCallback> mParsesCallbacks = new CopyOnWriteArrayList<>();

    public static ParsesHelper getInstance() {
        if (instance == null) {
            synchronized (ParsesHelper.class) {
                if (instance == null) {
                    instance = new ParsesHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 注册解析回调，同一个回调只注册一次
     */
    public void registerParsesCallback(ParsesCallback callback) {
        if (callback != null && !mParsesCallbacks.contains(callback)) {
            mParsesCallbacks.add(callback);
        }
    }

    /**
     * 设备上报的数据
     *
     * @param originalData 原始数据
     */
    public void parses(byte[] originalData) {
        if (originalData == null) return;
        for (int i = 0; i < originalData.length; i++) {
            if (isCmdHead(originalData[i])) {
                // Only the first head counts, and any later heads stay inside the copy: for {0x01,
                // 0xAA, 0xF0} the custom data is {0xAA, 0xF0}. Empty input, or input with no head
                // byte, reaches no callback.
                byte[] customData = Arrays.copyOfRange(originalData, i, originalData.length);
                for (ParsesCallback callback : mParsesCallbacks) {
                    callback.onParses(originalData, customData);
                }
                return;
            }
        }
    }

    private static boolean isCmdHead(byte b) {
        return b == (byte) 0xAA || b == (byte) 0xA0 || b == (byte) 0xA1;
    }

    public interface ParsesCallback {
        /**
         * @param originalData 原始数据
         * @param customData   其中的自定义指令
         */
        void onParses(byte[] originalData, byte[] customData);
    }
}
