/*
 * Broadcasts scan events (discovered devices, product-dialog requests, discovery state changes and
 * discovery errors) to each registered OnBtDiscoveryListener on the Android main thread. Every
 * override wraps the call in a CallbackImpl lambda for dispatch. dispatch runs the lambda directly
 * on the main thread or posts it to a main-looper handler from other threads. Delivery reads a
 * copy of the listener list taken when the runnable executes. release clears the list and cancels
 * undelivered posts.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现设备器帮助类
 */
public class OnBtDiscoveryListenerHelper implements OnBtDiscoveryListener {
    public final List<OnBtDiscoveryListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void addListener(OnBtDiscoveryListener listener) {
        // Uniqueness is by equals, and insertion order sets the order in which listeners are
        // called.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnBtDiscoveryListener listener) {
        if (listener != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onDiscoveryError(BaseError error) {
        dispatch(listener -> listener.onDiscoveryError(error));
    }

    @Override
    public void onDiscoveryDevice(BluetoothDevice device, BleScanMessage scanMessage) {
        // When reported from a background thread, each discovered device becomes its own queued
        // runnable and is delivered in the order posted.
        dispatch(listener -> listener.onDiscoveryDevice(device, scanMessage));
    }

    @Override
    public void onDiscoveryStatusChange(boolean bleDiscovery, boolean edrDiscovery) {
        dispatch(listener -> listener.onDiscoveryStatusChange(bleDiscovery, edrDiscovery));
    }

    @Override
    public void onShowProductDialog(BluetoothDevice device, BleScanMessage message) {
        dispatch(listener -> listener.onShowProductDialog(device, message));
    }

    public void release() {
        listeners.clear();
        // A null token removes all pending posts, so device results queued before release never
        // reach listeners.
        handler.removeCallbacksAndMessages(null);
    }

    public interface CallbackImpl {
        void onCallback(OnBtDiscoveryListener listener);
    }

    public class CallbackRunnable implements Runnable {

        public final CallbackImpl callback;

        public CallbackRunnable(CallbackImpl callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback == null || listeners.isEmpty()) return;
            // The copy allows a listener to unregister itself, for example on a discovery error,
            // while this loop is still running.
            List<OnBtDiscoveryListener> callbacks = new ArrayList<>(listeners);
            for (OnBtDiscoveryListener listener : callbacks) {
                callback.onCallback(listener);
            }
        }
    }

    public final void dispatch(CallbackImpl callback) {
        if (null == callback) return;
        CallbackRunnable runnable = new CallbackRunnable(callback);
        long curThreadId = Thread.currentThread().getId();
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        // The caller's thread id is compared with the main looper's thread id, and the runnable
        // runs inline only when they match.
        if (curThreadId == mainThreadId) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
