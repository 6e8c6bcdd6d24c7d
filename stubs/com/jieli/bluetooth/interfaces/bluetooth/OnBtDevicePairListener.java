package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public interface OnBtDevicePairListener {
    void onAdapterStatus(boolean enabled, boolean hasBle);

    void onBtDeviceBond(BluetoothDevice device, int status);

    void onPairError(BluetoothDevice device, BaseError error);
}
