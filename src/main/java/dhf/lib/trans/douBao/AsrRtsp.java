/*
 * Streams externally supplied audio into a speech-recognition SDK engine and logs the recognized
 * text. A single lazily created instance holds the engine. startAsrRtsp must run first: it stores
 * the credentials, creates the engine once, applies the init options, initializes it, registers
 * this object as listener, applies the recognition options and starts it. After that, send feeds
 * audio buffers and restarts the engine when a feed fails, while engine callbacks arrive in
 * onSpeechMessage, which hands result messages to speechAsrResult. destroy releases the engine so
 * that a later startAsrRtsp builds a new one.
 */
package dhf.lib.trans.douBao;

import android.os.Environment;
import android.util.Log;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsrRtsp implements SpeechEngine.SpeechListener {
    private static final String TAG = AsrRtsp.class.getSimpleName();
    /**
     * Null until startAsrRtsp creates the engine and again after destroy; send and isStartRtsp
     * both test it.
     */
    private SpeechEngine mSpeechEngine = null;
    private static final String HOST = "wss://openspeech.bytedance.com";
    private static final String URI = "/api/v2/asr";
    /**
     * Kept when startAsrRtsp receives null for the matching argument, so a null leaves the last
     * non-null value in use.
     */
    private String appId = "YOUR_APP_ID";
    private String token = "YOUR_ACCESS_TOKEN";
    private String cluster ="volcengine_streaming";
    private final SpeechStreamRecorder mStreamRecorder = new SpeechStreamRecorder();


    private AsrRtsp() {
    }

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private volatile static AsrRtsp instance;

    public static AsrRtsp getInstance() {
        if (instance == null) {
            synchronized (AsrRtsp.class) {
                if (instance == null) {
                    instance = new AsrRtsp();
                }
            }
        }
        return instance;
    }

    /**
     * The engine is created only when none exists, but init, option setup and start run on every
     * call. If initEngine returns nonzero the method returns before registering the listener and
     * leaves mSpeechEngine set, so isStartRtsp still returns true.
     */
    public void startAsrRtsp(String appId,String token,String cluster) {
        if(appId != null){
            this.appId = appId;
        }
        if(token != null){
            this.token = token;
        }

        if(cluster != null){
            this.cluster = cluster;
        }

        if (mSpeechEngine == null) {
            KLog.i(TAG, "创建引擎.");
            mSpeechEngine = SpeechEngineGenerator.getInstance();
            mSpeechEngine.createEngine();
            mSpeechEngine.setContext(BaseApplication.getBaseInstance().getApplicationContext());
        }

        KLog.d(TAG, "SDK 版本号: " + mSpeechEngine.getVersion());
        configInitParams();
        int ret = mSpeechEngine.initEngine();
        if (ret != 0) {
            KLog.e(TAG, "初始化失败，返回值: " + ret);
            return;
        }
        KLog.i(TAG, "创建引擎.初始化成功");
        // Registered only after a successful init, so callbacks reach onSpeechMessage from this
        // point on.
        mSpeechEngine.setListener(this);
        configStartAsrParams();
        start();
    }

    /**
     * Audio arrives through send rather than from a recorder, declared as 16000 Hz with two
     * channels and resampling enabled. appId, token and cluster are the values startAsrRtsp last
     * stored.
     */
    private void configInitParams() {
        mSpeechEngine.setOptionString("engine_name", "asr");

        // getDebugPath returns an empty string when storage is unavailable and leaves mDebugPath
        // null, so the next log prints null.
        mSpeechEngine.setOptionString("debug_path", getDebugPath());
        KLog.i(TAG,"日志地址 - "+ mDebugPath);

        mSpeechEngine.setOptionString("log_level", DhfApp.isDebug ? "TRACE" : "WARN");

        mSpeechEngine.setOptionString("uid", "rtsp_uid");

        // 音频由外部以流的方式送入
        mSpeechEngine.setOptionString("recorder_data_source_type", "Stream");
        mSpeechEngine.setOptionBoolean("enable_resampler", true);
        mSpeechEngine.setOptionInt("custom_sample_rate", 16000);
        mSpeechEngine.setOptionInt("custom_channel", 2);

        mSpeechEngine.setOptionString("asr_address", HOST);
        mSpeechEngine.setOptionString("asr_uri", URI);
        KLog.d(TAG,"appId = "+appId+"; cluster = "+ cluster);
        mSpeechEngine.setOptionString("appid", appId);
        mSpeechEngine.setOptionString("token", "Bearer; " + token);
        mSpeechEngine.setOptionString("asr_cluster", cluster);
        mSpeechEngine.setOptionInt("asr_conn_timeout", 12000);
        mSpeechEngine.setOptionInt("asr_recv_timeout", 8000);
        mSpeechEngine.setOptionInt("asr_max_retry_times", 3);
    }

    /**
     * If the synchronous stop fails, the start directive is never sent. Every failure only logs
     * and returns, so callers get no result to check.
     */
    private void start() {
        // 先同步停止引擎，再重新启动
        int ret = mSpeechEngine.sendDirective(2001, "");
        if (ret != 0) {
            KLog.e(TAG, "send directive syncstop failed, " + ret);
            return;
        }
        KLog.i(TAG, "启动引擎");
        KLog.i(TAG, "Directive: DIRECTIVE_START_ENGINE");
        ret = mSpeechEngine.sendDirective(1000, "");
        if (ret != 0) {
            if (ret == -700) {
                Log.e(TAG, "send directive start failed, " + ret);
                return;
            }else if (ret != 0) {
                Log.e(TAG, "send directive start failed, " + ret);
                return;
            }
        }

    }

    /**
     * bytes must be non-null because its length is read. Each failed feed calls start, which stops
     * and restarts the engine, and the failed buffer is not resent. Before startAsrRtsp or after
     * destroy the call does nothing.
     */
    public void send(byte[] bytes) {
        if (mSpeechEngine != null) {
            int ret = mSpeechEngine.feedAudio(bytes, bytes.length);
            if (ret != 0) {
                KLog.e(TAG, "Feed audio failed --> " + ret);
                start();
            }
        }
    }

    /**
     * Reports only that an engine object exists, not that init or start succeeded.
     */
    public boolean isStartRtsp(){
        return mSpeechEngine != null;
    }

    /**
     * Clearing the field lets the next startAsrRtsp create a fresh engine, and repeated calls do
     * nothing.
     */
    public void destroy() {
        //销毁引擎
        if (mSpeechEngine != null) {
            mSpeechEngine.destroyEngine();
            mSpeechEngine = null;
            KLog.i(TAG, "asr销毁");
        }
    }


    private void configStartAsrParams() {
        //开启ddc算法
        mSpeechEngine.setOptionBoolean("asr_enable_ddc", true);
        //开启文本规范化
        mSpeechEngine.setOptionBoolean("asr_enable_itn", true);
        //开启nlp断句
        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", true);
        //判断是否支持vad
        mSpeechEngine.setOptionBoolean("asr_auto_stop", true);
        // 是否关闭尾包过滤
        mSpeechEngine.setOptionBoolean("asr_disable_end_punc", false);
        //设置返回类型
        mSpeechEngine.setOptionString("asr_result_type", "single");
        //设置当用户一直说话之后，音频最多切多长时间
        mSpeechEngine.setOptionInt("vad_max_speech_duration", -1);
    }


    /**
     * Set only once a directory is resolved; failures are not cached, so each later call retries.
     */
    private String mDebugPath;

    /**
     * With mounted storage and an existing or creatable app directory, this returns its absolute
     * path and caches it. An unmounted state, a null directory or a failed mkdirs returns ""
     * without caching.
     */
    public String getDebugPath() {
        if (mDebugPath != null) {
            return mDebugPath;
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            KLog.d(TAG, "External storage can be read and write.");
            File externalDir = BaseApplication.getBaseInstance().getExternalFilesDir(null);
            if (externalDir == null) {
                return "";
            }
            if (!externalDir.exists()) {
                boolean ret = externalDir.mkdirs();
                if (!ret) {
                    Log.e(TAG, "Failed to create debug path.");
                    return "";
                } else {
                    KLog.d(TAG, "Create debug path successfully.");
                }
            }
            mDebugPath = externalDir.getAbsolutePath();
        } else {
            Log.e(TAG, "External storage can't write.");
            return "";
        }
        return mDebugPath;
    }

    /**
     * data is decoded with the platform default charset and len is ignored. The engine-started
     * type posts "started" on the LiveDataBus channel "webSocketListenerLeft". Type 1201 goes to
     * speechAsrResult as an intermediate result and 1204 as a final one; other types are only
     * logged or ignored.
     */
    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        String message = new String(data);
        switch (type) {
            case 1003:
                KLog.e(TAG, "Callback: 错误信息: " + message);
                break;
            case 1001:
                KLog.i(TAG, "Callback: 引擎启动成功: data: " + message);
                LiveDataBus.get("webSocketListenerLeft").post("started");
                break;
            case 1002:
                KLog.i(TAG, "Callback: 引擎关闭: data: " + message);
                break;
            case 2301:
                KLog.i(TAG, "Callback: 建连成功: data: " + message);
                break;
            case 1600: {
                KLog.d(TAG,"Callback: 录音音量");
                break;
            }
            case 1201: {
                speechAsrResult(message, false);
                break;
            }
            case 1204: {
                KLog.i(TAG, "Callback: ASR 当前请求最终结果");
                speechAsrResult(message, true);
                break;
            }
        }

    }

    /**
     * 接受音频识别结果
     * @param text 识别结果的JSON文本
     * @param isEnd 是否是最终音频
     */
    public void speechAsrResult(String text,boolean isEnd){
        // Example: {"result":[{"text":"hi"}]} logs "hi". A message without "result", or one whose
        // text is empty, returns silently. An empty array or a missing "text" throws
        // JSONException, which is caught and printed. The text is only logged, not passed on.
        try {
            JSONObject jsonObject  = new JSONObject(text);
            if(!jsonObject.has("result")){
                return;
            }
            JSONArray jsonArray1 = jsonObject.getJSONArray("result");
            JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
            String textResult = jsonObject1.getString("text");
            if (textResult.isEmpty()){
                return;
            }
            if(isEnd){
                KLog.d(TAG,"最终结果 = "+textResult);
            }else {
                KLog.d(TAG,"中间识别 = "+textResult);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
