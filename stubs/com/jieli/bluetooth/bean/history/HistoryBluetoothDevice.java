package com.jieli.bluetooth.bean.history;

import java.util.Objects;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// A device once connected: its address, name, link type (0 BLE, 1 SPP) and the ids it advertised.
// Two records are equal when their addresses are.
public class HistoryBluetoothDevice {
    private String address;
    private String name;
    private int type;
    private int vid;
    private int uid;
    private int pid;

    public String getAddress() { return address; }
    public HistoryBluetoothDevice setAddress(String address) { this.address = address; return this; }
    public String getName() { return name; }
    public HistoryBluetoothDevice setName(String name) { this.name = name; return this; }
    public int getType() { return type; }
    public HistoryBluetoothDevice setType(int type) { this.type = type; return this; }
    public int getVid() { return vid; }
    public int getUid() { return uid; }
    public int getPid() { return pid; }
    public HistoryBluetoothDevice setIds(int vid, int uid, int pid) { this.vid = vid; this.uid = uid; this.pid = pid; return this; }

    public HistoryBluetoothDevice cloneObject() {
        return new HistoryBluetoothDevice().setAddress(address).setName(name).setType(type).setIds(vid, uid, pid);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryBluetoothDevice && Objects.equals(address, ((HistoryBluetoothDevice) o).address);
    }

    @Override
    public int hashCode() { return Objects.hashCode(address); }

    @Override
    public String toString() {
        return "HistoryBluetoothDevice{address=" + address + ", name='" + name + "', type=" + type + ", vid=" + vid + ", uid=" + uid + ", pid=" + pid + '}';
    }
}
