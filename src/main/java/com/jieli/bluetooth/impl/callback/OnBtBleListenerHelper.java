/*
 * Combines many OnBtBleListener instances behind one OnBtBleListener, relaying bond, connection,
 * notified data, MTU, notification status, write status, connection parameter and device-switch
 * events to each of them on the Android main thread. Every override captures its arguments in a
 * CallbackImpl lambda and passes it to dispatch. dispatch runs the lambda inline when called on
 * the main thread and otherwise posts it to a main-looper handler, so listener code never runs on
 * the caller's thread. The registered list is shared by all events and is snapshotted when each
 * delivery runs. Calling release clears the registrations and cancels queued deliveries.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙传输 BLE 监听器组合者
 */
public class OnBtBleListenerHelper extends OnBtBleListener {
    public final List<OnBtBleListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 添加 Listener
     *
     * @param listener OnBtBleListener 监听器
     */
    public void addListener(OnBtBleListener listener) {
        // Duplicates are rejected by equals, so adding the same listener twice still yields one
        // callback per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除 Listener
     *
     * @param listener OnBtBleListener 监听器
     */
    public void removeListener(OnBtBleListener listener) {
        if (listener != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onBleBond(BluetoothDevice device, int status) {
        dispatch(listener -> listener.onBleBond(device, status));
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
        dispatch(listener -> listener.onBleConnection(device, status));
    }

    @Override
    public void onBleDataNotify(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        // Every listener receives the same value array reference, so a listener that modifies it
        // changes what later listeners in the loop see.
        dispatch(listener -> listener.onBleDataNotify(device, serviceUuid, characteristicUuid, value));
    }

    @Override
    public void onBleMtuChanged(BluetoothDevice device, int mtu, int status) {
        dispatch(listener -> listener.onBleMtuChanged(device, mtu, status));
    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled) {
        dispatch(listener -> listener.onBleNotificationStatus(device, serviceUuid, characteristicUuid, enabled));
    }

    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value, int status) {
        dispatch(listener -> listener.onBleWriteStatus(device, serviceUuid, characteristicUuid, value, status));
    }

    @Override
    public void onConnectionUpdatedCallback(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        dispatch(listener -> listener.onConnectionUpdatedCallback(gatt, interval, latency, timeout, status));
    }

    @Override
    public void onSwitchBleDevice(BluetoothDevice device) {
        dispatch(listener -> listener.onSwitchBleDevice(device));
    }

    /**
     * 释放数据
     */
    public void release() {
        listeners.clear();
        // The null token clears all pending posts from this handler, so queued BLE events raised
        // before release are dropped rather than delivered.
        handler.removeCallbacksAndMessages(null);
    }

    public interface CallbackImpl {
        void onCallback(OnBtBleListener listener);
    }

    public class CallbackRunnable implements Runnable {

        public final CallbackImpl callback;

        public CallbackRunnable(CallbackImpl callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback == null || listeners.isEmpty()) return;
            // The snapshot is taken at run time. A listener added after an event was posted but
            // before it runs still receives that event, and one removed in between does not.
            List<OnBtBleListener> callbacks = new ArrayList<>(listeners);
            for (OnBtBleListener listener : callbacks) {
                callback.onCallback(listener);
            }
        }
    }

    public final void dispatch(CallbackImpl callback) {
        if (null == callback) return;
        CallbackRunnable runnable = new CallbackRunnable(callback);
        long curThreadId = Thread.currentThread().getId();
        // The thread-id comparison chooses between synchronous delivery and posting. Posts from
        // one thread run in the order they were posted, so events from a single background thread
        // keep their order.
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        if (curThreadId == mainThreadId) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
