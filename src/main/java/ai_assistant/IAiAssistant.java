/*
 * Contract for a chat model backend: initialise once, send requests asynchronously, and receive
 * results, events and errors as AiCallbackBean through named observers.
 */
package ai_assistant;

import ai_assistant.bean.AiCallbackBean;
import ai_assistant.bean.DialogueBean;

import android.content.Context;

import androidx.lifecycle.Observer;

import java.util.List;

public interface IAiAssistant {
    boolean isInit();
    void unInitSdk();
    void initModel(Context context, String appId, String apiKey, String apiSecret, String domain, String uli);
    void asyncInteraction(Context context, int roleId, String systemContent, String userContent);
    void asyncInteraction(Context context, int roleId, String systemContent, List<DialogueBean> dialogueBeans, String userContent);

    boolean isReplying();
    void resetReplying();
    void registerObserver(String uniqueName, Observer<AiCallbackBean> observer);
    void unregisterObserver(String uniqueName);
}
