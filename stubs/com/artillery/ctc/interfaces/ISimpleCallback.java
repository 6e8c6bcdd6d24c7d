package com.artillery.ctc.interfaces;

/**
 * Stand-in for the com.artillery.ctc SDK (vendor SDK of the overseas chat, ASR and TTS service, not served by any registry): receives each JSON reply of a
 * call.
 */
public interface ISimpleCallback {
    void onSuccess(String json);
}
