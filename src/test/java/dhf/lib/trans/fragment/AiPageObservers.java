/*
 * Removes leftover observers from the event bus keys and from TranslateHelp's shared LiveData, so
 * a test does not start with pages from earlier tests still reacting. The public drop() walks a
 * fixed list of bus keys and shared LiveData. The private drop reads each LiveData's observer map
 * by reflection and removes the observers that match.
 */
package dhf.lib.trans.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.help.TranslateHelp;

/**
 * The AI pages observe the bus and TranslateHelp's shared LiveData without a lifecycle (as on a
 * device); tests drop what pages (theirs or earlier tests') left there.
 */
final class AiPageObservers {
    private AiPageObservers() {
    }

    static void drop() throws Exception {
        for (String key : new String[]{"RecordState", "WebTtsWs", "WebTtsWsState", "open_ai_assistant",
                "close_ai_assistant", "deleteConversationMLD", "webSocketListenerLeft"}) {
            // An empty prefix matches every class name, so every observer on these bus keys is
            // removed.
            drop(LiveDataBus.get(key), "");
        }
        for (LiveData<?> shared : new LiveData<?>[]{TranslateHelp.sentenceType, TranslateHelp.sentenceTypeSubsectionResul,
                TranslateHelp.transLanguagesLandMLD, TranslateHelp.transLanguagesMLD}) {
            // On the shared LiveData, only observers whose class names start with this package
            // plus ".Ai" are removed, such as AiSpeakVoiceFragment's inner classes; all other
            // observers stay.
            drop(shared, AiPageObservers.class.getPackage().getName() + ".Ai");
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void drop(LiveData data, String ownerPrefix) throws Exception {
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        // Observers are collected first and removed after the walk, so the map is not changed
        // while it is being iterated.
        List<Observer> registered = new ArrayList<>();
        for (Object entry : (Iterable) observers.get(data)) {
            Observer observer = (Observer) ((Map.Entry) entry).getKey();
            if (observer.getClass().getName().startsWith(ownerPrefix)) {
                registered.add(observer);
            }
        }
        for (Observer observer : registered) {
            data.removeObserver(observer);
        }
    }
}
