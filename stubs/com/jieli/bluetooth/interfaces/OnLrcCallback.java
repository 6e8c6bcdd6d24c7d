package com.jieli.bluetooth.interfaces;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Receiver of lyric data (BluetoothOption.getOnLrcCallback()).
public interface OnLrcCallback {
    void onLrcDataReceive(byte[] data);

    void onLrcReadFailed(int reason);
}
