package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// An external-flash operation: op, flag, offset, size, data, path and CRC16.
public class ExternalFlashIOCtrlParam extends BaseParameter {
    private int op;
    private int flag;
    private int offset;
    private int size;
    private byte[] data;
    private String filePath;
    private short crc16;
    private int watchOp;

    public int getOp() { return op; }
    public ExternalFlashIOCtrlParam setOp(int op) { this.op = op; return this; }
    public ExternalFlashIOCtrlParam setFlag(int flag) { this.flag = flag; return this; }
    public ExternalFlashIOCtrlParam setOffset(int offset) { this.offset = offset; return this; }
    public ExternalFlashIOCtrlParam setSize(int size) { this.size = size; return this; }
    public ExternalFlashIOCtrlParam setData(byte[] data) { this.data = data; return this; }
    public ExternalFlashIOCtrlParam setFilePath(String filePath) { this.filePath = filePath; return this; }
    public ExternalFlashIOCtrlParam setCrc16(short crc16) { this.crc16 = crc16; return this; }
    public int getWatchOp() { return watchOp; }

    @Override
    public byte[] getParamData() {
        byte[] body = data == null ? new byte[0] : data;
        byte[] out = new byte[2 + body.length];
        out[0] = (byte) op;
        out[1] = (byte) flag;
        System.arraycopy(body, 0, out, 2, body.length);
        return out;
    }
}
