/*
 * Fans each BR/EDR event (A2DP, HFP, connection, UUID and service callbacks) out to every
 * registered OnBrEdrListener, delivering it on the Android main thread. Each override wraps its
 * call in a CallbackImpl lambda and hands it to dispatch. dispatch runs the lambda at once when
 * the caller is already on the main thread, and otherwise posts it to the main-looper handler. The
 * listener list is the shared state, and it is read when delivery actually runs, not when the
 * event arrives. release empties the list and drops deliveries that are still queued.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;

import java.util.ArrayList;
import java.util.List;

public class OnBrEdrListenerHelper implements OnBrEdrListener {
    /**
     * Registration order is delivery order, and addListener keeps entries unique by equals.
     */
    public final List<OnBrEdrListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void addListener(OnBrEdrListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnBrEdrListener listener) {
        if (listener != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        dispatch(listener -> listener.onA2dpStatus(device, status));
    }

    @Override
    public void onBrEdrConnection(BluetoothDevice device, int status) {
        dispatch(listener -> listener.onBrEdrConnection(device, status));
    }

    @Override
    public void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
        dispatch(listener -> listener.onDeviceUuids(device, uuids));
    }

    @Override
    public void onEdrService(boolean discovery, int status, BluetoothProfile profile) {
        dispatch(listener -> listener.onEdrService(discovery, status, profile));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        dispatch(listener -> listener.onHfpStatus(device, status));
    }

    public void release() {
        listeners.clear();
        // Passing null removes every pending callback and message on this handler, so events
        // queued from background threads before release are never delivered.
        handler.removeCallbacksAndMessages(null);
    }

    public interface CallbackImpl {
        void onCallback(OnBrEdrListener listener);
    }

    public class CallbackRunnable implements Runnable {

        public final CallbackImpl callback;

        public CallbackRunnable(CallbackImpl callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback == null || listeners.isEmpty()) return;
            // Copying first lets a listener add or remove itself during its callback without
            // disturbing this loop.
            List<OnBrEdrListener> callbacks = new ArrayList<>(listeners);
            for (OnBrEdrListener listener : callbacks) {
                callback.onCallback(listener);
            }
        }
    }

    public final void dispatch(CallbackImpl callback) {
        if (null == callback) return;
        CallbackRunnable runnable = new CallbackRunnable(callback);
        // On the main thread all listeners have returned before the event method returns; from any
        // other thread the method returns at once and delivery happens later.
        long curThreadId = Thread.currentThread().getId();
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        if (curThreadId == mainThreadId) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
