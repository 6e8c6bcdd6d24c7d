package com.iflytek.aiui;

/**
 * Stand-in for the iFlytek AIUI SDK (vendor SDK, not served by any registry): receives the agent's events, on
 * the agent's own thread.
 */
public interface AIUIListener {
    void onEvent(AIUIEvent event);
}
