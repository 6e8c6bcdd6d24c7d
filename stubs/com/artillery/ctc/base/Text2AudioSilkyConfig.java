package com.artillery.ctc.base;

/**
 * Stand-in for the com.artillery.ctc SDK (vendor SDK of the overseas chat, ASR and TTS service, not served by any registry): the voice and locale of a
 * speech synthesis.
 */
public class Text2AudioSilkyConfig {
    public final String voice;
    public final String locale;

    public Text2AudioSilkyConfig(String voice, String locale) {
        this.voice = voice;
        this.locale = locale;
    }
}
