package com.iflytek.aiui;

/**
 * Stand-in for the iFlytek AIUI SDK (vendor SDK, not served by any registry): the numbers of the agent's
 * commands, events, states, voice activity and speech playback.
 */
public final class AIUIConstant {
    // events
    public static final int EVENT_RESULT = 1;
    public static final int EVENT_ERROR = 2;
    public static final int EVENT_STATE = 3;
    public static final int EVENT_VAD = 6;
    public static final int EVENT_TTS = 15;

    // states (arg1 of EVENT_STATE)
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_WORKING = 3;

    // voice activity (arg1 of EVENT_VAD)
    public static final int VAD_BOS = 0;
    public static final int VAD_EOS = 2;

    // speech playback (arg1 of EVENT_TTS)
    public static final int TTS_SPEAK_BEGIN = 1;
    public static final int TTS_SPEAK_PAUSED = 2;
    public static final int TTS_SPEAK_RESUMED = 3;
    public static final int TTS_SPEAK_PROGRESS = 4;
    public static final int TTS_SPEAK_COMPLETED = 5;

    // commands
    public static final int CMD_START = 101;
    public static final int CMD_STOP = 102;
    public static final int CMD_WAKEUP = 103;
    public static final int CMD_RESET_WAKEUP = 104;
    public static final int CMD_WRITE = 105;
    public static final int CMD_STOP_WRITE = 106;
    public static final int CMD_TTS = 107;

    // arg1 of CMD_TTS
    public static final int START = 1;
    public static final int PAUSE = 2;
    public static final int RESUME = 3;
    public static final int CANCEL = 4;

    private AIUIConstant() {
    }
}
