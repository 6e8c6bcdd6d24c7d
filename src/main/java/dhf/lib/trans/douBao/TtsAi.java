/*
 * Wraps the SpeechEngine text-to-speech engine in a lazily created singleton. startTtsAi
 * optionally replaces the online voice and voice type, then initEngineInternal creates the engine
 * if it is absent and applies the init options. It then calls initEngine, registers this object as
 * listener and hands off to startEngineBtnClicked, which sets the text options between a stop
 * directive and a start directive. Engine callbacks arrive in onSpeechMessage, which forwards each
 * one to messageListener and posts state numbers on the LiveDataBus key "WebTtsWsState" and a text
 * on "WebTtsWs". stopVoice destroys the engine, so the next start builds a new one.
 */
package dhf.lib.trans.douBao;

import android.content.Context;
import android.os.Environment;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;

import java.io.File;

public class TtsAi implements SpeechEngine.SpeechListener {
    private static final String TAG = TtsAi.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private volatile static TtsAi instance = null;
    //常规参数
    public static final String UID = "1111111";
    public static final String DID = "fdsa";
    public static final String APP_VERSION = "1.0";
    public static final String DEFAULT_ADDRESS = "wss://openspeech.bytedance.com";
    public static final String DEFAULT_HTTP_ADDRESS = "https://openspeech.bytedance.com";
    public String APPID = "YOUR_APP_ID";
    public String TOKEN = "Bearer;YOUR_TOKEN";
    /*** Default Engine  ***/
    public static final String TTS_DEFAULT_URI = "/api/v1/tts/ws_binary";
    public static final String TTS_DEFAULT_CLUSTER = "volcano_tts";
    public static final String TTS_DEFAULT_BACKEND_CLUSTER = "volcano_tts";
    /*** Offline Mode Params ***/
    public static final String TTS_DEFAULT_OFFLINE_LANGUAGE = "BV001_streaming";
    public static final String TTS_DEFAULT_OFFLINE_VOICE = "";
    public static final String TTS_DEFAULT_OFFLINE_VOICE_TYPE = "";
    public static final String[] TTS_DEFAULT_DOWNLOAD_OFFLINE_VOICES ={};
    /*** Online Mode Params ***/
    public static final String TTS_DEFAULT_ONLINE_LANGUAGE = "BV001_streaming";
    /**
     * Instance fields, not constants: startTtsAi overwrites them and the value sticks for later
     * calls that pass null.
     */
    public String TTS_DEFAULT_ONLINE_VOICE = "BV005_yjYhKNfx8JcK1OjJ";
    public  String TTS_DEFAULT_ONLINE_VOICE_TYPE = "BV005_streaming";
    private SpeechEngine mSpeechEngine = null;
    /**
     * Runs while mDebugPath is still null, so getDebugPath computes the path here;
     * BaseApplication.getBaseInstance() must already return a context when the singleton is first
     * created. The result is "" if storage is not mounted or the directory cannot be made.
     */
    private String mDebugPath = getDebugPath(BaseApplication.getBaseInstance());
    /**
     * Sent to the engine as "tts_work_mode" on every configInitParams call; nothing in this class
     * changes it.
     */
    private int mCurTtsWorkMode = 1024;
    /**
     * Only index 0, "plain", is used, in configStartTtsParams.
     */
    private final String[] mTtsTextTypeArray = {"plain", "ssml"};
    private final int[] mTtsWorkModeArray = {1024, 2048, 4096, 8192, 16384};

    private TtsAi() {
    }

    /**
     * Double-checked locking: the lock is taken only while instance is null, and the second check
     * stops two threads that both saw null from each creating an object.
     */
    public static TtsAi getInstance() {
        if (instance == null) {
            synchronized (TtsAi.class) {
                if (instance == null) {
                    instance = new TtsAi();
                }
            }
        }
        return instance;
    }


    /**
     * A null speaker or audio type keeps whatever the previous call set. Each call reruns the
     * whole init path, so the options are set and initEngine is called again even when the engine
     * already exists.
     */
    public void startTtsAi(String ttsText, String speaker, String audioTypeOnline) {
        if (speaker != null) {
            TTS_DEFAULT_ONLINE_VOICE = speaker;
        }
        if (audioTypeOnline != null) {
            TTS_DEFAULT_ONLINE_VOICE_TYPE = audioTypeOnline;
        }
        initEngineInternal(ttsText);
    }


    public void stopVoice() {
        uninitEngine();
    }

    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        // Decoded with the platform default charset; the string is used only for logging.
        String msg = new String(data);
        // The listener gets every message type, including ones the switch ignores, before any
        // state is posted.
        if (messageListener != null)
            messageListener.onMessage(type, data);
        switch (type) {
            case 1001:
                KLog.i(TAG, "Callback: 引擎启动成功: data: " + msg);
                break;
            case 1002:
                KLog.i(TAG, "Callback: 引擎关闭: data: " + msg);
                break;
            case 1003: {
                KLog.e(TAG, "Callback: 错误信息: " + msg);
                // On type 1003 subscribers get state 2 and the same "播放完成" text that type 1402
                // posts, so a listener waiting for that text is also released on this branch.
                LiveDataBus.get("WebTtsWsState").post(2);
                LiveDataBus.get("WebTtsWs").post("播放完成");
            }
            break;
            case 1407: {
                KLog.e(TAG, "Callback: 播放进度");
            }
            break;
            case 1400: {
                KLog.e(TAG, String.format("Callback: 音频数据，长度 %d 字节", msg.length()));
            }
            break;
            case 1403: {
                KLog.e(TAG, "Callback: 合成开始: " + msg);
                // State 1 is posted on type 1403; type 1402 below posts 5 and type 1003 posts 2.
                LiveDataBus.get("WebTtsWsState").post(1);
            }
            break;
            case 1404: {
                KLog.e(TAG, "Callback: 合成结束: " + msg);
            }
            break;
            case 1401: {
                KLog.e(TAG, "Callback: 播放开始: " + msg);
            }
            break;
            case 1402: {
                KLog.e(TAG, "Callback: 播放结束: " + msg);
                LiveDataBus.get("WebTtsWsState").post(5);
                LiveDataBus.get("WebTtsWs").post("播放完成");
            }
            break;
            default:
                break;
        }
    }

    private void initEngineInternal(String ttsText) {
        // The engine is created once and reused until uninitEngine sets the field back to null.
        if (mSpeechEngine == null) {
            KLog.i(TAG, "创建引擎.");
            // 创建引擎
            mSpeechEngine = SpeechEngineGenerator.getInstance();
            mSpeechEngine.createEngine();
        }

        // 上传核心配置参数

        KLog.i(TAG, "配置初始化参数.");
        // Options are set before initEngine because they are the values the engine is initialized
        // with.
        configInitParams();

        long startTime = System.currentTimeMillis();
        // 初始化引擎
        int ret;
        KLog.i(TAG, "引擎初始化.");
        ret = mSpeechEngine.initEngine();
        // On a non-zero result no listener is set and no directive is sent, but the engine object
        // stays in the field.
        if (ret != 0) {
            KLog.e(TAG, "初始化失败，返回值: " + ret);
            return;
        }

        KLog.i(TAG, "设置消息监听");
        // 设置监听
        mSpeechEngine.setListener(this);

        // The elapsed time covers both configInitParams and initEngine.
        KLog.d(TAG, String.format("初始化耗时 %d 毫秒", (System.currentTimeMillis() - startTime)));

        // 启动engine
        startEngineBtnClicked(ttsText);
    }


    private void configInitParams() {
        // 设置引擎类型为TTS
        mSpeechEngine.setOptionString("engine_name", "tts");

        // 设置TTS启动引擎工作模式
        mSpeechEngine.setOptionInt("tts_work_mode", mCurTtsWorkMode);

        // The debug path, the dump flag and "tts_audio_path" all point at mDebugPath, so dumped
        // audio lands in the app's external files directory, or gets "" as the path when that
        // directory was unavailable.
        mSpeechEngine.setOptionString("debug_path", mDebugPath);

        // DEBUG,INFO等
        mSpeechEngine.setOptionString("log_level", "DEBUG");

        mSpeechEngine.setOptionString("uid", UID);
        mSpeechEngine.setOptionString("device_id", DID);

        mSpeechEngine.setOptionBoolean("tts_enable_dump", true);

        // custom media path
        mSpeechEngine.setOptionString("tts_audio_path", mDebugPath);

        mSpeechEngine.setOptionInt("tts_rate", 24000);
        mSpeechEngine.setOptionInt("audio_fadeout_duration", 0);

        // 合成使用线上参数
        mSpeechEngine.setOptionString("appid", APPID);
        mSpeechEngine.setOptionString("token", TOKEN);
        mSpeechEngine.setOptionString("tts_address", DEFAULT_ADDRESS);
        mSpeechEngine.setOptionString("tts_uri", TTS_DEFAULT_URI);

        mSpeechEngine.setOptionString("tts_cluster", TTS_DEFAULT_CLUSTER);
        mSpeechEngine.setOptionInt("tts_compression_rate", 10);
    }

    /**
     * Does nothing when no engine exists; setting the field to null makes the next
     * initEngineInternal call create a new engine.
     */
    private void uninitEngine() {
        if (mSpeechEngine != null) {
            // 析构引擎
            KLog.i(TAG, "引擎析构.");
            mSpeechEngine.destroyEngine();
            mSpeechEngine = null;
            KLog.i(TAG, "引擎析构完成!");
        }
    }

    // 先同步停止引擎，再配置参数并启动
    private void startEngineBtnClicked(String ttsText) {
        int ret;
        // stop TTS
        KLog.i(TAG, "关闭引擎（同步）");
        KLog.i(TAG, "Directive: DIRECTIVE_SYNC_STOP_ENGINE");
        // The stop directive is sent before the new text options are set; if it returns non-zero
        // the method returns and the start directive is never sent.
        ret = mSpeechEngine.sendDirective(2001, "");
        if (ret != 0) {
            KLog.e(TAG, "send directive syncstop failed, " + ret);
            return;
        }

        // start TTS
        configStartTtsParams(ttsText);
        KLog.i(TAG, "启动引擎");
        KLog.i(TAG, "Directive: DIRECTIVE_START_ENGINE");
        ret = mSpeechEngine.sendDirective(1000, "");
        if (ret != 0) {
            KLog.e(TAG, "send directive start failed, " + ret);
        }
    }

    private void configStartTtsParams(String ttsText) {
        mSpeechEngine.setOptionString("tts_scenario", "normal");

        // The text is passed as is; mTtsTextTypeArray[0] marks it as plain text rather than
        // markup.
        mSpeechEngine.setOptionString("tts_text", ttsText);
        mSpeechEngine.setOptionString("tts_text_type", mTtsTextTypeArray[0]);
        // 语速
        mSpeechEngine.setOptionInt("tts_speed", 10);
        mSpeechEngine.setOptionInt("tts_data_callback_mode", 2);

        // These two values come from the fields startTtsAi may have just overwritten.
        mSpeechEngine.setOptionString("tts_voice_online", TTS_DEFAULT_ONLINE_VOICE);
        mSpeechEngine.setOptionString("tts_voice_type_online", TTS_DEFAULT_ONLINE_VOICE_TYPE);
    }

    /**
     * When non-null it receives each engine message as a raw byte array; when null, forwarding is
     * skipped.
     */
    MessageListener messageListener;

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public interface MessageListener {
        void onMessage(int type, byte[] data);
    }

    /**
     * 获取外部存储下应用私有目录作为debug路径，请注意清理缓存文件
     */
    private String getDebugPath(Context context) {
        // A computed path is cached in mDebugPath; failures return "" without caching, so a later
        // call tries again.
        if (mDebugPath != null) {
            return mDebugPath;
        }

        String debugPath = "";
        String status = Environment.getExternalStorageState();
        // Only a mounted external storage state leads to a path; any other state logs and returns
        // "".
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            KLog.d(TAG, "External storage can be read and write.");
            // getExternalFilesDir may return null, for example when shared storage is unavailable,
            // and that case also yields "".
            File file = context.getExternalFilesDir(null);
            if (file == null) {
                return "";
            }
            if (!file.exists()) {
                boolean mkdir = file.mkdirs();
                if (!mkdir) {
                    KLog.e(TAG, "Failed to create debug path.");
                    return "";
                } else {
                    KLog.d(TAG, "Create debug path successfully.");
                }
            }

            debugPath = file.getAbsolutePath();
            mDebugPath = debugPath;
        } else {
            KLog.e(TAG, "External storage can't write.");
        }

        return debugPath;
    }


}
