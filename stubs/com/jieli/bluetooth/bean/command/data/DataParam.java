package com.jieli.bluetooth.bean.command.data;

import com.jieli.bluetooth.bean.base.BaseParameter;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Data sent under opcode 1 on behalf of another command (its XM opcode).
public class DataParam extends BaseParameter {
    private final int xmOpCode;
    private final byte[] data;

    public DataParam(int xmOpCode, byte[] data) {
        this.xmOpCode = xmOpCode;
        this.data = data == null ? new byte[0] : data;
    }

    public int getXmOpCode() { return xmOpCode; }

    @Override
    public byte[] getParamData() { return data; }
}
