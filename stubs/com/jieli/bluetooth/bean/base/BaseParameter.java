package com.jieli.bluetooth.bean.base;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Parameter of a command; getParamData gives its bytes in the packet.
public class BaseParameter {
    public byte[] getParamData() { return new byte[0]; }
}
