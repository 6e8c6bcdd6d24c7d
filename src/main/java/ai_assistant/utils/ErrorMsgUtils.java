package ai_assistant.utils;

import android.content.Context;

import dhf.lib.trans.utils.AiErrorMsgUtils;

public class ErrorMsgUtils {

    /**
     * Text for a Spark SDK or service error code. The codes and their messages are the ones that
     * AiErrorMsgUtils already maps, so both give the same text for the same code.
     */
    public static String getSparkMaxSdkErrorMsg(Context context, int code) {
        return AiErrorMsgUtils.getAiErrorMsg(context, code);
    }
}
