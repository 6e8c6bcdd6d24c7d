package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// The function whose system info is asked for (0xFF: public) and the attribute mask.
public class GetSysInfoParam extends BaseParameter {
    private final byte function;
    private final int mask;

    public GetSysInfoParam(byte function, int mask) {
        this.function = function;
        this.mask = mask;
    }

    @Override
    public byte[] getParamData() { return new byte[]{function, (byte) (mask >> 24), (byte) (mask >> 16), (byte) (mask >> 8), (byte) mask}; }
}
