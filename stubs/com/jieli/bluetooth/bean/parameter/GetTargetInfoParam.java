package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// Which parts of the target info are asked for (a bit mask; -1 asks for all).
public class GetTargetInfoParam extends BaseParameter {
    private final int mask;

    public GetTargetInfoParam(int mask) { this.mask = mask; }

    public int getMask() { return mask; }

    @Override
    public byte[] getParamData() { return new byte[]{(byte) (mask >> 24), (byte) (mask >> 16), (byte) (mask >> 8), (byte) mask}; }
}
