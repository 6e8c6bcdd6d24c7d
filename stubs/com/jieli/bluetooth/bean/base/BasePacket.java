package com.jieli.bluetooth.bean.base;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// One RCSP packet: type 1 is a command, 0 a response. Opcode 1 carries data under an XM opcode.
public class BasePacket {
    private int type;
    private int hasResponse;
    private int opCode;
    private int opCodeSn;
    private int status;
    private int xmOpCode;
    private byte[] paramData = new byte[0];

    public int getType() { return type; }
    public BasePacket setType(int type) { this.type = type; return this; }
    public int getHasResponse() { return hasResponse; }
    public BasePacket setHasResponse(int hasResponse) { this.hasResponse = hasResponse; return this; }
    public int getOpCode() { return opCode; }
    public BasePacket setOpCode(int opCode) { this.opCode = opCode; return this; }
    public int getOpCodeSn() { return opCodeSn; }
    public BasePacket setOpCodeSn(int opCodeSn) { this.opCodeSn = opCodeSn; return this; }
    public int getStatus() { return status; }
    public BasePacket setStatus(int status) { this.status = status; return this; }
    public int getXmOpCode() { return xmOpCode; }
    public BasePacket setXmOpCode(int xmOpCode) { this.xmOpCode = xmOpCode; return this; }
    public byte[] getParamData() { return paramData; }
    public BasePacket setParamData(byte[] paramData) { this.paramData = paramData == null ? new byte[0] : paramData; return this; }

    @Override
    public String toString() {
        return "BasePacket{type=" + type + ", hasResponse=" + hasResponse + ", opCode=" + opCode + ", sn=" + opCodeSn
                + ", status=" + status + ", xmOpCode=" + xmOpCode + ", paramLen=" + paramData.length + '}';
    }
}
