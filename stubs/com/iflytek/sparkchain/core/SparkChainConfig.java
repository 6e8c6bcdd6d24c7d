package com.iflytek.sparkchain.core;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): the account the SDK is
 * initialised with.
 */
public class SparkChainConfig {
    private String appID;
    private String apiKey;
    private String apiSecret;
    private String uid;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public SparkChainConfig uid(String uid) {
        this.uid = uid;
        return this;
    }

    String getAppID() {
        return appID;
    }

    String getApiKey() {
        return apiKey;
    }

    String getApiSecret() {
        return apiSecret;
    }
}
