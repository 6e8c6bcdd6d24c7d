package dhf.lib.trans.fragment;

import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import dhf.lib.base.utils.LiveDataBus;

/** The AI pages observe the bus without a lifecycle (as on a device); tests drop what their pages left. */
final class AiPageObservers {
    private AiPageObservers() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void drop() throws Exception {
        Field wrappers = LiveDataBus.BusLiveData.class.getDeclaredField("wrappers");
        wrappers.setAccessible(true);
        for (String key : new String[]{"RecordState", "WebTtsWs", "WebTtsWsState", "open_ai_assistant",
                "close_ai_assistant", "deleteConversationMLD", "webSocketListenerLeft"}) {
            LiveDataBus.BusLiveData<Object> bus = LiveDataBus.get(key);
            for (Object observer : new ArrayList<>(((Map) wrappers.get(bus)).keySet())) {
                bus.removeObserver((Observer) observer);
            }
        }
    }
}
