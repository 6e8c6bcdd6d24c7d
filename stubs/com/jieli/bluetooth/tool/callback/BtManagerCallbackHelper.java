package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Hands JL_BluetoothManager's events to every registered IBluetoothEventListener, on the handler's thread.
public class BtManagerCallbackHelper extends CallbackDispatcher<IBluetoothEventListener> {
    public BtManagerCallbackHelper(Handler handler) {
        super(handler);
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
}
