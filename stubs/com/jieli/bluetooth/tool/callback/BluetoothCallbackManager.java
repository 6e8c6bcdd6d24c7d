package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;

import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Hands the link layer's events to every registered IBluetoothCallback, on the handler's thread.
public class BluetoothCallbackManager extends CallbackDispatcher<IBluetoothCallback> {
    public BluetoothCallbackManager(Handler handler) {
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

    public void onBondStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onBondStatus(device, status));
    }

    public void onBleConnection(BluetoothDevice device, int status) {
        dispatch(c -> c.onBleConnection(device, status));
    }

    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean enable) {
        dispatch(c -> c.onBleNotificationStatus(device, serviceUUID, characteristicUUID, enable));
    }

    public void onBleDataNotification(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        dispatch(c -> c.onBleDataNotification(device, serviceUUID, characteristicUUID, data));
    }

    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        dispatch(c -> c.onBleDataBlockChanged(device, block, status));
    }

    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data, int status) {
        dispatch(c -> c.onBleWriteStatus(device, serviceUUID, characteristicUUID, data, status));
    }

    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        dispatch(c -> c.onConnectionUpdated(gatt, interval, latency, timeout, status));
    }

    public void onSppStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onSppStatus(device, status));
    }

    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
        dispatch(c -> c.onSppDataNotification(device, data));
    }

    public void onA2dpStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onA2dpStatus(device, status));
    }

    public void onHfpStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onHfpStatus(device, status));
    }

    public void onBrEdrConnection(BluetoothDevice device, int status) {
        dispatch(c -> c.onBrEdrConnection(device, status));
    }

    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
        dispatch(c -> c.onDeviceUuidsDiscovery(device, uuids));
    }

    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
        dispatch(c -> c.onBtDeviceConnectStatus(device, status));
    }

    public void onConnection(BluetoothDevice device, int status) {
        dispatch(c -> c.onConnection(device, status));
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
        dispatch(c -> c.onSwitchConnectedDevice(device));
    }

    public void onError(BaseError error) {
        dispatch(c -> c.onError(error));
    }
}
