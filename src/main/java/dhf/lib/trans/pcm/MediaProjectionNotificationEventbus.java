/*
 * Event with no payload; postEvent publishes a fresh instance on the default EventBus.
 */
package dhf.lib.trans.pcm;

public class MediaProjectionNotificationEventbus extends BaseEvent {

    public static void postEvent() {
        new MediaProjectionNotificationEventbus().post();
    }
}
