package com.artillery.ctc.base;

/**
 * Stand-in for the com.artillery.ctc SDK (vendor SDK of the overseas chat, ASR and TTS service, not served by any registry): a speech recognition
 * session, in the given locale (e.g. en-IN).
 */
public class AsrSilkyModel {
    public final String locale;

    public AsrSilkyModel(String locale) {
        this.locale = locale;
    }
}
