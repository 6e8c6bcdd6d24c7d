package com.jieli.bluetooth.bean.base;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// A command by opcode (id), with the sequence number that pairs it with its response.
public class CommandBase {
    private final int id;
    private final String name;
    private int opCodeSn;
    private int status;
    private CommonResponse response;

    public CommandBase(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public int getOpCodeSn() { return opCodeSn; }
    public CommandBase setOpCodeSn(int opCodeSn) { this.opCodeSn = opCodeSn; return this; }
    public int getStatus() { return status; }
    public CommandBase setStatus(int status) { this.status = status; return this; }
    public CommonResponse getResponse() { return response; }
    public void setResponse(CommonResponse response) { this.response = response; }

    /** The parameter bytes sent with the command. */
    public byte[] getParamData() { return new byte[0]; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", name='" + name + "', sn=" + opCodeSn + ", status=" + status + ", response=" + response + '}';
    }
}
