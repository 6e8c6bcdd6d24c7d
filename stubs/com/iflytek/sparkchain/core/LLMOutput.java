package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): the whole answer of a
 * blocking run, or its error.
 */
public class LLMOutput {
    private final int errCode;
    private final String errMsg;
    private final String role;
    private final String content;

    LLMOutput(int errCode, String errMsg, String role, String content) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.role = role;
        this.content = content;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }
}
