/*
 * Base event type whose post() publishes the instance on EventBus's default bus.
 */
package dhf.lib.trans.pcm;

import org.greenrobot.eventbus.EventBus;

public class BaseEvent {
    
    /**
     * 发送EventBus
     */
    public void post() {
        EventBus.getDefault().post(this);
    }
}
