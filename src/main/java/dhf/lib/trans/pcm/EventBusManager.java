package dhf.lib.trans.pcm;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers classes marked with BindEventBus on the default EventBus.
 */
public class EventBusManager {

    public static void register(Object subscriber) {
        if (subscriber.getClass().isAnnotationPresent(BindEventBus.class)
                && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
