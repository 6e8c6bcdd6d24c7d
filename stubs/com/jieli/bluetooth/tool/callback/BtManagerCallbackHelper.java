package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Hands JL_BluetoothManager's events to every registered IBluetoothEventListener, on the handler's thread.
public class BtManagerCallbackHelper {
    private final Handler handler;
    private final List<IBluetoothEventListener> callbacks = new ArrayList<>();

    public BtManagerCallbackHelper(Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public synchronized boolean addCallback(IBluetoothEventListener callback) {
        if (callback == null || callbacks.contains(callback)) return false;
        return callbacks.add(callback);
    }

    public synchronized boolean removeCallback(IBluetoothEventListener callback) {
        return callback != null && callbacks.remove(callback);
    }

    public synchronized void release() {
        callbacks.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void onAdapterStatus(boolean enabled, boolean hasBle) {
        dispatch(c -> c.onAdapterStatus(enabled, hasBle));
    }

    public void onDiscoveryStatus(boolean isScanning, boolean isBle) {
        dispatch(c -> c.onDiscoveryStatus(isScanning, isBle));
    }

    public void onDiscovery(BluetoothDevice device) {
        dispatch(c -> c.onDiscovery(device));
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        dispatch(c -> c.onDiscovery(device, message));
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
        dispatch(c -> c.onShowDialog(device, message));
    }

    public void onConnection(BluetoothDevice device, int status) {
        dispatch(c -> c.onConnection(device, status));
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
        dispatch(c -> c.onSwitchConnectedDevice(device));
    }

    public void onA2dpStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onA2dpStatus(device, status));
    }

    public void onHfpStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onHfpStatus(device, status));
    }

    public void onSppStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onSppStatus(device, status));
    }

    public void onBondStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onBondStatus(device, status));
    }

    public void onDeviceData(BluetoothDevice device, byte[] data) {
        dispatch(c -> c.onDeviceData(device, data));
    }

    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
        dispatch(c -> c.onDeviceVoiceData(device, data));
    }

    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
        dispatch(c -> c.onDeviceVoiceData(device, data));
    }

    public void onDeviceVadEnd(BluetoothDevice device) {
        dispatch(c -> c.onDeviceVadEnd(device));
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        dispatch(c -> c.onDeviceCommand(device, command));
    }

    public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
        dispatch(c -> c.onDeviceResponse(device, command));
    }

    public void onError(BaseError error) {
        dispatch(c -> c.onError(error));
    }

    private interface Event {
        void on(IBluetoothEventListener callback);
    }

    /** On the handler's thread callbacks run at once; from other threads they are posted to it. */
    private void dispatch(Event event) {
        Runnable runnable = () -> {
            List<IBluetoothEventListener> list;
            synchronized (this) {
                list = new ArrayList<>(callbacks);
            }
            for (IBluetoothEventListener callback : list) event.on(callback);
        };
        if (Looper.myLooper() == handler.getLooper()) runnable.run();
        else handler.post(runnable);
    }
}
