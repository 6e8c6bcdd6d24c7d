package com.jieli.bluetooth.tool.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The registered callbacks of one kind, and the handing of each event to all of them on the
// handler's thread: at once on that thread, posted to it from others.
public abstract class CallbackDispatcher<T> {
    private final Handler handler;
    private final List<T> callbacks = new ArrayList<>();

    interface Event<T> {
        void on(T callback);
    }

    CallbackDispatcher(Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public synchronized boolean addCallback(T callback) {
        if (callback == null || callbacks.contains(callback)) return false;
        return callbacks.add(callback);
    }

    public synchronized boolean removeCallback(T callback) {
        return callback != null && callbacks.remove(callback);
    }

    public synchronized void release() {
        callbacks.clear();
        handler.removeCallbacksAndMessages(null);
    }

    void dispatch(Event<T> event) {
        Runnable runnable = () -> {
            List<T> list;
            synchronized (this) {
                list = new ArrayList<>(callbacks);
            }
            for (T callback : list) event.on(callback);
        };
        if (Looper.myLooper() == handler.getLooper()) runnable.run();
        else handler.post(runnable);
    }
}
