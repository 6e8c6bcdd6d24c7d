/*
 * Records the outcome of a SparkChain init call: a success flag, the raw code and its message
 * text. initModel fills one right after init returns.
 */
package ai_assistant.bean;

import android.text.TextUtils;

public class AiModelInitBean {

    /** 是否初始化模型 */
    private boolean isInit;
    /** sdk 错误码 */
    private int sdkCode;
    /** sdk 错误信息 */
    private String sdkError;

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public int getSdkCode() {
        return sdkCode;
    }

    public void setSdkCode(int sdkCode) {
        this.sdkCode = sdkCode;
    }

    /**
     * A null or empty message reads as an empty string, never null.
     */
    public String getSdkError() {
        if (TextUtils.isEmpty(sdkError)) return "";
        return sdkError;
    }

    public void setSdkError(String sdkError) {
        this.sdkError = sdkError;
    }
}
