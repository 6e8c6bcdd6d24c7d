package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class StopFileBrowseParam extends BaseParameter {
    private final byte reason;

    public StopFileBrowseParam(byte reason) { this.reason = reason; }

    public byte getReason() { return reason; }

    @Override
    public byte[] getParamData() { return new byte[]{reason}; }
}
