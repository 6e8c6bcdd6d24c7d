/*
 * Shared base for assistant backends. It holds the busy flag and the current roleId, and keeps a
 * static registry of named observers. Every callback bean goes through one static Handler, so
 * observers run on that Handler's thread. Subclasses must call checkInitHandler before
 * handlerCallback.
 */
package ai_assistant;

import ai_assistant.bean.AiCallbackBean;
import ai_assistant.iflytek.IFlyTekAiAssistant;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseAiAssistantFactory implements IAiAssistant {

    /**
     * roleId of the most recently accepted request; subclasses stamp it on every outgoing bean.
     */
    protected int roleId;
    /**
     * This is true from the moment a request is accepted until a RESULT_END status or an error
     * arrives. While it is true, asyncInteraction drops new requests.
     */
    protected boolean isReplying;

    /** 星火大模型 */
    public static IAiAssistant createIFlyTek() {return IFlyTekAiAssistant.getInstance();}


    @Override
    public boolean isReplying() {
        return isReplying;
    }

    public void resetReplying() {
        isReplying = false;
    }

    /**
     * Static and shared by all instances, yet each constructor call replaces it with a new empty
     * map.
     */
    public static volatile Map<String, Observer<AiCallbackBean>> observers;
    private static AiAssistantHandler mHandler;
    /**
     * A second registration under a name already present is ignored, so the first observer stays.
     */
    public void registerObserver(String uniqueName, Observer<AiCallbackBean> observer) {
        if (!observers.containsKey(uniqueName))
            observers.put(uniqueName, observer);
    }
    public void unregisterObserver(String uniqueName) {
        observers.remove(uniqueName);
    }
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * first calls checkInitHandler. Once its weakly held context is collected, every message is
     * ignored.
     */
    private static class AiAssistantHandler extends Handler {
        private final WeakReference<Context> mContext;
        private AiAssistantHandler(Context context) {
            this.mContext = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = mContext.get();
            if (context != null) {
                AiCallbackBean result = (AiCallbackBean)msg.obj;
                switch (msg.what) {
                    case AiCallbackBean.STATE_RESULT:
                    case AiCallbackBean.STATE_EVENT:
                    case AiCallbackBean.STATE_ERROR:
                        for (Map.Entry<String, Observer<AiCallbackBean>> item : observers.entrySet()) {
                            item.getValue().onChanged(result);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only the first call creates the handler; later contexts and threads have no effect on it.
     */
    protected void checkInitHandler(Context context) {
        if (mHandler == null) {
            mHandler = new AiAssistantHandler(context);
        }
    }
    /**
     * The message's what is the state and obj the bean; exceptions from sending are ignored.
     */
    protected void handlerCallback(int state, Object bean) {
        try {
            mHandler.sendMessage(mHandler.obtainMessage(state, bean));
        } catch (Exception e) { }
    }

    public BaseAiAssistantFactory() {
        observers = new HashMap<>(2);
    }
}
