package com.jieli.bluetooth.constant;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Timeouts of the connect flow, in ms; the app may change them before it starts the SDK.
public final class BluetoothConstant {
    public static int CONNECT_TIMEOUT = 40000;
    public static int CONNECT_BLE_OR_SPP_TIMEOUT = 10000;

    private BluetoothConstant() {
    }
}
