package com.jieli.bluetooth.bean.device.eq;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// An equaliser setting, by mode number.
public class EqInfo {
    private final int mode;

    public EqInfo(int mode) { this.mode = mode; }

    public int getMode() { return mode; }
}
