/*
 * Central facade for PCM recording. A process-wide singleton holds a soft-referenced context, the
 * media projection handles, and one recorder and one player built by init. Callers run init first,
 * then may call setRecordMaxTime, then record, and later stop, pause or resume; each control call
 * is skipped while no recorder exists. Recorder events reach the caller through an internal
 * forwarding listener that is bound on each start and detached on teardown. clear tears everything
 * down and drops the singleton, so the next getInstance builds a fresh one.
 */
package dhf.lib.trans.pcm;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import dhf.lib.base.utils.AppUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.trans.utils.MediaDurationUtil;

import java.lang.ref.SoftReference;

public class PcmRecordUtil {
    private final String TAG = PcmRecordUtil.class.getCanonicalName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static PcmRecordUtil instance;
    /**
     * Held softly so the singleton does not pin a Context; getContext returns null once the
     * referent is cleared, and init then passes null on to the recorder and player.
     */
    private SoftReference<Context> contextRef;
    private MediaProjectionManager mediaProjectionManager = null;
    private MediaProjection mediaProjection = null;

    private PcmRecordListener pcmRecordListener;
    private PcmRecordBase pcmRecord;
    private PcmPlayBase pcmPlay;
    private String logTag;
    private String activityClassName;
    private boolean isSharding;

    public PcmRecordUtil() {
    }

    public PcmRecordUtil(Context context) {
        this.setContext(context);
    }

    /**
     * Creates the singleton under a class lock on first use. On later calls the passed context
     * only replaces one that was never set or has been cleared, so an instance made by the
     * no-argument getInstance picks up a context here.
     */
    public static PcmRecordUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (PcmRecordUtil.class) {
                if (instance == null) {
                    instance = new PcmRecordUtil(context);
                }
            }
        }
        if (instance.getContext() == null) {
            instance.setContext(context);
        }

        return instance;
    }

    public static PcmRecordUtil getInstance() {
        if (instance == null) {
            synchronized (PcmRecordUtil.class) {
                if (instance == null) {
                    instance = new PcmRecordUtil();
                }
            }
        }

        return instance;
    }

    public void setContext(Context context) {
        this.contextRef = new SoftReference<>(context);
    }

    public Context getContext() {
        return this.contextRef == null ? null : this.contextRef.get();
    }

    public MediaProjectionManager getMediaProjectionManager() {
        return mediaProjectionManager;
    }

    public void setMediaProjectionManager(MediaProjectionManager mediaProjectionManager) {
        this.mediaProjectionManager = mediaProjectionManager;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    /**
     * Must run before record. It stores the caller's listener and sharding flag and builds a new
     * recorder and player on each call, both given the same buffer size and the current context,
     * which is null if the soft reference was cleared.
     */
    public void init(String logTag, String activityClassName, String filePath, boolean isSharding,
                     int sampleRates, int bufferSizeInBytes, MediaProjection projection, PcmRecordListener listener) {
        this.logTag = logTag;
        this.activityClassName = activityClassName;
        //设置录音抽象对象
        this.pcmRecordListener = listener;
        this.isSharding = isSharding;

        // 查找采样率在数组中的下标
        int i = 0;
        for (int rate : PcmCommonUtil.getInstance().SAMPLE_RATES) {
            if (rate == sampleRates) {
                PcmCommonUtil.getInstance().SAMPLE_RATES_INDEX = i;
                break;
            }
            i++;
        }

        pcmRecord = new PcmRecord();
        pcmPlay = new PcmPlay();

        pcmRecord.init(getContext(), filePath, bufferSizeInBytes, projection);
        pcmPlay.init(getContext(), bufferSizeInBytes);
    }

    /**
     * onDestory
     * <p>
     * 销毁当前所有配置
     */
    private void onDestroy() {
        // Detach the forwarding listener while the recorder still exists; once pcmRecord is nulled
        // below, removeBaseRecordListener can no longer reach it.
        removeBaseRecordListener();

        if (pcmRecord != null) {
            pcmRecord.onDestory();
        }

        if (pcmPlay != null) {
            pcmPlay.onDestory();
        }

        if (pcmRecordListener != null) {
            pcmRecordListener = null;
        }

        pcmRecord = null;
        pcmPlay = null;
    }

    /**
     * 判断页面是否已被翻过
     *
     * @return 页面已被翻过或应用处于后台时返回 true
     */
    public boolean isFlipOver(String activityPackName, String activityClassName, FlipOverStatusCheckInterface flipOverStatusCheckInterface) {
        // The background check runs only when the activity test does not fire, so each call
        // invokes at most one callback. An empty activityClassName skips straight to the
        // background check.
        boolean isClose = false;

        /**
         * 判断当前顶部 Activity 是在前台打开的
         */
        if (!TextUtils.isEmpty(activityClassName) && !AppUtil.isActivityForeground(getContext(), activityPackName, activityClassName)) {
            isClose = true;
            //页面已经被翻过了
            if (flipOverStatusCheckInterface != null) {
                flipOverStatusCheckInterface.isCloseCurrentActivity();
            }
        }

        /**
         * 当前应用是否处于后台状态
         */
        else if (AppUtil.appIsBackground(getContext(), "[" + activityPackName + "->registerAppBackgroundCallback]")) {
            KLog.w(TAG, " >> appIsBackground");

            isClose = true;
            //当前应用是处于后台状态
            if (flipOverStatusCheckInterface != null) {
                flipOverStatusCheckInterface.isAppBackground();
            }
        }

        return isClose;
    }

    /**
     * record 开始录音
     *
     * @param voice 语音文件
     */
    public <T> void record(T voice) {
        this.record(voice, false);
    }

    /**
     * record 开始录音
     *
     * @param voice 语音文件
     */
    public <T> void record(T voice, boolean initListener) {
        // Only a String or null starts a recording; a non-null value of any other type is dropped
        // without a log line.
        if (voice != null) {
            if (voice instanceof String) {
                String str = (String) voice;

                KLog.w(TAG, String.format(" >> record String :: str= %s", str));
                recordStart(voice);
            }
        } else {
            KLog.w(TAG, " >> record :: audioPath null");
            recordStart(null);
        }
    }

    /**
     * recordStart 开始录音
     */
    private <T> void recordStart(T item) {
        // The forwarding listener is rebound on every start, and the maximum duration is read at
        // this moment, so a new limit from setRecordMaxTime applies only if it was assigned before
        // record is called.
        if (pcmRecord != null) {

            //绑定录音监听
            pcmRecord.setRecordListener(listener);
            pcmRecord.record(mMaxRecordDuration, item);
        }
    }

    public void removeBaseRecordListener() {
        if (pcmRecord != null) {
            pcmRecord.removeRecordListener(listener);
        }
    }

    /**
     * stopRecord 停止录音
     *
     * @param consumer consumer
     */
    public void stopRecord(Consumer<Boolean> consumer) {
        if (pcmRecord != null) {
            pcmRecord.stopRecord();
        }

        // The consumer is told true even when no recorder exists.
        if (consumer != null) {
            consumer.accept(true);
        }
    }


    /**
     * stopRecord 停止录音
     */
    public void stopRecord() {
        if (pcmRecord != null) {
            pcmRecord.stopRecord();
        }
    }


    /**
     * pauseRecord 暂停录音
     */
    public void pauseRecord() {
        if (pcmRecord != null) {
            pcmRecord.pauseRecord();
        }
    }

    /**
     * resumeRecord 继续录音
     */
    public void resumeRecord() {
        if (pcmRecord != null) {
            pcmRecord.resumeRecord();
        }
    }

    /**
     * isRecording
     *
     * @return boolean isRecord
     */
    public boolean isRecording() {
        boolean isRecord = false;
        if (pcmRecord != null) {
            isRecord = pcmRecord.isRecording();
        }

        return isRecord;
    }

    /**
     * setRecordMaxTime 设置最大录音时长
     *
     * @param maxRecordDuration 最大录音时长
     */
    public void setRecordMaxTime(long maxRecordDuration) {
        this.mMaxRecordDuration = maxRecordDuration;
    }

    /**
     * A zero or negative base falls back to 15000 ms. With a URL, the limit is assigned only when
     * the availability callback runs: a reachable URL gives the media duration plus the base,
     * otherwise 5000 plus the base. For example, base 0 and a clip duration of 8000 give 23000,
     * and an unreachable URL gives 20000.
     */
    public void setRecordMaxTime(long maxRecordDuration, @Nullable String audioUrl) {
        if (maxRecordDuration <= 0) {
            maxRecordDuration = 15_000;
        }

        if (!TextUtils.isEmpty(audioUrl)) {
            // Copied into a local because the anonymous Consumer can only capture effectively
            // final values, and maxRecordDuration may have been reassigned above.
            long addSecond = maxRecordDuration;

            AppUtil.checkUrlAvailability(audioUrl, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) {
                    long recordTimeTemp = 5_000;
                    if (success) {
                        recordTimeTemp = MediaDurationUtil.getRingDuring(audioUrl);
                    }

                    KLog.w(TAG, String.format(" >> setRecordMaxTime >> recordTimeTemp: %s", recordTimeTemp));

                    recordTimeTemp += addSecond;

                    mMaxRecordDuration = recordTimeTemp;
                    KLog.w(TAG, String.format(" >> setRecordMaxTime >> mMaxRecordDuration : %s", mMaxRecordDuration));
                }
            });
        } else {
            this.mMaxRecordDuration = maxRecordDuration;
            KLog.w(TAG, String.format(" >> setRecordMaxTime >> mMaxRecordDuration : %s", mMaxRecordDuration));
        }
    }

    public void stopAllAudios() {
    }

    public void clear() {
        onDestroy();
        // Nulling the singleton after teardown makes the next getInstance build a fresh instance,
        // which has no recorder until init runs again.
        instance = null;
    }

    //-----------------------------------------------------------------//


    private PcmRecordListenerBase listener = new PcmRecordListener() {

        // Each callback forwards to the listener given to init only while that listener is
        // non-null, so events arriving after onDestroy are dropped.
        @Override
        public <T> void onRecordStarted(T t) {
            if (pcmRecordListener != null) {
                pcmRecordListener.onRecordStarted(t);
            }
        }

        @Override
        public <T> void onRecordData(T t, boolean isRecording, byte[] byteArray, int bufferCounter, int audioLevel, String file) {
            // Debug logging happens only while recording; a null buffer is logged with length -1.
            if (isRecording) {
                KLog.d(TAG, String.format(" >> onRecordData >> end ::: 111 ::: length= %s, byteArray.size()= %s",
                        bufferCounter, byteArray == null ? -1 : byteArray.length));
            }

            if (pcmRecordListener != null) {
                pcmRecordListener.onRecordData(t, isRecording, byteArray, bufferCounter, audioLevel, file);
            }
        }

        @Override
        public <T> void onRecordCompleted(T t, String pcmPath) {
            KLog.w(TAG, String.format(" >> onRecordCompleted :: pcmPath= %s", ""));

            if (pcmRecordListener != null) {
                pcmRecordListener.onRecordCompleted(t, pcmPath);
            }
        }

        @Override
        public <T> void recordTimeout(T t, String msg) {
            if (pcmRecordListener != null) {
                pcmRecordListener.recordTimeout(t, msg);
            }
        }
    };

    public interface FlipOverStatusCheckInterface {
        void isAppBackground();

        void isCloseCurrentActivity();
    }

    /**
     * 默认最大录音时长，单位毫秒
     */
    private long mMaxRecordDuration = 0x7FFFFFFF;

}
