/*
 * Lazily created singleton around the SparkChain LLM client, set up with a fixed domain and
 * websocket URL. llmArun sends a system message and a user message as a JSON array through the
 * asynchronous arun, and the results go to callbacks registered with setLLMCallbacks. llmRun makes
 * one blocking call with a fixed prompt and logs the reply. onDestroy drops the client, and the
 * next llmArun or setLLMCallbacks builds a new one from the saved config.
 */
package dhf.lib.trans.utils;

import com.google.gson.Gson;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMOutput;
import com.iflytek.sparkchain.core.LLMResult;

import dhf.lib.base.utils.KLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SparkHelp {
    private static final Gson gson = new Gson();
    private static volatile SparkHelp INSTANCE;

    /**
     * Field initializers and the instance initializer run before this body, so domain and url are
     * already set when the config is built.
     */
    private SparkHelp() {
        llmConfig = LLMConfig.builder();
        llmConfig.domain(domain);
        llmConfig.url(url);
        llm = new LLM(llmConfig);

    }

    /**
     * Double-checked locking on a volatile field, so only one instance is created even when first
     * calls race.
     */
    public static SparkHelp getInstance() {
        if (INSTANCE == null) {
            synchronized (SparkHelp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SparkHelp();
                }
            }
        }
        return INSTANCE;
    }

    private final String domain = "generalv3.5";
    private final String url = "wss://spark-api.xf-yun.com/v3.5/chat";
    LLM llm;
    LLMConfig llmConfig;
    LLMCallbacks llmCallbacks;

    private final String TAG = "SparkHelp";

    /**
     * Blocks the calling thread until the reply arrives; an error code of 0 is logged as success.
     */
    public void llmRun() {
        // 非流式调用：在当前线程中运行（推荐在子线程运行）

            LLMOutput nativeRes = llm.run("上海有什么景点？");

            // 处理run方法的返回结果
            if (nativeRes.getErrCode() == 0) {
                KLog.i(TAG, "同步调用：" + nativeRes.getRole() + ":" + nativeRes.getContent());
            } else {
                KLog.e(TAG, "同步调用：" + "errCode" + nativeRes.getErrCode() + " errMsg:" + nativeRes.getErrMsg());
            }


    }

    public void llmArun(String user, String system) throws JSONException {
        // Rebuilds the client after onDestroy from the config kept since construction; callbacks
        // from the old client are not carried over.
        if (llm == null) {
            llm = new LLM(llmConfig);

        }
        // Produces [{"role":"system","content":system},{"role":"user","content":user}], with the
        // system message first.
        JSONArray arr = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("role", "system");
        obj.put("content", system);
        arr.put(obj);
        obj = new JSONObject();
        obj.put("role", "user");
        obj.put("content", user);
        arr.put(obj);

        llm.arun(arr.toString());


    }

    /**
     * Call this after any rebuild, since a new LLM starts with no registered callbacks.
     */
    public void setLLMCallbacks(LLMCallbacks llmCallbacks1) {
        if (llm == null) {
            llm = new LLM(llmConfig);

        }
        llm.registerLLMCallbacks(llmCallbacks1);
    }
    // 设置回调接口
    {
        // Default callbacks that only log results, events and errors; they are kept in the field
        // llmCallbacks.
        llmCallbacks = new LLMCallbacks() {
            @Override
            public void onLLMResult(LLMResult llmResult, Object usrContext){
                // 处理回调结果
                KLog.d(TAG, "异步调用：" + "onLLMResult: " + llmResult.getRole() + " " + llmResult.getContent());
            }

            @Override
            public void onLLMEvent(LLMEvent llmEvent, Object usrContext) {
                // 处理回调事件
                KLog.w(TAG, "onLLMEvent: " + llmEvent.getEventID() + " " + llmEvent.getEventMsg());
            }

            @Override
            public void onLLMError(LLMError llmError, Object usrContext) {
                // 处理错误信息
                KLog.e(TAG, "onLLMError: " + llmError.getErrCode() + " " + llmError.getErrMsg());

            }
        };
    }


    /**
     * Only the client is cleared; the singleton and the config remain, and llmRun has no rebuild
     * step, so it needs llm to be set again first.
     */
    public void onDestroy() {
        llm = null;
    }
}
