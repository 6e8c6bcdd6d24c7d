package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): the model a chat runs on
 * and the longest answer, in tokens (characters here), it may give.
 */
public class LLMConfig {
    private String domain;
    private String url;
    private int maxToken = 4096;

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public LLMConfig url(String url) {
        this.url = url;
        return this;
    }

    public LLMConfig maxToken(int maxToken) {
        this.maxToken = maxToken;
        return this;
    }

    int getMaxToken() {
        return maxToken;
    }
}
