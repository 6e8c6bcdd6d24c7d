package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public interface OnBtDiscoveryListener {
    void onDiscoveryStatusChange(boolean isScanNow, boolean isBleScan);

    void onDiscoveryDevice(BluetoothDevice device, BleScanMessage bleScanMessage);

    void onDiscoveryError(BaseError error);

    void onShowProductDialog(BluetoothDevice device, BleScanMessage bleScanMessage);
}
