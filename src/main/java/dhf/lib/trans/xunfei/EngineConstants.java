package dhf.lib.trans.xunfei;

/**
 * Shared AIUI settings and state.
 */
public class EngineConstants {
    /**
     * The member's AIUI serial number (sn), set before AiuiEngine creates the agent.
     */
    public static String serialNumber = "";
    /**
     * Last state reported by an AIUI state event (arg1): 1 idle, 2 ready, 3 working; 0 before
     * the first report.
     */
    public static int mAIUIState = 0;
}
