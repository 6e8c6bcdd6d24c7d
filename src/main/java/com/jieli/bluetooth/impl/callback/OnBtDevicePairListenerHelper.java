/*
 * Relays adapter on/off status, bond state changes and pairing errors to every registered
 * OnBtDevicePairListener on the Android main thread. Each override builds a CallbackImpl lambda
 * for dispatch. dispatch invokes it immediately when already on the main thread, or posts it
 * through a main-looper handler from any other thread. The listener list, read at delivery time,
 * is the only shared state. release clears it and discards deliveries still waiting in the queue.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;

import java.util.ArrayList;
import java.util.List;

/**
 * BtDevicePairListener帮助类
 */
public class OnBtDevicePairListenerHelper implements OnBtDevicePairListener {
    public final List<OnBtDevicePairListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 添加 Listener
     *
     * @param listener OnBtDevicePairListener 监听器
     */
    public void addListener(OnBtDevicePairListener listener) {
        // Null and already-registered listeners are ignored, so each listener receives an event at
        // most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除 Listener
     *
     * @param listener OnBtDevicePairListener 监听器
     */
    public void removeListener(OnBtDevicePairListener listener) {
        if (listener != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onAdapterStatus(boolean isBtEnabled, boolean isBLEEnabled) {
        dispatch(listener -> listener.onAdapterStatus(isBtEnabled, isBLEEnabled));
    }

    @Override
    public void onBtDeviceBond(BluetoothDevice device, int status) {
        dispatch(listener -> listener.onBtDeviceBond(device, status));
    }

    @Override
    public void onPairError(BluetoothDevice device, BaseError error) {
        dispatch(listener -> listener.onPairError(device, error));
    }

    /**
     * 释放数据
     */
    public void release() {
        listeners.clear();
        // Removing with a null token cancels every runnable this helper posted that has not yet
        // run.
        handler.removeCallbacksAndMessages(null);
    }

    public interface CallbackImpl {
        void onCallback(OnBtDevicePairListener listener);
    }

    public class CallbackRunnable implements Runnable {

        public final CallbackImpl callback;

        public CallbackRunnable(CallbackImpl callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback == null || listeners.isEmpty()) return;
            // Iterating a copy keeps the loop valid when a listener calls addListener or
            // removeListener from inside its callback.
            List<OnBtDevicePairListener> callbacks = new ArrayList<>(listeners);
            for (OnBtDevicePairListener listener : callbacks) {
                callback.onCallback(listener);
            }
        }
    }

    public final void dispatch(CallbackImpl callback) {
        if (null == callback) return;
        CallbackRunnable runnable = new CallbackRunnable(callback);
        long curThreadId = Thread.currentThread().getId();
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        if (curThreadId == mainThreadId) {
            // In this inline case delivery completes before the event method returns; otherwise
            // the caller returns immediately.
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

}
