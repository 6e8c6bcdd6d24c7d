package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): an event of a run.
 */
public interface LLMEvent {
    int getEventID();

    String getEventMsg();

    String getSid();
}
