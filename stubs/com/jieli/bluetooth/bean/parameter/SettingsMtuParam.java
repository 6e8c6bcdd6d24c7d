package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public class SettingsMtuParam extends BaseParameter {
    private final int mtu;

    public SettingsMtuParam(int mtu) { this.mtu = mtu; }

    public int getMtu() { return mtu; }

    @Override
    public byte[] getParamData() { return new byte[]{(byte) (mtu >> 8), (byte) mtu}; }
}
