package com.artillery.ctc.base;

/**
 * Stand-in for the com.artillery.ctc SDK (vendor SDK of the overseas chat, ASR and TTS service, not served by any registry): the services an app asks for
 * when it initialises the SDK.
 */
public final class FunctionType {
    public static final int AI = 1;

    private FunctionType() {
    }
}
