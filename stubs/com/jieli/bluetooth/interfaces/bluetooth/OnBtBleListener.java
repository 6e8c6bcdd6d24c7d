package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public abstract class OnBtBleListener {
    public abstract void onBleConnection(BluetoothDevice device, int status);

    public abstract void onBleBond(BluetoothDevice device, int status);

    public abstract void onSwitchBleDevice(BluetoothDevice device);

    public abstract void onBleDataNotify(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value);

    public abstract void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean enable);

    public abstract void onBleMtuChanged(BluetoothDevice device, int mtu, int status);

    public abstract void onBleWriteStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value, int status);

    public abstract void onConnectionUpdatedCallback(BluetoothGatt gatt, int interval, int latency, int timeout, int status);
}
