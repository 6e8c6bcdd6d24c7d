/*
 * Fans out SPP Bluetooth events to every registered listener, delivering them on the main thread.
 * Each event method wraps its call in a CallbackImpl lambda and hands it to dispatchCallback. That
 * call runs at once when already on the main looper's thread, or is posted to the main-thread
 * Handler otherwise. The listener list is shared by the registration methods and the queued
 * runnables, and release clears it and drops pending posts.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 回调事件调度辅助类
 */
public class OnBtSppListenerHelper implements OnBtSppListener {
    /**
     * Null and duplicate entries are rejected by addListener, and callbacks reach listeners in the
     * order they were added.
     */
    public final List<OnBtSppListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void addListener(OnBtSppListener listener) {
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnBtSppListener listener) {
        if (null != listener && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    public void release() {
        listeners.clear();
        // A null token removes every pending runnable this handler posted, so queued events are
        // not delivered after release.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSppConnection(BluetoothDevice bluetoothDevice, int status) {
        dispatchCallback(listener -> listener.onSppConnection(bluetoothDevice, status));
    }

    @Override
    public void onSppDataNotify(BluetoothDevice bluetoothDevice, UUID uuid, byte[] data) {
        dispatchCallback(listener -> listener.onSppDataNotify(bluetoothDevice, uuid, data));
    }

    @Override
    public void onSwitchSppDevice(BluetoothDevice bluetoothDevice) {
        dispatchCallback(listener -> listener.onSwitchSppDevice(bluetoothDevice));
    }


    public final void dispatchCallback(CallbackImpl callback) {
        if (null == callback) {
            return;
        }
        CallbackRunnable runnable = new CallbackRunnable(callback);
        // Matching thread ids means the caller is already on the main thread, so the callback runs
        // synchronously instead of being queued.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
    public interface CallbackImpl {
        void onCallback(OnBtSppListener listener);
    }

    public class CallbackRunnable implements Runnable {
        public final CallbackImpl callback;

        public CallbackRunnable(CallbackImpl callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // The list is checked when the runnable runs, not when it is posted, so an event
            // queued before release reaches nobody.
            if (null == callback || listeners.isEmpty()) {
                return;
            }
            // Iterating a copy lets a listener add or remove listeners during its callback without
            // a ConcurrentModificationException.
            List<OnBtSppListener> list = new ArrayList<>(listeners);
            for (OnBtSppListener item : list) {
                callback.onCallback(item);
            }
        }
    }
}
