package com.jieli.filebrowse.bean;

import android.bluetooth.BluetoothDevice;

// Stand-in for the Jieli file-browse library (no registry serves it): written from the calls of JL_BluetoothManager.
// A storage card of a device: its type, index (0 USB, 1 SD0, 2 SD1, 4 flash) and whether it is online.
public class SDCardBean {
    private final int type;
    private final int index;
    private final boolean online;
    private BluetoothDevice device;

    public SDCardBean(int type, int index, boolean online) {
        this.type = type;
        this.index = index;
        this.online = online;
    }

    public int getIndex() { return index; }
    public void setDevice(BluetoothDevice device) { this.device = device; }
}
