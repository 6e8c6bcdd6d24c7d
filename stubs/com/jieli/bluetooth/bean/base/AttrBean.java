package com.jieli.bluetooth.bean.base;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// One attribute of the system info: a type byte and its data.
public class AttrBean {
    private final byte type;
    private final byte[] attrData;

    public AttrBean(byte type, byte[] attrData) {
        this.type = type;
        this.attrData = attrData;
    }

    public byte getType() { return type; }
    public byte[] getAttrData() { return attrData; }
}
