package com.jieli.bluetooth.bean.base;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class CommandWithParamAndResponse<P extends BaseParameter, R extends CommonResponse> extends CommandBase {
    private final P param;

    public CommandWithParamAndResponse(int id, String name, P param) {
        super(id, name);
        this.param = param;
    }

    public P getParam() { return param; }

    @SuppressWarnings("unchecked")
    @Override
    public R getResponse() { return (R) super.getResponse(); }

    @Override
    public byte[] getParamData() { return param == null ? new byte[0] : param.getParamData(); }
}
