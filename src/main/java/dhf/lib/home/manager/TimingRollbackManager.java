/*
 * Keeps one Handler bound to the main looper inside a lazily created singleton. release() drops
 * every pending callback and message on that handler, so nothing queued on it still runs
 * afterwards.
 */
package dhf.lib.home.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时回滚：发给设备的设置在限定时间内没有得到设备确认时回到原值。页面关闭时 release 取消所有未到时的回滚。
 */
public class TimingRollbackManager {
    private static volatile TimingRollbackManager instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static TimingRollbackManager getInstance() {
        if (instance == null) {
            synchronized (TimingRollbackManager.class) {
                if (instance == null) {
                    instance = new TimingRollbackManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
