/*
 * Drives the SparkChain LLM. initModel starts the SDK and builds one LLM with llmCallbacks
 * registered. Each asyncInteraction turns a system prompt, optional recent history and the user
 * question into a JSON message array and hands it to arun. Replies come back on SDK threads to
 * llmCallbacks, which copy each result, event or error into a new AiCallbackBean and post it
 * through the base class Handler to all observers. isReplying and roleId are shared by these
 * paths: a request sets both, the final chunk or any error clears the flag, and requests arriving
 * while it is set are dropped.
 */
package ai_assistant.iflytek;

import ai_assistant.AiConstant;
import ai_assistant.BaseAiAssistantFactory;
import ai_assistant.IAiAssistant;
import ai_assistant.bean.AiCallbackBean;
import ai_assistant.bean.AiModelInitBean;
import ai_assistant.bean.DialogueBean;
import ai_assistant.utils.ErrorMsgUtils;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;

import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.utils.KLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IFlyTekAiAssistant extends BaseAiAssistantFactory {
    private static final String TAG = "IFlyTekAiAssistant";

    private static volatile IFlyTekAiAssistant instance;
    /**
     * Double-checked locking; the volatile field makes a thread outside the lock see a fully built
     * instance.
     */
    public static IAiAssistant getInstance() {
        if (null == instance) {
            synchronized (IFlyTekAiAssistant.class) {
                if (null == instance) {
                    instance = new IFlyTekAiAssistant();
                }
            }
        }
        return instance;
    }

    /** LLM实例 */
    private LLM currentLlm;
    /**
     * True once an LLM was built; a successful SDK init alone does not count.
     */
    @Override
    public boolean isInit() {
        return currentLlm != null;
    }

    /**
     * After this, asyncInteraction reports SPARK_SDK_ERROR_304 until initModel succeeds again.
     * isReplying, the handler and the observers are left as they are.
     */
    @Override
    public void unInitSdk() {
        SparkChain.getInst().unInit();
        currentLlm = null;
    }
    /**
     * Failures at each stage are posted as STATE_ERROR beans with domain as the user context.
     * initModel never calls checkInitHandler, so these beans reach observers only if an earlier
     * asyncInteraction already created the handler.
     */
    @Override
    public synchronized void initModel(Context context, String appId, String apiKey, String apiSecret, String domain, String uli) {

        try {
            SparkChainConfig sparkChainConfig = SparkChainConfig.builder()
                    .appID(appId)
                    .apiKey(apiKey)
                    .apiSecret(apiSecret);
            // Current value of the user LiveData, possibly null; only a member with useSdk equal
            // to 1 supplies a uid to the SDK config.
            UserInfo info = Injection.provideMyRepository().userInfoLiveData.getValue();
            if (info != null && info.getMemberInfo() != null) {
                UserInfo.MemberInfoDTO member = info.getMemberInfo();
                if (member.getUseSdk() == 1) {
                    sparkChainConfig.uid(member.getXunFeiKey());
                }
            }
            int ret = SparkChain.getInst().init(context, sparkChainConfig);
            AiModelInitBean initBean = new AiModelInitBean();
            initBean.setInit(ret == AiConstant.SPARK_SUCCESS);
            initBean.setSdkCode(ret);
            initBean.setSdkError(ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, ret));
            if (ret == AiConstant.SPARK_SUCCESS) {
                // Runs only after a successful init, so failures here are reported with their own
                // codes rather than ret.
                try {
                    /** LLM配置 */
                    LLMConfig llmConfig = LLMConfig.builder();
                    // domain and uli are passed through unchecked.
                    llmConfig.domain(domain);
                    llmConfig.url(uli);
                    /** 实例化LLM */
                    currentLlm = new LLM(llmConfig);
                    /** 注册监听接口 */
                    currentLlm.registerLLMCallbacks(llmCallbacks);
                    if (currentLlm == null)
                        callFailed(AiConstant.SPARK_SDK_ERROR_305, ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, AiConstant.SPARK_SDK_ERROR_305), domain);
                } catch (Exception e) {
                    // The exception's toString becomes the message, so the text includes the
                    // exception class.
                    callFailed(AiConstant.SPARK_SDK_ERROR_300, e.toString(), domain);
                }
            } else
                callFailed(ret, ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, ret), domain);
        } catch (Exception e) {
            callFailed(AiConstant.SPARK_SDK_ERROR_100, e.toString(), domain);
        }
    }
    /** 具体实现 */
    private final LLMCallbacks llmCallbacks = new LLMCallbacks() {
        @Override
        public void onLLMResult(LLMResult llmResult, Object o) {
            KLog.d(TAG, "onLLMResult : " + llmResult.getContent() + ", o : " + o + ", thread : " + Thread.currentThread());
            // Every chunk is forwarded, but only the first and final statuses change the flag;
            // RESULT_END is what lets the next request through.
            if (llmResult.getStatus() == AiConstant.RESULT_START)
                isReplying = true;
            if (llmResult.getStatus() == AiConstant.RESULT_END)
                isReplying = false;
            AiCallbackBean jsonModel = new AiCallbackBean();
            // roleId is read when the callback runs, so it is the id of the most recent accepted
            // request; o carries the same id as the string given to arun.
            jsonModel.setRoleId(roleId);
            jsonModel.setCallbackStatus(AiCallbackBean.STATE_RESULT);
            jsonModel.setLlmResult(llmResult.getSid(), o, llmResult.getRaw(), llmResult.getRole(), llmResult.getContent(), llmResult.getStatus(), llmResult.getCompletionTokens(), llmResult.getPromptTokens(), llmResult.getTotalTokens());
            handlerCallback(AiCallbackBean.STATE_RESULT, jsonModel);
        }

        @Override
        public void onLLMEvent(LLMEvent llmEvent, Object o) {
            KLog.d(TAG, "onLLMEvent : " + llmEvent.getEventMsg() + ", o : " + o + ", thread : " + Thread.currentThread());
            AiCallbackBean jsonModel = new AiCallbackBean();
            jsonModel.setRoleId(roleId);
            jsonModel.setCallbackStatus(AiCallbackBean.STATE_EVENT);
            jsonModel.setLlmEvent(llmEvent.getSid(), o, llmEvent.getEventID(), llmEvent.getEventMsg());
            handlerCallback(AiCallbackBean.STATE_EVENT, jsonModel);
        }

        @Override
        public void onLLMError(LLMError e, Object o) {
            KLog.e(TAG, "LLMError : " + e.getErrCode() + "," + e.getErrMsg() + ", o : " + o + ", thread : " + Thread.currentThread());
            // Cleared before posting, so an observer reacting to the error can send a new request
            // at once.
            isReplying = false;
            callFailed(e, o);
        }
    };



    /**
     * Builds a two-entry message array, system then user. For roleId 3, system "Be brief" and user
     * "Hi", it sends [{"role":"system","content":"Be brief"},{"role":"user","content":"Hi"}] with
     * user context "3".
     */
    @Override
    public synchronized void asyncInteraction(Context context, int roleId, String systemContent, String userContent) {
        String uid = String.valueOf(roleId);
        if (isInit()) {
            // A call made while a reply is in progress returns with no callback at all.
            if (isReplying) return;
            // Set before arun; every failure path below clears it, otherwise only RESULT_END or
            // onLLMError does.
            isReplying = true;
            try {
                // Stored for llmCallbacks, which stamp it on every bean of this reply.
                this.roleId = roleId;
                /** 检查handler是否初始化 */
                checkInitHandler(context);
                /** 第一次询问为system指令 */
                JSONArray sparkMessage = new JSONArray();
                JSONObject systemQuestionObject = new JSONObject();
                systemQuestionObject.put("role", AiConstant.ROLE_SYSTEM);
                // org.json removes the key when the value is null, so a null prompt yields an
                // object with only a role.
                systemQuestionObject.put("content", systemContent);
                sparkMessage.put(systemQuestionObject);
                /** 问话 */
                JSONObject questionObject = new JSONObject();
                questionObject.put("role", AiConstant.ROLE_USER);
                questionObject.put("content", userContent);
                sparkMessage.put(questionObject);
                /** 消息列表以字符串形式传入 */
                int ret = currentLlm.arun(sparkMessage.toString(), uid);
                // arun only queues the request. Zero means accepted, and the reply arrives later
                // through llmCallbacks; any other code is reported at once.
                if (ret == AiConstant.SPARK_SUCCESS)
                    KLog.i(TAG, "异步 交互上下文 ret : " + ret + ", question : " + sparkMessage.toString());
                else {
                    isReplying = false;
                    KLog.e(TAG, "异步 交互上下文 ret : " + ret+ ", question : " + ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, ret));
                    callFailed(ret, ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, ret), uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
                isReplying = false;
                KLog.e(TAG, "异步 交互上下文 Exception : " + e.toString());
                callFailed(AiConstant.SPARK_EXECUTE_ERROR, e.toString(), uid);
            }
        } else {
            // No LLM yet. The handler is still created here so the SPARK_SDK_ERROR_304 bean can
            // reach observers, and roleId is set so the bean names the caller.
            KLog.e(TAG, "异步 交互上下文 Exception : 没有调用#initModel初始化大模型");
            this.roleId = roleId;
            checkInitHandler(context);
            callFailed(AiConstant.SPARK_SDK_ERROR_304, ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, AiConstant.SPARK_SDK_ERROR_304), uid);
        }
    }
    /**
     * Same flow as the two-message overload, with up to the last four history entries inserted, in
     * list order, between the system prompt and the question.
     */
    @Override
    public synchronized void asyncInteraction(Context context, int roleId, String systemContent, List<DialogueBean> dialogueBeans, String userContent) {
        String uid = String.valueOf(roleId);
        if (isInit()) {
            if (isReplying) return;
            isReplying = true;
            try {
                this.roleId = roleId;
                /** 检查handler是否初始化 */
                checkInitHandler(context);
                /** 第一次询问为system指令 */
                JSONArray sparkMessage = new JSONArray();
                JSONObject systemQuestionObject = new JSONObject();
                systemQuestionObject.put("role", AiConstant.ROLE_SYSTEM);
                systemQuestionObject.put("content", systemContent);
                sparkMessage.put(systemQuestionObject);
                /** 历史对话，最多取最近4条 */
                for (DialogueBean dialogue : 4 < dialogueBeans.size() ? dialogueBeans.subList(dialogueBeans.size() - 4, dialogueBeans.size()) : dialogueBeans) {
                    if (TextUtils.isEmpty(dialogue.getContent())) continue;
                    JSONObject questionObject = new JSONObject();
                    // The role is copied as stored in the bean, without checking it against the
                    // AiConstant roles.
                    questionObject.put("role", dialogue.getRole());
                    questionObject.put("content", dialogue.getContent());
                    sparkMessage.put(questionObject);
                }
                /** 当前问题 */
                JSONObject currentQuestionObject = new JSONObject();
                currentQuestionObject.put("role", AiConstant.ROLE_USER);
                currentQuestionObject.put("content", userContent);
                sparkMessage.put(currentQuestionObject);
                /** 消息列表以字符串形式传入 */
                int ret = currentLlm.arun(sparkMessage.toString(), uid);
                if (ret == AiConstant.SPARK_SUCCESS)
                    KLog.i(TAG, "异步 交互上下文 ret : " + ret + ", question : " + sparkMessage.toString());
                else {
                    isReplying = false;
                    KLog.e(TAG, "异步 交互上下文 ret : " + ret+ ", question : " + ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, ret));
                    callFailed(ret, ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, ret), uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
                isReplying = false;
                KLog.e(TAG, "异步 交互上下文 Exception : " + e.toString());
                // A null history list also lands here, since its size call throws inside the try.
                callFailed(AiConstant.SPARK_EXECUTE_ERROR, e.toString(), uid);
            }
        } else {
            KLog.e(TAG, "异步 交互上下文 Exception : 没有调用#initModel初始化大模型");
            this.roleId = roleId;
            checkInitHandler(context);
            callFailed(AiConstant.SPARK_SDK_ERROR_304, ErrorMsgUtils.getSparkMaxSdkErrorMsg(context, AiConstant.SPARK_SDK_ERROR_304), uid);
        }
    }


    /**
     * Keeps the SDK's own sid and error code; onLLMError has already cleared the flag.
     */
    private void callFailed(LLMError e, Object o) {
        AiCallbackBean jsonModel = new AiCallbackBean();
        jsonModel.setRoleId(roleId);
        jsonModel.setCallbackStatus(AiCallbackBean.STATE_ERROR);
        jsonModel.setLlmError(e.getSid(), o, e.getErrCode(), e.getErrMsg());
        handlerCallback(AiCallbackBean.STATE_ERROR, jsonModel);
    }
    /**
     * No SDK session exists here, so the current time in milliseconds fills sid. The roleId used
     * is the one of the request that failed (or of the last one, for init errors).
     */
    private void callFailed(int ret, String errMsg, Object o) {
        AiCallbackBean jsonModel = new AiCallbackBean();
        jsonModel.setRoleId(roleId);
        jsonModel.setCallbackStatus(AiCallbackBean.STATE_ERROR);
        jsonModel.setLlmError(String.valueOf(System.currentTimeMillis()), o, ret, errMsg);
        handlerCallback(AiCallbackBean.STATE_ERROR, jsonModel);
    }
}
