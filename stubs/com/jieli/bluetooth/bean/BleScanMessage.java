package com.jieli.bluetooth.bean;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// What a scan learnt of a device.
public class BleScanMessage {
    private boolean enableConnect;

    public BleScanMessage setEnableConnect(boolean enableConnect) { this.enableConnect = enableConnect; return this; }

    @Override
    public String toString() { return "BleScanMessage{enableConnect=" + enableConnect + '}'; }
}
