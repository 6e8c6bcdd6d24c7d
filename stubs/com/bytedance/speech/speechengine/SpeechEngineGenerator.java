package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the Volcengine speech SDK's engine factory (com.bytedance.speech.speechengine,
 * served only from Volcengine's private repository). Each getInstance call makes a new engine.
 */
public class SpeechEngineGenerator {

    private SpeechEngineGenerator() {
    }

    public static SpeechEngine getInstance() {
        return new SpeechEngine();
    }

    /** True once given the context and application the engines run in. */
    public static boolean PrepareEnvironment(Context context, Application application) {
        return context != null && application != null;
    }
}
