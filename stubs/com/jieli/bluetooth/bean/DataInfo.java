package com.jieli.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// One item of a device's data queue: type 0 is a packet to send, type 1 received bytes.
public class DataInfo {
    private BluetoothDevice device;
    private int type;
    private BasePacket basePacket;
    private byte[] recvData;
    private int timeoutMs;
    private CommandCallback callback;
    private RcspCommandCallback rcspCmdCallback;

    public BluetoothDevice getDevice() { return device; }
    public DataInfo setDevice(BluetoothDevice device) { this.device = device; return this; }
    public int getType() { return type; }
    public DataInfo setType(int type) { this.type = type; return this; }
    public BasePacket getBasePacket() { return basePacket; }
    public DataInfo setBasePacket(BasePacket basePacket) { this.basePacket = basePacket; return this; }
    public byte[] getRecvData() { return recvData; }
    public DataInfo setRecvData(byte[] recvData) { this.recvData = recvData; return this; }
    public int getTimeoutMs() { return timeoutMs; }
    public DataInfo setTimeoutMs(int timeoutMs) { this.timeoutMs = timeoutMs; return this; }
    public CommandCallback getCallback() { return callback; }
    public DataInfo setCallback(CommandCallback callback) { this.callback = callback; return this; }
    public RcspCommandCallback getRcspCmdCallback() { return rcspCmdCallback; }
    public DataInfo setRcspCmdCallback(RcspCommandCallback rcspCmdCallback) { this.rcspCmdCallback = rcspCmdCallback; return this; }
}
