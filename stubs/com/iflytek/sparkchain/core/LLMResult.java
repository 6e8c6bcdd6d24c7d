package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): one piece of an answer.
 * Status 0 is the first piece, 1 a middle one, 2 the last, which also carries the token counts.
 */
public interface LLMResult {
    String getRaw();

    String getSid();

    String getRole();

    String getContent();

    int getStatus();

    int getCompletionTokens();

    int getPromptTokens();

    int getTotalTokens();
}
