/*
 * Carries one model callback to observers: a result chunk, an event or an error, told apart by
 * callbackStatus, plus the roleId of the request. IFlyTekAiAssistant creates a fresh bean per SDK
 * callback, fills it through one of the three setLlm setters, and posts it through the Handler, so
 * beans are never reused across callbacks. Fields of the other two kinds keep their defaults: zero
 * or null.
 */
package ai_assistant.bean;

import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

/**
 * Implementing the three SDK interfaces lets one type stand in for any SDK callback payload.
 */
public class AiCallbackBean implements LLMEvent, LLMResult, LLMError {

    /**
     * RESULT, EVENT and ERROR also serve as the Message.what values the Handler dispatches on;
     * STATE_IDLE only marks a bean whose status was never set.
     */
    public static final int STATE_IDLE = 100;
    public static final int STATE_RESULT = 200;
    public static final int STATE_EVENT = 300;
    public static final int STATE_ERROR = 400;
    /** 当前回调状态 */
    private int callbackStatus = STATE_IDLE;


    /** 发起的角色信息 */
    private int roleId;
    /** 请求时传入的用户上下文，在回调中原路返回 */
    private Object resultUserContext;
    /**
     * Each callback kind keeps its user context in its own field, so read the one matching
     * callbackStatus. For requests this holds the roleId as a string; for init errors it holds the
     * domain.
     */
    private Object eventUserContext;
    private Object errUserContext;

    /** 	会话标识 */
    private String sid;
    /** 	星火认知大模型返回的原始数据结构。*/
    private String raw;
    /** 	角色标识，归属于枚举类型。user（代表用户的问题）和 assistant（代表AI的回复） */
    private String role;
    /** 	AI回复的文本内容。*/
    private String content;
    /** 	当前会话的状态，0代表首次结果；1代表中间结果；2代表最后一个结果。*/
    private int status;
    /** 	当前会话状态下大模型回复的Token数。*/
    private int completionTokens;
    /** 	当前会话状态下用户输入的问题内容的Token数。*/
    private int promptTokens;
    /** 	当前会话状态下会话内容(包括用户问题和AI的回复)的总Token数。*/
    private int totalTokens;

    /** 	返回的事件ID */
    private int eventId;
    /** 	事件信息 */
    private String eventMsg;

    /**		错误码 */
    private int errCode;
    /**		错误详细信息 */
    private String errMsg;


    /**
     * Copies one streamed result chunk field by field, keeping the SDK's user context in
     * resultUserContext.
     */
    public void setLlmResult(String sid, Object userContext, String raw, String role, String content, int status, int completionTokens, int promptTokens, int totalTokens) {
        this.sid = sid;
        this.resultUserContext = userContext;
        this.raw = raw;
        this.role = role;
        this.content = content;
        this.status = status;
        this.completionTokens = completionTokens;
        this.promptTokens = promptTokens;
        this.totalTokens = totalTokens;
    }
    /**
     * Fills only sid, the event context and the event id and message; result and error fields are
     * left untouched.
     */
    public void setLlmEvent(String sid, Object userContext, int eventId, String eventMsg) {
        this.sid = sid;
        this.eventUserContext = userContext;
        this.eventId = eventId;
        this.eventMsg = eventMsg;
    }
    /**
     * code may be an SDK code or one of the local 2024xxx codes from AiConstant.
     */
    public void setLlmError(String sid, Object userContext, int code, String errMsg) {
        this.sid = sid;
        this.errUserContext = userContext;
        this.errCode = code;
        this.errMsg = errMsg;
    }
    /**
     * STATE_IDLE until IFlyTekAiAssistant sets one of the three states before posting.
     */
    public int getCallbackStatus() { return callbackStatus; }
    public void setCallbackStatus(int callbackStatus) { this.callbackStatus = callbackStatus; }
    public Object getResultUserContext() {
        return resultUserContext;
    }
    public void setResultUserContext(Object resultUserContext) {
        this.resultUserContext = resultUserContext;
    }
    public int getRoleId() {
        return roleId;
    }
    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
    /**
     * All three setLlm setters write sid, so it belongs to whichever kind filled the bean.
     */
    @Override
    public String getSid() {
        return sid;
    }
    public void setSid(String sid) {
        this.sid = sid;
    }
    @Override
    public String getRaw() {
        return raw;
    }
    public void setRaw(String raw) {
        this.raw = raw;
    }
    @Override
    public String getRole() {
        return role;
    }
    public void setRole(String role) { this.role = role; }
    @Override
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    @Override
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    @Override
    public int getCompletionTokens() {
        return completionTokens;
    }
    public void setCompletionTokens(int completionTokens) {
        this.completionTokens = completionTokens;
    }
    @Override
    public int getPromptTokens() {
        return promptTokens;
    }
    public void setPromptTokens(int promptTokens) {
        this.promptTokens = promptTokens;
    }
    @Override
    public int getTotalTokens() {
        return totalTokens;
    }
    public void setTotalTokens(int totalTokens) {
        this.totalTokens = totalTokens;
    }
    public Object getEventUserContext() {
        return eventUserContext;
    }
    public void setEventUserContext(Object eventUserContext) {
        this.eventUserContext = eventUserContext;
    }
    /**
     * Named getEventID to match the SDK interface, while the backing field is eventId.
     */
    @Override
    public int getEventID() {
        return eventId;
    }
    public void setEventID(int eventId) {
        this.eventId = eventId;
    }
    @Override
    public String getEventMsg() {
        return eventMsg;
    }
    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }
    public Object getErrUserContext() {
        return errUserContext;
    }
    public void setErrUserContext(Object errUserContext) {
        this.errUserContext = errUserContext;
    }
    @Override
    public int getErrCode() {
        return errCode;
    }
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
    @Override
    public String getErrMsg() {
        return errMsg;
    }
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
