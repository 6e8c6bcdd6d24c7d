/*
 * Event that carries a MediaProjection. The static postEvent wraps the projection and posts it on
 * the default EventBus, and subscribers read it back through getMediaProjection.
 */
package dhf.lib.trans.pcm;

import android.media.projection.MediaProjection;

public class MediaProjectionEventbus extends BaseEvent {

    private MediaProjection mMediaProjection;

    public static void postEvent(MediaProjection mediaProjection) {
        new MediaProjectionEventbus(mediaProjection).post();
    }

    public MediaProjectionEventbus(MediaProjection mediaProjection) {
        this.mMediaProjection = mediaProjection;
    }

    public MediaProjection getMediaProjection() {
        return mMediaProjection;
    }
}
