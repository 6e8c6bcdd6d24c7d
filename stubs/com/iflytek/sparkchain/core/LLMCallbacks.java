package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): receives the pieces of an
 * asynchronous answer, its events and its errors, with the tag the run was given.
 */
public interface LLMCallbacks {

    void onLLMResult(LLMResult result, Object usrTag);

    void onLLMEvent(LLMEvent event, Object usrTag);

    void onLLMError(LLMError error, Object usrTag);
}
