package com.iflytek.sparkchain.core;

import android.content.Context;

/**
 * Stand-in for the iFlytek SparkChain SDK (vendor SDK, not served by any registry): the SDK's
 * process-wide entry. init checks that the app id, API key and secret are given (18302 without
 * app id, 18301 without key or secret, 0 when all are there); no network is reached. Until an
 * init succeeds (and after unInit) there is no working config, and LLM runs fail.
 */
public class SparkChain {
    private static final SparkChain INSTANCE = new SparkChain();
    private volatile SparkChainConfig config;

    private SparkChain() {
    }

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public int init(Context context, SparkChainConfig config) {
        if (isEmpty(config.getAppID())) {
            return 18302;
        }
        if (isEmpty(config.getApiKey()) || isEmpty(config.getApiSecret())) {
            return 18301;
        }
        this.config = config;
        return 0;
    }

    public int unInit() {
        config = null;
        return 0;
    }

    /** true while a successful init's config is held */
    boolean isReady() {
        return config != null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
