package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): the error that ends a run.
 */
public interface LLMError {
    int getErrCode();

    String getErrMsg();

    String getSid();
}
