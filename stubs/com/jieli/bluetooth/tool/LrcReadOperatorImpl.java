package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.impl.JL_BluetoothManager;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The lyric reader's way to the device: the manager it is bound to.
public class LrcReadOperatorImpl {
    private final JL_BluetoothManager manager;

    public LrcReadOperatorImpl(JL_BluetoothManager manager) {
        this.manager = manager;
    }
}
