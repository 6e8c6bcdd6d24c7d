package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public interface OnBtSppListener {
    void onSppConnection(BluetoothDevice device, int status);

    void onSppDataNotify(BluetoothDevice device, UUID uuid, byte[] data);

    void onSwitchSppDevice(BluetoothDevice device);
}
