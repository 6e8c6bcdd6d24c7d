package dhf.lib.trans.xunfei;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIConstant;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.KLog;

import java.nio.charset.StandardCharsets;

/**
 * Owns the one AIUI agent of the process: recognition and translation results come back through
 * the listener given to getInstance, and TTS_start speaks text through the agent.
 */
public class AiuiEngine {
    private static final String TAG = "AiuiEngine";
    private static final String APPID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";

    private static AIUIAgent mAIUIAgent;

    /**
     * Creates and starts the agent on the first call, signed in with the member's serial number
     * (EngineConstants.serialNumber); later calls return the same agent. null when the SDK
     * refuses to create it.
     */
    public static synchronized AIUIAgent getInstance(AIUIListener listener) {
        if (mAIUIAgent == null) {
            JSONObject login = new JSONObject();
            login.put("appid", APPID);
            login.put("key", APP_KEY);
            login.put("sn", EngineConstants.serialNumber);
            JSONObject global = new JSONObject();
            global.put("scene", "main_box");
            JSONObject params = new JSONObject();
            params.put("login", login);
            params.put("global", global);
            mAIUIAgent = AIUIAgent.createAgent(BaseApplication.getBaseInstance(), params.toJSONString(), listener);
            if (mAIUIAgent != null) {
                mAIUIAgent.sendMessage(new AIUIMessage(AIUIConstant.CMD_START, 0, 0, "", null));
            } else {
                KLog.e(TAG, "createAgent failed");
            }
        }
        return mAIUIAgent;
    }

    /**
     * True once the agent exists and has not been reported idle.
     */
    public static boolean AIUI_Initialized() {
        return mAIUIAgent != null && EngineConstants.mAIUIState != AIUIConstant.STATE_IDLE;
    }

    /**
     * Speaks text; params is the comma-separated voice setting ("vcn=...,speed=...").
     */
    public static void TTS_start(String text, StringBuffer params) {
        if (mAIUIAgent == null) {
            return;
        }
        mAIUIAgent.sendMessage(new AIUIMessage(AIUIConstant.CMD_TTS, AIUIConstant.START, 0, params.toString(), text.getBytes(StandardCharsets.UTF_8)));
    }
}
