package com.artillery.ctc.base;

/**
 * Stand-in for the com.artillery.ctc SDK (vendor SDK of the overseas chat, ASR and TTS service, not served by any registry): the text to speak and how.
 */
public class Text2AudioSilkyBody {
    public String text;
    public Text2AudioSilkyConfig config;
}
