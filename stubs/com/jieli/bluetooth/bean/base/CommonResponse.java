package com.jieli.bluetooth.bean.base;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Response of a command; keeps the payload it was read from.
public class CommonResponse {
    private byte[] rawData;

    public byte[] getRawData() { return rawData; }
    public void setRawData(byte[] rawData) { this.rawData = rawData; }
}
